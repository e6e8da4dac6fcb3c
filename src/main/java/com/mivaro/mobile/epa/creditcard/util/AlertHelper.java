package com.mivaro.mobile.epa.creditcard.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;

/**
 * A message with one button on a credit card page.
 */
public class AlertHelper {

    /**
     * @param title    shown over the message; "" for none
     * @param message  the message
     * @param listener what the button does besides closing the message
     */
    public static void showAlert(Activity activity, String title, String message, View.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String text = TextUtils.isEmpty(title) ? message : title + "\n" + message;
        CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(), text, "确定", listener, false);
    }
}
