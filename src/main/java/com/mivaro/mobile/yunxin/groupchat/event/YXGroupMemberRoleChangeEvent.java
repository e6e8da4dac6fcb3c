package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员角色变更事件
 */
public class YXGroupMemberRoleChangeEvent extends YXGroupMessageEvent {
    /**
     * Roles of the members whose role changed in this group.
     */
    private List<GroupConversationInfoEntity.UserRole> userRoles;
    public YXGroupMemberRoleChangeEvent(GroupMsgAction groupMsgAction, String groupId, List<GroupConversationInfoEntity.UserRole> userRoles){
        setGroupMsgAction(groupMsgAction);
        setGroupId(groupId);
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // getUserRoles.
        this.userRoles = userRoles;
    }

    public YXGroupMemberRoleChangeEvent(GroupMsgAction groupMsgAction, String groupId, String role, String userId){
        setGroupMsgAction(groupMsgAction);
        setGroupId(groupId);

        // Wraps a single member's role in a new one-element list, so getUserRoles returns the same
        // shape as from the list constructor.
        GroupConversationInfoEntity.UserRole userRole = new GroupConversationInfoEntity.UserRole();
        userRole.setUserRole(role);
        userRole.setUserId(userId);
        this.userRoles = new ArrayList<>();
        this.userRoles.add(userRole);
    }

    public List<GroupConversationInfoEntity.UserRole> getUserRoles() {
        return userRoles;
    }
}
