package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview;

import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.Map;

/**
 * Lets the list push the group member map and the current member into each message view.
 */
public interface IGroupViewHoldsMember {

    void setGroupMembers(Map<String, GroupMemberEntity> groupMembers);

    void setCurrentMember(GroupMemberEntity currentMember);
}
