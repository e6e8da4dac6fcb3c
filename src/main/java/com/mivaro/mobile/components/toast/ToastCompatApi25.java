package com.mivaro.mobile.components.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.lang.reflect.Field;

/**
 * Shows a system Toast after swapping its internal TN handler for a wrapper. Exceptions thrown
 * while that handler processes messages are then logged instead of propagating. ToasterUtil routes
 * SDK 25 and 28 here.
 */
public class ToastCompatApi25 {
    private static final String TAG = "ToastCompatApi25";
    private ToastCompatApi25() {
    }

    public static void show(Context context, Toast toast) {
        try {
            Field mTNField = Toast.class.getDeclaredField("mTN");
            mTNField.setAccessible(true);
            Object mTN = mTNField.get(toast);
            Field mHandlerField = mTNField.getType().getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);
            Handler mHandler = (Handler) mHandlerField.get(mTN);
            // The wrapper keeps the original handler and passes every message on to it.
            mHandlerField.set(mTN, new ToasterHandler(mHandler));
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                toast.show();
            } else {
                ToasterUtil.showNoPermissionToast(toast);
            }
        } catch (Exception e) {
            // If any reflective step fails, the error is logged and the toast is not shown.
            SuningLog.e(TAG, e.getMessage());
        }
    }

    private static class ToasterHandler extends Handler {

        private Handler mHandler;

        /**
         * The no-argument Handler constructor binds to the current thread's looper, which is the
         * main one when reached through ToasterUtil.runOnUiThread.
         */
        public ToasterHandler(Handler handler) {
            this.mHandler = handler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Catching here also covers exceptions from handleMessage and from posted callbacks.
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                SuningLog.e(TAG, "dispatchMessage :: " + e.getMessage());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (mHandler != null) {
                mHandler.handleMessage(msg);
            }
        }
    }
}
