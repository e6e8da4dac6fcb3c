package com.mivaro.mobile.epa.campus.ui;

import com.mivaro.mobile.epa.dialog.CancelCallback;

class CancelDialogListener implements CancelCallback {
    final CampusRechargeFragment fragment;

    CancelDialogListener(CampusRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelDialog() {
        // Cancelling the dialog drops the fragment's pending balance request.
        this.fragment.balanceRequest.cancelPendingRequests();
    }
}
