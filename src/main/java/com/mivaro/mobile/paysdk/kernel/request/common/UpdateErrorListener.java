package com.mivaro.mobile.paysdk.kernel.request.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;

class UpdateErrorListener implements Response.ErrorListener {

    final UpdateCallback callback;

    UpdateErrorListener(TargetUrlRequester requester, UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils2.logDebug("","mErrorListener");
        if (callback != null) {
            callback.onUpdate(null);
        }
    }

}
