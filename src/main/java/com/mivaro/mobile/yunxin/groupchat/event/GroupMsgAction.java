package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * Each constant is a key in YXGroupEventNotifier. Listeners receive an event only for the actions
 * they registered.
 */
public enum GroupMsgAction {
    /** 消息强制删除*/
    ACTION_GROUP_MSG_FROCE_DELETE,
    /** 消息撤消*/
    ACTION_GROUP_MSG_CANCEL,
    /**群组收到历史消息*/
    ACTION_GROUP_HISTOURY_MSG,
    /** 接收群聊消息(新消息/消息恢复/商品恢复/会话清空/会话恢复...)*/
    ACTION_GROUP_CHAT_NEW_MSG,
    /**群组禁言消息*/
    ACTION_GROUP_FORBIDDEN_NOTICE,
    /**群组解散消息*/
    ACTION_GROUP_DISSOLVE,
    /**群组成员昵称变更消息*/
    ACTION_GROUP_MEMBER_NICKNAME,
    /**群组版本信息变更消息*/
    ACTION_GROUP_UPDATE_MSG_VERSION,
    /**群组成员变更通知(成员加入或成员被踢出 )*/
    ACTION_GROUP_MEMBER_CHANGE,
    /**群组新公告消息*/
    ACTION_GROUP_NEW_NOTICE,
    /**非重要群组信息变更消息*/
    ACTION_GROUP_INFO,
    /**个人禁言状态变更消息*/
    ACTION_PERSON_FORBIDDEN_CHANGE,
    /**群管理状态变更*/
    ACTION_GROUP_MANAGER_CHANGE,
    /**群成员状态变更*/
    ACTION_GROUP_MEMBER_UPDATE,
    /**群成员角色变更*/
    ACTION_GROUP_MEMBER_ROLE_CHANGE,
    /** 群红包雨*/
    ACTION_GROUP_RED_PACKET_RAIN
}
