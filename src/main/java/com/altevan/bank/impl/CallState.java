package com.altevan.bank.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static session state shared by every caller, with no per-instance copies.
 */
public class CallState {
    /**
     * Duplicates are kept. removePending drops one occurrence per call, so a uid added twice must
     * be removed twice before isPendingEmpty returns true.
     */
    private static List<String> pending = new ArrayList<>();

    private static String userId;
    private static boolean loggedIn = false;
    /**
     * Holds the uType passed to the last login attempt, whether or not it succeeded.
     */
    private static int callState;

    private static String hangUpPrompt ="是否挂断本次呼叫？";
    private static String mobileDataPrompt ="在移动网络环境下会产生手机流量，确定继续？";
    private static String confirmText ="确定";
    private static String cancelText ="取消";
    private static String busyText ="对方忙！";
    private static String callingText ="正在呼叫柜员...";
    private static String hangUpText ="挂断";
    private static String waitText ="再等等";
    private static String sendText ="发送";
    private static String backText ="返回";
    private static String shareScreenPrompt ="您确定将您的屏幕共享给柜员吗？";
    private static String closeSessionPrompt ="您确定要关闭会话吗？";
    private static String returnText ="返回";
    private static String screenShareNotice ="为了您的数据安全，投屏过程中收到短信或其他通知时会结束投屏。\n如想投屏过程中不受干扰，您可以关闭通知的“顶部预览”功能。";
    public static void addPending(String uid) {
        pending.add(uid);
    }

    public static void removePending(String uid) {
        if (pending.contains(uid))
            pending.remove(uid);
    }

    public static String getUserId() {
        return userId;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static boolean isPendingEmpty() {
        return pending.size() == 0;
    }

    public static void setUserId(String userId) {
        CallState.userId = userId;
    }

    public static void setCallState(int callState) {
        CallState.callState = callState;
    }

    public static int getCallState() {
        return callState;
    }

    public static void setLoggedIn(boolean loggedIn) {
        CallState.loggedIn = loggedIn;
    }
}
