package com.mivaro.mobile.epa.account.myaccount;

import android.view.View;

import com.mivaro.mobile.epa.dialog.HotLineDialog;

/**
 * The OK button of the frozen-account notice on the balance page: closes the notice.
 */
class PayPwdClickListener implements View.OnClickListener {
    final MyAccountMainFragment fragment;

    PayPwdClickListener(MyAccountMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HotLineDialog.dismissDialog();
    }
}
