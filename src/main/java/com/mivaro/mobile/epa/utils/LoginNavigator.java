package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.content.Context;

import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

/**
 * 去登录：未登录或登录失效（如返回码 5015）时打开登录页，经 LogonProxyUtil 完成。
 */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    public static void gotoLogon(Context context) {
        if (context instanceof Activity && ActivityLifeCycleUtil.isActivityDestory(context)) {
            return;
        }
        LogonProxyUtil.getInstance().startLogonActivity(context, null, null);
    }

    public static void gotoLogin(Context context) {
        gotoLogon(context);
    }

    public static void toLogin(Context context) {
        gotoLogon(context);
    }

    /** 登录失效的返回：重新登录。 */
    public static void handleLogonError(Context context) {
        gotoLogon(context);
    }

    public static boolean isActivityFinishing(Activity activity) {
        return ActivityLifeCycleUtil.isActivityDestory(activity);
    }
}
