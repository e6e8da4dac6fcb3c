package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The frozen-account prompt of the pay pages: the server's message with a leave button on the
 * left and an unfreeze button on the right.
 */
public class UnfreezeDialog {

    /**
     * Builds the prompt on the platform's alert dialog.
     */
    public static class UnfreezeDialogBuilder {
        private final AlertDialog.Builder builder;

        public UnfreezeDialogBuilder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public UnfreezeDialogBuilder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public UnfreezeDialogBuilder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public UnfreezeDialogBuilder setLeftButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public UnfreezeDialogBuilder setRightButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public AlertDialog create() {
            return builder.create();
        }
    }
}
