package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;

/**
 * Records the failure class and message, plus the HTTP status when a response exists, then always
 * reports null to the callback.
 */
class GfErrorListener implements Response.ErrorListener {
    /**
     * 请求处理完成后回调类
     */
    final UpdateCallback callback;

    /**
     * The request argument is not kept; only the callback is stored.
     */
    GfErrorListener(GfCashierInfoRequest gfCashierInfoRequest, UpdateCallback updateCallback) {
        this.callback = updateCallback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (volleyError != null) {
            NetworkResponse networkResponse = volleyError.networkResponse;
            if (networkResponse != null) {
                DeviceStatisticsUtil.reportErrorDetail("SdkGfOpenApiNetHelper", volleyError.getClass().getSimpleName() + "::" + networkResponse.statusCode + "::" + volleyError.getMessage());
            } else {
                DeviceStatisticsUtil.reportErrorDetail("SdkGfOpenApiNetHelper", volleyError.getClass().getSimpleName() + "::" + volleyError.getMessage());
            }
        }
        if (callback != null) {
            callback.onUpdate(null);
        }
    }
}
