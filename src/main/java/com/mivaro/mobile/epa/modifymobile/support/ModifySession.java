/*
 * Keeps static session state for the mobile-change flow: the account key, app source type, login
 * callback and auto-login flag passed to init, plus a map of module switches keyed by getKey().
 * gotoLogon decides how to request a login. Inside the host package it goes through the account
 * module; elsewhere it reports NEED_LOGON to the callback registered in init, so init should run
 * first.
 */
package com.mivaro.mobile.epa.modifymobile.support;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.modifymobile.ModifyMobileProxy;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifySession {
    private static String accountKey;
    private static ModifyMobileProxy.AppSourceType channel;

    public interface LogonResultListener {
        void onAutoLoginResult(boolean isAutoLogin);
    }

    private static ModifyMobileProxy.ResultCallback logonHandler;
    private static boolean autoLogon;
    private static Map<String, ModuleSwitchBean> switchItems;

    public static String getAccountKey() {
        return accountKey;
    }

    public static void init(String akey, ModifyMobileProxy.AppSourceType appSourceType, String channelCode, ModifyMobileProxy.ResultCallback handler, boolean auto) {
        accountKey = akey;
        channel = appSourceType;
        logonHandler = handler;
        autoLogon = auto;
    }

    /**
     * Switches accumulate across calls and are never cleared, and a later item with the same key
     * replaces the earlier one. An empty list returns early, before the map is created.
     */
    public static void registerSwitches(List<ModuleSwitchBean> switches) {
        if (switches.isEmpty()) {
            return;
        }
        if (switchItems == null) {
            switchItems = new HashMap<>();
        }
        for (ModuleSwitchBean item : switches) {
            if (switchItems != null) {
                switchItems.put(item.getKey(), item);
            }
        }
    }

    public static ModuleSwitchBean findSwitchItem(String key) {
        // Null covers both nothing registered yet and an unknown key.
        if (switchItems == null || switchItems.isEmpty()) {
            return null;
        }
        return switchItems.get(key);
    }

    public static String getChannelName() {
        // Falls back to the literal EPP_ANDROID when init has not set a source type.
        return channel == null ? "EPP_ANDROID" : channel.getValue();
    }

    public static boolean isAutoLogon() {
        return autoLogon;
    }

    public static ModifyMobileProxy.ResultCallback getLogonHandler() {
        return logonHandler;
    }

    public static void gotoLogon(Context context, final LogonResultListener listener) {
        // The listener fires only inside the host package. Elsewhere the result goes to
        // logonHandler with NEED_LOGON, false and null, and if no handler was registered nothing
        // happens.
        if (TextUtils.equals(context.getPackageName(), "com.mivaro.mobile.epa")) {
            EPAModule.getIntance(context).getAccount_interface().gotoNeedLogon(context, new AccountAutoLoginListener() {
                @Override
                public void autoLoginCallBack(boolean isAutoLogin) {
                    listener.onAutoLoginResult(isAutoLogin);
                }
            });
        }else if (logonHandler != null) {
            logonHandler.onResult(ModifyMobileProxy.ResultCode2.NEED_LOGON, false, null);
        }
    }
}
