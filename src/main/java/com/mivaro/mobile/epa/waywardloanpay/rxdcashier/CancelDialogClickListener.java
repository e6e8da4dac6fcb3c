package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog passed in at construction, whichever view was clicked.
 */
class CancelDialogClickListener implements View.OnClickListener{
    final Dialog dialog;

    CancelDialogClickListener(WayWardLoanCapitalFragment fragment, Dialog cancelDialog){
        dialog = cancelDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
