package com.altevan.bean;

public class URLCons {
    /**
     * Server base address. It is null until setServer is called.
     */
    private static String server;
    public static String SDKVERSION = "2.4.1.45";
    /**
     * The paths below are built from these prefixes once, at class load, so reassigning a prefix
     * later does not change them. Each prefix must stay declared above the paths that use it, or
     * the joined path would start with "null".
     */
    private static String ACCOUNT = "/vc/account/";
    private static String WATERSTAIN = "/vc/waterstain/";
    private static String ROOMMSG = "/vc/chatroom/";
    private static String IM = "/vc/im/";
    private static String BUSIHALL = "/vc/busihall/";
    private static String TELLER = "/vc/teller/";
    public static String GETKEY = ACCOUNT + "getkey";
    public static String GETWATERSTAIN = WATERSTAIN + "getWaterStain";
    public static String LOGIN = ACCOUNT + "login";
    public static String LOGOUT = ACCOUNT + "logout";
    public static String TELLERLOGIN = TELLER + "login";
    public static String TELLERLOGOUT = TELLER + "logout";
    public final static String LOGINBYQYWX = ACCOUNT+"loginByQYWX";
    public final static String TELLERLOGINBYQYWX = TELLER + "loginByQYWX";
    public static String GETSESSIONKEY = "/vc/security/getSessionKey";
    public static String GETCHATROOMMEMERS = "/vc/chatroom/getChatroomMemers";
    public static String SENDROOM = ROOMMSG + "send";
    public static String IMCUSMSG = IM + "cusmsg";
    public static String IMMSG = IM + "msg";
    public static String SAVEIP = BUSIHALL + "saveIP";

    public static String getServer() {
        return server;
    }

    public static void setServer(String server) {
        URLCons.server = server;
    }

}
