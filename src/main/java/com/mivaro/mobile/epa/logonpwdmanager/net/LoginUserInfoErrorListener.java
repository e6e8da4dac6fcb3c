package com.mivaro.mobile.epa.logonpwdmanager.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

/**
 * Turns a network error into onFailure with code "VolleyError" and the helper's message. A null
 * callback drops it.
 */
class LoginUserInfoErrorListener implements Response.ErrorListener {
    final LoginPwdSupportTypeService.SupportTypeCallback callback;

    LoginUserInfoErrorListener( LoginPwdSupportTypeService supportTypeService, LoginPwdSupportTypeService.SupportTypeCallback supportTypeCallback ) {
        callback = supportTypeCallback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (callback != null) {
            callback.onFailure("VolleyError", VolleyErrorHelper.getMessage(volleyError));
        }
    }

}
