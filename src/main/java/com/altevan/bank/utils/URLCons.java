/*
 * Holds the server base address and request paths as mutable static strings. Most paths are built
 * once at class load from the business-hall prefix plus an action name. setServer replaces the
 * base that later getServer calls return.
 */
package com.altevan.bank.utils;

import text.CommonUtils2;

public class URLCons {

    /**
     * Must stay above the fields built from it, because static initializers run in textual order.
     */
    private static String BUSIHALL = "/vc/busihall/";

    public static String server = "https://203.0.113.10";

    public static String CALL = CommonUtils2.appendAll(new StringBuilder(), BUSIHALL , "call");

    public static String QUIT = CommonUtils2.appendAll(new StringBuilder(), BUSIHALL , "quit");
    public static String JOIN = CommonUtils2.appendAll(new StringBuilder(), BUSIHALL , "join");//加入房间

    public static String GETSESSIONKEY = "/vc/security/getSessionKey" ;//获取加密串

    public static String SAVENEWCUSUID = CommonUtils2.appendAll(new StringBuilder(), BUSIHALL , "saveNewCusuid");
    public static String LEAVE = CommonUtils2.appendAll(new StringBuilder(), BUSIHALL , "leave");
    public static String CUSONTHEPHONE = CommonUtils2.appendAll(new StringBuilder(), BUSIHALL , "cusOnThePhone");
    public static String TOLOANEAPPPAREN = "/busiroom/creditloan/toLoanEAppParent";

    public static String getServer() {
        return server;
    }

    public static void setServer(String server) {
        URLCons.server = server;
    }
}
