package com.altevan.bank;

import com.altevan.FHCallBack;

/**
 * Every handler is a no-op, so a subclass overrides only the events it needs.
 */
public class FHBankCallBack extends FHCallBack {
    /**
     * These codes are static but not final, so reading them yields whatever value was last
     * assigned.
     */
    public static int FH_VIDEO_SUCCESS = 1200;
    public static int FH_VIDEO_INTERNET_ERROR = 1001;
    public static int FH_VIDEO_END = 1002;
    public static int FH_VIDEO_ERROR = 1003;
    public static int FH_VIDEO_NEW_NOTI = 1004;
    public static int FH_VIDEO_MSG = 1201;
    public static int FH_VIDEO_TRAN = 1203;

    @Override
    public void onEvent(int code, String msg) {
        //1001,网络断开;1002,通话结束;1003,错误;
        //1004,新通知消息
    }

    @Override
    public void onVideoEvent(String key, String content) {
    }

    public void onCallEvent(String key, String content) {
    }

    public void onTransEvent(String content) {
    }

}
