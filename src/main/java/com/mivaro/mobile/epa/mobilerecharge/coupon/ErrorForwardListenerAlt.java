package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;

/**
 * Replaces the Volley error with one carrying only the localized ErrorMessageHelper text. The
 * original error and its network response are not passed on.
 */
class ErrorForwardListenerAlt implements Response.ErrorListener {
    final GroupChargeApi owner;
    final ResponseCallback callback;


    ErrorForwardListenerAlt(GroupChargeApi ownerObject, ResponseCallback responseCallback) {
        this.owner = ownerObject;
        callback = responseCallback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (null != callback)
            callback.onError(new VolleyError(ErrorMessageHelper.getErrorMessage(owner.context, volleyError)));
    }

}
