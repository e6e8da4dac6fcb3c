package com.mivaro.mobile.epa.lifepayment;

import com.mivaro.mobile.epa.dialog.CancelCallback;

/**
 * Used for the detail query dialog. Cancelling it cancels the fragment's pending requests.
 */
class OrderPayCancelListener implements CancelCallback {

    final TuitionOrderDetailFragment fragment;

    OrderPayCancelListener(TuitionOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelDialog() {
        fragment.orderRequest.cancelPendingRequests();
    }
}
