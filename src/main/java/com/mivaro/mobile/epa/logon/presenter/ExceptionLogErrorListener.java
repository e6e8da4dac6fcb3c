package com.mivaro.mobile.epa.logon.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import text.CommonUtils2;

/**
 * Only shows the Volley error; no dialog or callback is touched.
 */
class ExceptionLogErrorListener implements Response.ErrorListener{

    ExceptionLogErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils2.showVolleyError(error);
    }
}
