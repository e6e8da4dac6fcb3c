package com.mivaro.mobile.epa.redpacket.detail;

import com.mivaro.mobile.epa.redpacket.request.OrderBillDetailsRequest;
import com.mivaro.mobile.epa.dialog.CancelCallback;

/**
 * Ties the progress dialog to the detail request: cancelling the dialog cancels the request's
 * pending calls.
 */
final class CancelDialogListener implements CancelCallback {
    final OrderBillDetailsRequest request;

    CancelDialogListener(RedPacketDetailFragment redPacketDetailFragment, OrderBillDetailsRequest orderBillDetailsRequest) {
        this.request = orderBillDetailsRequest;
    }

    @Override
    public final void onCancelDialog() {
        this.request.cancelPendingRequests();
    }
}
