package com.mivaro.mobile.yunxin.groupchat.bean;

import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;

import java.util.List;

/**
 * Groups the member list with group info. Member count and version are plain strings set
 * independently.
 */
public class GroupManagerInfoEntity {
    private List<GroupMemberEntity> groupMemberEntities;
    /**
     * This count is stored as given and is never checked against groupMemberEntities.size().
     */
    private String groupMemberNum;
    private String groupVersion;
    private GroupInfoEntity groupInfoEntity;

    public GroupInfoEntity getGroupInfoEntity() {
        return groupInfoEntity;
    }

    public List<GroupMemberEntity> getGroupMemberEntities() {
        return groupMemberEntities;
    }

    public String getGroupMemberNum() {
        return groupMemberNum;
    }

    public String getGroupVersion() {
        return groupVersion;
    }

    public void setGroupInfoEntity(GroupInfoEntity groupInfoEntity) {
        this.groupInfoEntity = groupInfoEntity;
    }

    public void setGroupMemberEntities(List<GroupMemberEntity> groupMemberEntities) {
        this.groupMemberEntities = groupMemberEntities;
    }

    public void setGroupMemberNum(String groupMemberNum) {
        this.groupMemberNum = groupMemberNum;
    }

    public void setGroupVersion(String groupVersion) {
        this.groupVersion = groupVersion;
    }
}
