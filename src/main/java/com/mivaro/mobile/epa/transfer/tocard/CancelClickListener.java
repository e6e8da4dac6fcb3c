package com.mivaro.mobile.epa.transfer.tocard;

import android.view.View;

import com.mivaro.mobile.epa.dialog.ConfirmSimpleDialog;

class CancelClickListener implements View.OnClickListener {

    private final TransferOrderDetailFragment fragment;

    CancelClickListener(TransferOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfirmSimpleDialog.dismissAndReset();
        fragment.finishWithResult();
    }
}
