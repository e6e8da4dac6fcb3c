package com.mivaro.mobile.epa.account.myaccount.withdraw;

import android.view.View;

import com.mivaro.mobile.epa.dialog.HotLineDialog;

/**
 * The cancel button of the over-limit notice (code 3608): closes the notice and leaves the
 * withdraw page as it is.
 */
class StatisticsClickListener implements View.OnClickListener {
    final WithdrawFragment fragment;

    StatisticsClickListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HotLineDialog.dismissDialog();
    }
}
