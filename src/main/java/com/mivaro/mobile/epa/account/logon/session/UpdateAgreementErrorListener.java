package com.mivaro.mobile.epa.account.logon.session;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Update failures are dropped without a retry or a callback.
 */
final class UpdateAgreementErrorListener implements Response.ErrorListener {
    UpdateAgreementErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.toString();
    }
}
