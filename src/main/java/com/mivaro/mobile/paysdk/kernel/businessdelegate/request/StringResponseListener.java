package com.mivaro.mobile.paysdk.kernel.businessdelegate.request;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;

/**
 * Passes the raw response body straight to the callback; a null callback drops it.
 */
class StringResponseListener implements Response.Listener<String> {
    final UpdateCallback callback;

    StringResponseListener(PaymentRequestDelegate delegate, UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if (this.callback != null) {
            this.callback.onUpdate(response);
        }
    }
}
