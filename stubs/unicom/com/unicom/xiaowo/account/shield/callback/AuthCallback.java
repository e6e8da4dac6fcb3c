// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// AuthCallback: what the authorisation page reads while it is open: its configs, custom views,
// the masked number, the host's listener and activity.
package com.unicom.xiaowo.account.shield.callback;

import android.content.Context;

import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginRegisterViewConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;

import java.util.HashMap;

public final class AuthCallback {
    public interface LoginListener {
        void onUserClickLoginBtn(Context context);
    }

    private static final AuthCallback INSTANCE = new AuthCallback();

    private LoginPageConfig loginPageConfig;
    private LoginThemeConfig loginThemeConfig;
    private HashMap<String, LoginRegisterViewConfig> customViews;
    private String phoneNumber;
    private long authCodeExpiresAt;
    private LoginListener loginListener;
    private Object localActivity;

    private AuthCallback() {
    }

    public static AuthCallback getInstance() {
        return INSTANCE;
    }

    public synchronized void set(LoginThemeConfig theme, LoginPageConfig page, String maskedNumber, long expiresAt) {
        loginThemeConfig = theme;
        loginPageConfig = page;
        phoneNumber = maskedNumber;
        authCodeExpiresAt = expiresAt;
    }

    public synchronized void setCustomViews(HashMap<String, LoginRegisterViewConfig> views) { customViews = views; }
    public synchronized void setLoginListener(LoginListener listener) { loginListener = listener; }
    public synchronized void setLocalActivity(Object activity) { localActivity = activity; }

    public synchronized LoginPageConfig getLoginPageConfig() { return loginPageConfig; }
    public synchronized LoginThemeConfig getLoginThemeConfig() { return loginThemeConfig; }
    public synchronized HashMap<String, LoginRegisterViewConfig> getCustomViews() { return customViews; }
    public synchronized String getPhoneNumber() { return phoneNumber; }
    public synchronized LoginListener getLoginListener() { return loginListener; }
    public synchronized Object getLocalActivity() { return localActivity; }

    public synchronized boolean isAuthCodeExpired() {
        return System.currentTimeMillis() >= authCodeExpiresAt;
    }

    /** Forgets what the closed page used. */
    public synchronized void release() {
        loginPageConfig = null;
        loginThemeConfig = null;
        customViews = null;
        phoneNumber = null;
        authCodeExpiresAt = 0;
        localActivity = null;
    }
}
