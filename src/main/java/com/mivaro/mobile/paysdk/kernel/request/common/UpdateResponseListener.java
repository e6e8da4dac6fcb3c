package com.mivaro.mobile.paysdk.kernel.request.common;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;

class UpdateResponseListener implements Response.Listener {

    final UpdateCallback callback;

    UpdateResponseListener(TargetUrlRequester requester, UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        if (callback != null) {
            callback.onUpdate(result);
        }
    }

}
