package com.mivaro.mobile.epa.redpacket.util;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.mivaro.mobile.epa.redpacket.view.ToastHelper;

public class RedPacketToast {
    private volatile static Toast currentToast = null;
    private static Object lock = new Object();
    /**
     * Set to true only for the length of one showCenteredToast call, and read by
     * showToastWithLength.
     */
    private static Boolean centered = false;

    public static void showToastRes(Context context, int res) {
        String content = context.getResources().getString(res);
        showToast(context, content);
    }

    public static void showCenteredToastRes(Context context, int res) {
        String content = context.getResources().getString(res);
        showCenteredToast(context, content);
    }

    public static void showCenteredToast(Context context, String content) {
        centered = true;
        showToast(context, content);
        centered = false;
    }

    public static void showToast(Context context, String content) {

        if (content == null || content.length() == 0 || context == null) {
            return;
        }

        // Length picks the display: under 10 characters a short toast, 10 to 17 a long toast, 18
        // or more the ToastHelper view instead of a system toast.
        if (content.length() < 10) {
            showToastWithLength(context, content, Toast.LENGTH_SHORT);
        } else if (content.length() < 18) {
            showToastWithLength(context, content, Toast.LENGTH_LONG);
        } else {
            // Any earlier toast or ToastHelper message is removed first, so only one message is on
            // screen.
            if (currentToast != null) {
                currentToast.cancel();
            }
            if (ToastHelper.getInstance(context).hasMessage()) {
                ToastHelper.getInstance(context).removeFromWindow();
            }
            ToastHelper.show(context, content);
        }
    }

    public static void showToastWithLength(Context context, String content, int length) {
        // Toast needs a looper, so one is prepared on a thread that has none; Looper.loop() then
        // blocks this thread.
        if (Looper.myLooper() == null) {
            Looper.prepare();

            if (currentToast != null) {
                currentToast.cancel();
            }
            if (ToastHelper.getInstance(context).hasMessage()) {
                ToastHelper.getInstance(context).removeFromWindow();
            }

            currentToast = Toast.makeText(context, content, length);


            if (centered) {
                currentToast.setGravity(Gravity.CENTER, 0, 0);
            }

            displayToast();

            Looper.loop();

        } else {

            if (currentToast != null) {
                currentToast.cancel();
            }
            if (ToastHelper.getInstance(context).hasMessage()) {
                ToastHelper.getInstance(context).removeFromWindow();
            }
            currentToast = Toast.makeText(context, content, length);
            if (centered) {
                currentToast.setGravity(Gravity.CENTER, 0, 0);
            }
            displayToast();
        }

    }

    private static void displayToast() {
        synchronized (lock) {
            currentToast.show();
        }
    }

}
