package com.mivaro.mobile.epa.logon.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

class LogoutErrorListener implements Response.ErrorListener{

    LogoutErrorListener() {
    }

    /**
     * Reports the logout failure with every detail field empty. The error itself is not passed.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LogonHelper.reportErrorEvent("青禾金融登出", "", "", "");
    }
}
