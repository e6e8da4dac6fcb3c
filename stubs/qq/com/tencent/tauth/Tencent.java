// Stand-in for the QQ open SDK's Tencent entry point (com.tencent.tauth). Sharing goes through
// the QQ app, which this stand-in cannot reach: when QQ is not installed the listener hears
// "not installed"; when it is, the share is handed to no one and the listener hears a cancel.
// No share is ever reported as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;
    private final Context context;
    private final String authorities;

    private Tencent(String appId, Context context, String authorities) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.authorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context) {
        return createInstance(appId, context, null);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        if (appId == null || context == null) {
            return null;
        }
        return new Tencent(appId, context, authorities);
    }

    public String getAppId() {
        return appId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private void share(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (params == null) {
            listener.onError(new UiError(-5, "share params are missing", null));
        } else if (!qqInstalled(activity != null ? activity : context)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        } else {
            listener.onCancel();
        }
    }

    private static boolean qqInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
