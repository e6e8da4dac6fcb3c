package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * 提示工具：同一时刻只显示一条提示，新的提示替换旧的。空文本不提示。可在任意线程调用。
 */
public class ToastUtil {
    private static Toast sToast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected ToastUtil() {
    }

    public static void showMessage(String msg) {
        showMessage(EpaKitsApplication.getInstance(), msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(int resId) {
        Context context = EpaKitsApplication.getInstance();
        if (context != null) {
            showMessage(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showMessage(Context context, String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, int resId) {
        if (context != null) {
            showMessage(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showMessage(Context context, int resId, int duration) {
        if (context != null) {
            showMessage(context, context.getString(resId), duration);
        }
    }

    public static void showMessage(final Context context, final String msg, final int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(app, msg, duration);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(app, msg, duration);
                }
            });
        }
    }

    private static synchronized void show(Context context, String msg, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, msg, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }

    /** 关闭正在显示的提示（退出应用时调用）。 */
    public static synchronized void close(Context context) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
