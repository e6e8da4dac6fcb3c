package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;

/**
 * Reply of the single-click update request (1038): a fast payment reply, which its callback reads
 * it as.
 */
public class SingleClickUpdateResponse extends FastPaymentResponse {
}
