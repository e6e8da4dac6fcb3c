package com.mivaro.mobile.epa.account.myaccount.eticket;

import android.view.View;

/**
 * The confirm button closes the coupon detail dialog.
 */
class ConfirmClickListener implements View.OnClickListener {
    final EticketDetailFragment fragment;

    ConfirmClickListener(EticketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
