package com.mivaro.mobile.ebuy.snsdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts of the SDK.
 */
public class SuningToast {

    public static void showMessage(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext() == null ? context : context.getApplicationContext(),
                message, Toast.LENGTH_SHORT).show();
    }
}
