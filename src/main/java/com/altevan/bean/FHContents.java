package com.altevan.bean;

import java.io.Serializable;

/**
 * SDK字符串资源
 */
public class FHContents implements Serializable {

    /**
     * 语言版本  zh 中文 en English
     */
    public static String LANGUAGE = "zh";
    /**
     * These codes repeat LanguageConstants. The getters below compare only against ENGLISH; the
     * other codes are not read anywhere in this class.
     */
    public static final String SIMPLIFIED_CHINESE = "zh";
    public static final String ENGLISH = "en";
    public static final String TRADITIONAL_CHINESE = "zh-hant";
    public static final String JAPAN = "ja";
    public static final String GERMAN = "de";
    public static final String FRANCE = "fr";
    public static final String ITALIAN = "it";

    /**
     * Shared mutable state for the whole process, with default "zh". Every getter reads it at call
     * time, so a later setLANGUAGE changes all messages fetched afterwards.
     */
    public static String getLANGUAGE() {
        return LANGUAGE;
    }

    /**
     * No check is made here. Null makes every getter below throw NullPointerException, and an
     * unknown code silently yields the FH_ text.
     */
    public static void setLANGUAGE(String LANGUAGE) {
        FHContents.LANGUAGE = LANGUAGE;
    }

    /**
     * Only an exact, case-sensitive "en" gives the English literal. "EN", "zh-hant", "ja" or any
     * other value falls through to the FH_ field.
     */
    public static String getFhLiveInternetWeak() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "network is poor!";
        }
         return FH_LIVE_INTERNET_WEAK;
    }

    /**
     * Each getter pairs with one FH_ field of matching name. A new message needs both the field
     * and an ENGLISH branch.
     */
    public static String getFhLiveDroppedLive() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "Broken line, reconnecting!";
        }
        return FH_LIVE_DROPPED_LIVE;
    }

    /**
     * The English text is a literal and cannot be replaced at runtime, unlike the FH_ field
     * returned otherwise.
     */
    public static String getFhLiveDroppedIm() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "Broken line, unable to receive messages properly, reconnecting!";
        }
        return FH_LIVE_DROPPED_IM;
    }

    public static String getFhLiveMicrError() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "";
        }
        return FH_LIVE_MICR_ERROR;
    }

    public static String getFhLiveScreenNoPermission() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "";
        }
        return FH_LIVE_SCREEN_NO_PERMISSION;
    }

    public static String getFhLiveChatRoom() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "The chat room was initialized successfully!";
        }
        return FH_LIVE_CHAT_ROOM;
    }

    public static String getFhLiveHttpError() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "Service is abnormal, please feedback to customer service!";
        }
        return FH_LIVE_HTTP_ERROR;
    }

    public static String getFhLiveLowVersion() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "Your device version does not support this feature, please upgrade to the latest version and try again!";
        }
        return FH_LIVE_LOW_VERSION;
    }

    public static String getFhLiveInternetAbnormal() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "The network is abnormal and the operation is not completed!";
        }
        return FH_LIVE_INTERNET_ABNORMAL;
    }

    public static String getFhLiveCameraOccupied() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "The camera is occupied by other apps and cannot be opened!";
        }
        return FH_LIVE_CAMERA_OCCUPIED;
    }

    public static String getFhLiveStartSuccess() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "Video initialization is successful!";
        }
        return FH_LIVE_START_SUCCESS;
    }

    public static String getFhLiveInternetError() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "The network cannot be connected. Please check the network configuration and click Refresh!";
        }
        return FH_LIVE_INTERNET_ERROR;
    }

    public static String getFhLiveCameraError() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "You don't have camera access turned on or the camera is occupied by another app and can't be turned on!";
        }
        return FH_LIVE_CAMERA_ERROR;
    }

    public static String getFhLiveMicrNoPermission() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "You have not turned on microphone permission!";
        }
        return FH_LIVE_MICR_NO_PERMISSION;
    }

    public static String getFhLiveMicrOccupied() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "The microphone is occupied by other apps and cannot be turned on!";
        }
        return FH_LIVE_MICR_OCCUPIED;
    }

    public static String getFhLiveCameraNoPermission() {
        if(getLANGUAGE().equals(ENGLISH)) {
            return "You have not turned on camera permissions!";
        }
        return FH_LIVE_CAMERA_NO_PERMISSION;
    }

    /**
     * These fields are public and not final, so any caller may overwrite the non-English text. The
     * getters return whatever is stored at that moment.
     */
    public static String FH_LIVE_INTERNET_WEAK = "\u7f51\u7edc\u4fe1\u53f7\u4e0d\u4f73\uff01";

    public static String FH_LIVE_DROPPED_LIVE = "\u65ad\u7ebf\uff0c\u6b63\u5728\u91cd\u8fde\uff01";

    public static String FH_LIVE_DROPPED_IM = "\u65ad\u7ebf\uff0c\u65e0\u6cd5\u6b63\u5e38\u63a5\u6536\u6d88\u606f\uff0c\u6b63\u5728\u91cd\u8fde\uff01";

    public static String FH_LIVE_MICR_ERROR = "\u60a8\u672a\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650\u6216\u9ea6\u514b\u98ce\u88ab\u5176\u4ed6\u5e94\u7528\u5360\u7528\u4e86\uff0c\u65e0\u6cd5\u5f00\u542f\uff01";

    public static String FH_LIVE_SCREEN_NO_PERMISSION = "\u60a8\u672a\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650\uff01";

    public static String FH_LIVE_CHAT_ROOM = "\u804a\u5929\u5ba4\u521d\u59cb\u5316\u6210\u529f\uff01";

    public static String FH_LIVE_HTTP_ERROR = "\u670d\u52a1\u5f02\u5e38\uff0c\u8bf7\u53cd\u9988\u7ed9\u5ba2\u670d\uff01";

    public static String FH_LIVE_LOW_VERSION = "\u60a8\u7684\u624b\u673a\u4e0d\u652f\u6301\u6b64\u529f\u80fd\uff0c\u53ef\u4ee5\u5347\u7ea7\u5230\u6700\u65b0\u7248\u672c\u518d\u8bd5\uff01";

    public static String FH_LIVE_INTERNET_ABNORMAL = "\u7f51\u7edc\u5f02\u5e38\uff0c\u64cd\u4f5c\u672a\u80fd\u5b8c\u6210\uff01";

    public static String FH_LIVE_CAMERA_NO_PERMISSION = "\u60a8\u672a\u5f00\u542f\u6444\u50cf\u5934\u6743\u9650\uff01";

    public static String FH_LIVE_CAMERA_ERROR = "\u60a8\u672a\u5f00\u542f\u6444\u50cf\u5934\u6743\u9650\u6216\u6444\u50cf\u5934\u88ab\u5176\u4ed6\u5e94\u7528\u5360\u7528\u4e86\uff0c\u65e0\u6cd5\u5f00\u542f\uff01";

    public static String FH_LIVE_CAMERA_OCCUPIED = "\u6444\u50cf\u5934\u88ab\u5176\u4ed6\u5e94\u7528\u5360\u7528\u4e86\uff0c\u65e0\u6cd5\u5f00\u542f\uff01";

    public static String FH_LIVE_MICR_NO_PERMISSION = "\u60a8\u672a\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650\uff01";

    public static String FH_LIVE_MICR_OCCUPIED = "\u9ea6\u514b\u98ce\u88ab\u5176\u4ed6\u5e94\u7528\u5360\u7528\u4e86\uff0c\u65e0\u6cd5\u5f00\u542f\uff01";

    public static String FH_LIVE_START_SUCCESS = "\u89c6\u9891\u521d\u59cb\u5316\u6210\u529f\uff01";

    /**
     * Written as Unicode escapes, so the source stays ASCII whatever encoding the compiler
     * assumes.
     */
    public static String FH_LIVE_INTERNET_ERROR = "\u7f51\u7edc\u65e0\u6cd5\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e\u540e\uff0c\u70b9\u51fb\u5237\u65b0\uff01";
}
