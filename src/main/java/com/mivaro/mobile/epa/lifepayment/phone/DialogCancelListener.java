package com.mivaro.mobile.epa.lifepayment.phone;

import com.mivaro.mobile.epa.dialog.CancelCallback;

/**
 * Cancelling the progress dialog cancels the fragment's pending preview request. orderPresenter
 * must already be set.
 */
class DialogCancelListener implements CancelCallback {

    final PhoneBillDetailFragment fragment;

    DialogCancelListener(PhoneBillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelDialog() {
        fragment.orderPresenter.cancelPendingRequests();
    }
}
