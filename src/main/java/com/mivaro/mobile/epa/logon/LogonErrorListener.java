package com.mivaro.mobile.epa.logon;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any network error is reported as ResultCode2.FAIL. With a null callback the error is silently
 * ignored.
 */
final class LogonErrorListener implements Response.ErrorListener {
    final LogonSdkManager.LogonResultCallback callback;

    LogonErrorListener(LogonSdkManager.LogonResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onLogonResult(LogonSdkManager.ResultCode2.FAIL);
        }
    }
}
