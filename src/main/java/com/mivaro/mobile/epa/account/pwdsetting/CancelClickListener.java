package com.mivaro.mobile.epa.account.pwdsetting;

import android.view.View;

import com.mivaro.mobile.epa.dialog.HotLineDialog;

/**
 * Closes HotLineDialog, then runs the confirm callback if one was given. The helper argument is
 * not kept.
 */
class CancelClickListener implements View.OnClickListener {
        final PayPwdDialogHelper.PwdConfirmCallback callback;

        CancelClickListener(PayPwdDialogHelper pwdDialogHelper, final PayPwdDialogHelper.PwdConfirmCallback confirmCallback) {
            this.callback = confirmCallback;
        }

        @Override
        public void onClick(View view) {
            HotLineDialog.dismissDialog();
            if (callback != null) {
                callback.onConfirm();
            }

        }
    }
