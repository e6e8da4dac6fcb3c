package com.mivaro.webview.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

final class MailErrorListener implements Response.ErrorListener{
    final MailCallback callback;
    MailErrorListener(MailCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Transport and server errors alike reach the caller as a readable message through fail.
        callback.fail(VolleyErrorHelper.getMessage(volleyError));
    }
}
