package com.mivaro.mobile.epa.aggregation.callback;

import com.mivaro.mobile.epa.aggregation.response.OrderPageResponse;

/**
 * Delivers a parsed order page, or an error code and message when loading fails.
 */
public interface OrderListListener {
    void onOrderListLoaded(OrderPageResponse response);
    void onOrderListFailed(String errorCode, String errorMsg);
}
