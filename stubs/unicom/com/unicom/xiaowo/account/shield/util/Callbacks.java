// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// Callbacks: the open authorisation page registers here; quitting or stopping reaches it.
package com.unicom.xiaowo.account.shield.util;

import java.lang.ref.WeakReference;

public final class Callbacks {
    private static final Callbacks INSTANCE = new Callbacks();
    private WeakReference<LoginPageHelper.LoginCallback2> page;

    private Callbacks() {
    }

    public static Callbacks getInstance() {
        return INSTANCE;
    }

    public synchronized void register(LoginPageHelper.LoginCallback2 callback) {
        page = callback == null ? null : new WeakReference<>(callback);
    }

    public void finishPage() {
        LoginPageHelper.LoginCallback2 cb = current();
        if (cb != null) {
            cb.onLoginFinished();
            register(null);
        }
    }

    public void stopLoading() {
        LoginPageHelper.LoginCallback2 cb = current();
        if (cb != null) {
            cb.onLoadingStopped();
        }
    }

    private synchronized LoginPageHelper.LoginCallback2 current() {
        return page == null ? null : page.get();
    }
}
