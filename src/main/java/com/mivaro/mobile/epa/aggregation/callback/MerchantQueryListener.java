package com.mivaro.mobile.epa.aggregation.callback;

/**
 * Reports a merchant lookup result as mobile and merchant number, or an error code and message.
 */
public interface MerchantQueryListener {
    void onSuccess(String custMobile, String merchantNo);
    void onFailure(String errorCode, String errorMsg);
}
