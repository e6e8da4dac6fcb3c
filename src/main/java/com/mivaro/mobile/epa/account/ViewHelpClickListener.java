/*
 * Cancel-button handler of the phone-mismatch dialog; it only dismisses HotLineDialog and opens
 * nothing.
 */
package com.mivaro.mobile.epa.account;

import android.view.View;

import com.mivaro.mobile.epa.dialog.HotLineDialog;

class ViewHelpClickListener implements View.OnClickListener{

    ViewHelpClickListener(QuickAuthCallback callback) {
    }

    @Override
    public void onClick(View v) {
        HotLineDialog.dismissDialog();
    }
}
