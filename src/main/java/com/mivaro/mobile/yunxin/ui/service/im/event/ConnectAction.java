package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 连接事件类型: the key EventNotifier dispatches connection events by.
 */
public enum ConnectAction {
    /** 会话认证成功 */
    ACTION_SESSION_SUCCESS,
    /** 连接成功 */
    ACTION_CONN_SUCCESS,
    /** 连接失败 */
    ACTION_CONN_FAILED,
    /** 重连 */
    ACTION_CONN_RECONNECT,
    /** 连接冲突(他处登录) */
    ACTION_CONN_CONFLICT,
    /** 心跳超时 */
    ACTION_CONN_HEART_TIMEOUT,
    /** 未登录 */
    ACTION_CONN_NO_LOGIN,
    /** 无权限 */
    ACTION_CONN_NO_PERMISSION,
    /** 用户被举报禁用 */
    ACTION_CONN_REPORTED,
    /** 降级 */
    ACTION_CONN_DOWNGRADE,
    /** 刷新令牌失效 */
    ACTION_CONN_REFRESH_TOKEN_INVALID,
    /** 第三方令牌失效 */
    ACTION_CONN_THIRD_TOKEN_INVALID
}
