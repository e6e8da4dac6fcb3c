package com.mivaro.mobile.yunxin.ui.service.im.socket.core;

/**
 * socket连接状态
 */
public enum Status {
    INITIALIZED,   //已初始化
    CONNECTING,    //正在连接
    ESTABLISHED,   //已建立连接
    IDLE,          //空闲(心跳检测超时)
    CLOSED,        //已关闭
    EXCEPTION      //异常
}
