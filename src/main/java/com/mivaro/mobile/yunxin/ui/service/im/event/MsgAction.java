package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 消息事件类型: the key EventNotifier dispatches message events by.
 */
public enum MsgAction {
    /** 接收新消息 */
    ACTION_IN_NEW_MSG,
    /** 消息已读(对方) */
    ACTION_IN_READ_MSG,
    /** 已读回执 */
    ACTION_IN_MSG_READ,
    /** 新推送消息 */
    ACTION_IN_NEW_PUSH_MSG,
    /** 新订阅消息 */
    ACTION_IN_NEW_SUBSCRIPTION_MSG,
    /** 排队消息 */
    ACTION_IN_QUEUING_MSG,
    /** 会话创建成功 */
    ACTION_IN_CONVERSATION_CREATE,
    /** 会话关闭 */
    ACTION_IN_CONVERSATION_CLOSE,
    /** 取消排队 */
    ACTION_CONVERSATION_CANCEL_QUEUE,
    /** 发送消息状态变化 */
    ACTION_OUT_MSG_STATUS_CHANGED,
    /** 图片上传进度 */
    ACTION_OUT_IMAGE_PROGRESS,
    /** 图片上传完成 */
    ACTION_OUT_IMAGE_UPLOAD_COMPLETE,
    /** 下载进度 */
    ACTION_DOWNLOAD_PROGRESS,
    /** 下载完成 */
    ACTION_DOWNLOAD_COMPLETE,
    /** 评价状态变化 */
    ACTION_EVALUATION_STATUS_CHANGED,
    /** 渠道和会话信息 */
    ACTION_CHANNEL_AND_CHAT_MSG,
    /** 商品投屏消息 */
    ACTION_COMMODITY_PROJECTION_MSG,
    /** 意图消息 */
    ACTION_INTENTION_MSG,
    /** 机器人前置 */
    ACTION_ROBOT_BEFORE,
    /** 敏感词消息 */
    ACTION_SENSITIVE,
    /** 刷新会话标签 */
    ACTION_REFRESH_CHAT_LABEL,
    /** 消息撤回 */
    ACTION_CANCEL_MESSAGE,
    /** 群聊服务启动 */
    ACTION_GROUP_START,
    /** 群聊新消息 */
    ACTION_GROUP_CHAT_NEW_MSG,
    /** 群会话更新 */
    ACTION_GROUP_CONVERSATION_UPDATE,
    /** 群禁言 */
    ACTION_GROUP_FORBIDDEN_NOTICE,
    /** 群历史消息 */
    ACTION_GROUP_HISTOURY_MSG,
    /** 群信息 */
    ACTION_GROUP_INFO,
    /** 群成员变更 */
    ACTION_GROUP_MEMBER_CHANGE,
    /** 群成员昵称 */
    ACTION_GROUP_MEMBER_NICKNAME,
    /** 群成员角色 */
    ACTION_GROUP_MEMBER_ROLE_CHANGE,
    /** 群成员状态 */
    ACTION_GROUP_MEMBER_UPDATE,
    /** 群消息撤回 */
    ACTION_GROUP_MSG_CANCEL,
    /** 群消息强制删除 */
    ACTION_GROUP_MSG_FROCE_DELETE,
    /** 群公告 */
    ACTION_GROUP_NEW_NOTICE,
    /** 群红包雨 */
    ACTION_GROUP_RED_PACKET_RAIN,
    /** 个人禁言状态 */
    ACTION_PERSON_FORBIDDEN_CHANGE
}
