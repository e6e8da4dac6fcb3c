/*
 * Retry button handler that restarts the kernel flow for its owning PayResponseHandler and then
 * closes the current custom dialog, in that order.
 */
package com.mivaro.mobile.paysdk.pay.common.result;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

class RetryClickListener implements View.OnClickListener {
    final PayResponseHandler owner;

    RetryClickListener(final PayResponseHandler responseHandler) {
        this.owner = responseHandler;
    }

    @Override
    public void onClick(View v) {
        PayResponseHandler.startKernelFlow(owner);
        CustomDialog2.dismissDialog();
    }
}
