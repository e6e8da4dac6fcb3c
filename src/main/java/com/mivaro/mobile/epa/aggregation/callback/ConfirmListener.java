package com.mivaro.mobile.epa.aggregation.callback;

import com.mivaro.mobile.epa.aggregation.response.PaymentSummaryResponse;

/**
 * Delivers the payment summary on confirmation, or an error code and message on failure.
 */
public interface ConfirmListener {
    void onConfirmed(PaymentSummaryResponse response);
    void onConfirmFailed(String errorCode, String errorMsg);
}
