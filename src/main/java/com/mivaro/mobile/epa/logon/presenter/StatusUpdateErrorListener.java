package com.mivaro.mobile.epa.logon.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

/**
 * Reports every network failure as onError(-100) with the helper's message. With a null callback
 * it does nothing.
 */
class StatusUpdateErrorListener implements Response.ErrorListener{

    final FaceLoginPresenter.StatusUpdateCallback callback;

    StatusUpdateErrorListener(FaceLoginPresenter.StatusUpdateCallback updateCallback) {
        callback = updateCallback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (callback != null) {
            callback.onError(-100, VolleyErrorHelper.getMessage(volleyError));
        }
    }
}
