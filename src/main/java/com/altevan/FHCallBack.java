package com.altevan;

import java.io.Serializable;

public abstract class FHCallBack implements Serializable {

    //登录成功
    public static int FH_LOGIN_SUCCESS = 1205;
    //网络错误
    public static int FH_VIDEO_INTERNET_ERROR = 1001;
    //视频挂断
    public static int FH_VIDEO_END = 1002;
    //请求错误
    public static int FH_VIDEO_ERROR = 1003;
    //系统错误
    public static int FH_VIDEO_SYSTEM_ERROR = 1004;
    //接口请求成功
    public static int FH_VIDEO_SUCCESS = 1200;
    //视频消息
    public static int FH_VIDEO_MSG = 1201;
    //视频截图
    public static int FH_VIDEO_IMG = 1204;
    //视频转接
    public static int FH_VIDEO_TRAN = 1203;

    //开启成功后回调
    public static int FH_START_SUCCESS = 1220;
    //录制出错后回调
    public static int FH_ON_AVRECORDING_ERROR = 1401;
    //录制完成后执行
    public static int FH_ON_AVRECORDING_COMPLETION = 1221;


    /**
     * 封装的所有回调
     *
     * @param what 标识id。
     * @param msg  回调消息。
     */
    public abstract void onEvent(int what, String msg);


    /**
     * 自定义消息回传接口
     *
     * @param msgType 消息类型
     * @param content 消息内容
     */
    public void onMsgEvent(String msgType, String content) {

    }


    /**
     * 视频消息回传接口
     *
     * @param event 事件类型
     * @param uid   uid
     */
    public void onVideoEvent(String event, String uid) {

    }


    /**
     * 聊天室接口回调
     *
     * @param event 事件类型
     * @param uid   uid
     */
    public void onChatRoomEvent(String event, String uid) {

    }


}
