package com.mivaro.mobile.epa.redpacketenvelope.util;

import android.content.Context;

import com.mivaro.mobile.epa.logon.auth.LogonHelper;

/**
 * 登录会话检查
 */
public class SessionChecker {

    private SessionChecker() {
    }

    /**
     * 会话是否已失效（没有有效的登录Cookie）
     */
    public static boolean isSessionExpired(Context context) {
        return !LogonHelper.hasValidSession();
    }
}
