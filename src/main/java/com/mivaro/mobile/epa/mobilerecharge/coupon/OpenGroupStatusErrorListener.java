package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderStatusDetail;

/**
 * 开团查询状态实现类
 */
class OpenGroupStatusErrorListener implements Response.ErrorListener {
    /**
     * Passes on a new VolleyError holding only the message from ErrorMessageHelper, so the
     * callback gets neither the status nor the cause of the original error.
     */
    final GroupChargeApi owner;
    final ResponseCallback<OrderStatusDetail> callback;

    OpenGroupStatusErrorListener(GroupChargeApi owner, ResponseCallback<OrderStatusDetail> callback) {
        this.owner = owner;
        this.callback = callback;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onError(new VolleyError(ErrorMessageHelper.getErrorMessage(owner.context, error)));
        }

    }
}
