package com.mivaro.mobile.epa.account.logon.session;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures are not passed on, so no result is delivered and no declaration page opens.
 */
final class AgreementQueryErrorListener implements Response.ErrorListener {
    AgreementQueryErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.toString();
    }
}
