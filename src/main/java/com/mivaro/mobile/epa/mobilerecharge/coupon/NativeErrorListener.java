package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;

class NativeErrorListener implements Response.ErrorListener {
    final GroupChargeApi owner;
    final ResponseCallback callback;


    NativeErrorListener(GroupChargeApi ownObject, ResponseCallback responseCallback) {
        this.owner = ownObject;
        callback = responseCallback;
    }

    /**
     * Declared native, so the library providing this method must be loaded before Volley delivers
     * an error, or UnsatisfiedLinkError is thrown.
     */
    @Override
    public native void onErrorResponse(VolleyError volleyError);
}
