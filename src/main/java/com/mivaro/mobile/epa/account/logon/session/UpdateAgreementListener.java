package com.mivaro.mobile.epa.account.logon.session;

import com.android.volley.Response;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * The update response is ignored; the local accepted state is not changed here.
 */
final class UpdateAgreementListener implements Response.Listener {
    UpdateAgreementListener() {
    }

    @Override
    public void onResponse(Object response) {
        ApiResponse res = (ApiResponse) response;
    }
}
