package com.mivaro.mobile.yunxin.ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 云信页面的短提示
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }
}
