package com.altevan.bank;

/**
 * Shared constants: chat modes, event keys passed to FHBankCallBack, and call-state codes.
 */
public class FHBankParams {
    /**
     * Modes are not consecutive: 1 is audio and 3 is video. FHLiveActivity uses 3 when the intent
     * carries no "chatmode".
     */
    public static final int FH_CHAT_MODE_AUDIO = 1;
    public static final int FH_CHAT_MODE_VIDEO = 3;

    public static final String FH_VIDEO_TYPE_PPT = "ppt";
    public static final String FH_VIDEO_TYPE_SREEN = "screen";
    public static final String FH_VIDEO_TYPE_VIDEO = "video";
    public static final String FH_VIDEO_TYPE_AUDIO = "audio";
    public static final String FH_VIDEO_NEW_MSG = "newMsg";
    public static final String FH_VIDEO_1ST_FRAME = "1stFrame";
    public static final String FH_VIDEO_NEW_PUSH = "newPush";
    public static final String FH_VIDEO_END = "endOfVideo";
    public static final String FH_VIDEO_TRANSFER_ING = "transfer";
    public static final String FH_VIDEO_NEW_NOTICE = "newNotice";
    public static final String FH_VIDEO_ON_START = "onStart";
    public static final String FH_VIDEO_TELLER_STATUS = "uptTellerstatus";
    public static final String FH_VIDEO_TELLER_TYPE = "uptTellerType";
    public static final String FH_VIDEO_ON_USER_JOIN = "onUserJoin";
    public static final String FH_VIDEO_ON_USER_LEAVE = "onUserLeave";
    public static final String FH_VIDEO_PHONE_STATUS = "phoneStatus";

    /**
     * FHLiveActivity passes these keys as the first argument of onCallEvent or onVideoEvent.
     */
    public static final String FH_ON_ERROR = "onError";
    public static final String FH_NO_ONDESTROY = "noOnDestroy";
    public static final String FH_ONCLICK_FLOAT = "onClickFloat";
    public static final String FH_ONCLICK_BACK = "BACK";
    public static final String FH_TELLER_ON_PAUSE = "onPauseTeller";
    public static final String FH_TELLER_ON_RESUME = "onResumeTeller";
    public static final String FH_UPT_TELLER_ID = "uptTellerId";

    public static final String FH_START_SCREEN = "startscr";
    public static final String FH_START_PPT = "startppt";
    public static final String FH_STOP_BLOOD = "stopblood";
    /**
     * FH_WARNING and FH_CALL_TYPE_CALL share "-1", so a string comparison cannot tell them apart.
     */
    public static final String FH_WARNING = "-1";

    public static final String FH_CALL_TYPE_CALL = "-1";
    /**
     * This is a user-facing message, not a short code like its neighbours.
     */
    public static final String FH_CALL_TYPE_CALLING = "正在为您连线柜员，请耐心等待...";
    public static final String FH_CALL_TYPE_RINGING = "1";
    public static final String FH_CALL_TYPE_QUEUE = "2";
    public static final String FH_CALL_TYPE_BUSY = "0";
    /**
     * FHLiveActivity sends this through onCallEvent when it receives "onQuit".
     */
    public static final String FH_CALL_TYPE_ON_QUIT = "3";
    public static final String FH_CALL_TYPE_REGAIN = "4";
    public static final String FH_CALL_TYPE_REFUSE = "5";
    public static final String FH_CALL_TYPE_AGREE = "6";


}
