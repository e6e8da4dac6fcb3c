package com.mivaro.mobile.epa.aggregation.callback;

import com.mivaro.mobile.epa.aggregation.response.MerchantInfoResponse;

/**
 * 退款接口回调
 */
public interface RefundListener {
    void showMessage(String errorCode, String errorMessage);

    void showMerchantInfo(MerchantInfoResponse merchantInfoResponse);
}
