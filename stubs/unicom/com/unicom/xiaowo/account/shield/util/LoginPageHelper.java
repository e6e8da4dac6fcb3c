// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// LoginPageHelper: how the SDK tells an open authorisation page to close or stop its loading.
package com.unicom.xiaowo.account.shield.util;

public final class LoginPageHelper {
    public interface LoginCallback2 {
        void onLoginFinished();

        void onLoadingStopped();
    }

    private LoginPageHelper() {
    }
}
