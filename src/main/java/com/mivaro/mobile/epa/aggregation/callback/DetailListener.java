package com.mivaro.mobile.epa.aggregation.callback;

import com.mivaro.mobile.epa.aggregation.response.OrderListResponse;

/**
 * Delivers an OrderListResponse on success, or an error code and message on failure.
 */
public interface DetailListener {
    void onDetailLoaded(OrderListResponse response);
    void onDetailFailed(String errorCode, String errorMsg);
}
