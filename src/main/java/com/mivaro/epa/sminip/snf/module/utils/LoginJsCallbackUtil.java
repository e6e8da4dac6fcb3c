package com.mivaro.epa.sminip.snf.module.utils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

/**
 * Each helper invokes the JS callback once with a single-entry map. Any exception from building
 * the map or invoking the callback is logged and swallowed, so callers never see it.
 */
public class LoginJsCallbackUtil {
    public static final String LOGIN_FAIL_FAIL = "fail";
    public static final String LOGIN_FAIL_CANCEL = "cancel";
    public LoginJsCallbackUtil() {
    }

    public static void successCallback(Callback js2Message) {
        try {
            WritableMap map = Arguments.createMap();
            map.putString("result", "success");
            js2Message.invoke(new Object[]{map});
        } catch (Exception e) {
            LogUtils.e("-LoginJsCallbackUtil--successCallback--");
            e.printStackTrace();
        }

    }

    /**
     * The result is passed through unchecked. Callers send LOGIN_FAIL_FAIL or LOGIN_FAIL_CANCEL.
     */
    public static void failCallback(Callback js2Message, String result) {
        try {
            WritableMap map = Arguments.createMap();
            map.putString("result",  result);
            js2Message.invoke(new Object[]{map});
        } catch (Exception e) {
            LogUtils.e("-LoginJsCallbackUtil--failCallback--");
            e.printStackTrace();
        }

    }

    public static void isLoginCallback(Callback js2Message, boolean isLogin) {
        try {
            WritableMap map = Arguments.createMap();
            // This uses the key "isLogin", not "result" like the success and fail helpers.
            map.putBoolean("isLogin", isLogin);
            js2Message.invoke(new Object[]{map});
        } catch (Exception e) {
            LogUtils.e("-LoginJsCallbackUtil--isLoginCallback--");
            e.printStackTrace();
        }

    }
}
