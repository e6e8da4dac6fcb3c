package com.mivaro.mobile.epa.transfer2;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import text.CommonUtils2;

class LogonAwareResponseListener implements Response.Listener {


    final UpdateCallback callback;

    LogonAwareResponseListener(AccountLimitRequest request, UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * A null response shows a network toast, and error code "5015" starts an automatic logon. In
     * both cases the callback is skipped.
     */
    @Override
    public void onResponse(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        if (apiResponse == null) {
            CommonUtils2.showToastResource(EPApp.instance, R.string.network_not_normal);
            return;
        }
        if ("5015".equals(apiResponse.getErrorCode())) {
            HandlerLogonOperation.getInstance().autoLogon();
            return;
        }
        if (this.callback != null) {
            this.callback.onUpdate(apiResponse);
        }
        return;

    }
}
