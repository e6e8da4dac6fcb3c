package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;

import java.util.List;

/**
 * Carries one group's info, member list and version string together. No field is checked, so any
 * of them may be null.
 */
public class GroupManagerInfoEntity {

    private GroupInfoEntity groupInfoEntity;

    private List<GroupMemberEntity> groupMemberEntities;

    private String groupVersion;

    public GroupInfoEntity getGroupInfoEntity() {
        return groupInfoEntity;
    }

    public List<GroupMemberEntity> getGroupMemberEntities() {
        return groupMemberEntities;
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

    public void setGroupVersion(String groupVersion) {
        this.groupVersion = groupVersion;
    }
}
