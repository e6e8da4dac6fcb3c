package com.mivaro.mobile.epa.account.logon.session;

import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Logon callback that takes a status: 0 success, 1 failure, 2 cancel. The logon page hands it the
 * status directly; a plain result (auto logon) counts as success only with code "0000".
 */
public abstract class ResponseHandler2 implements UpdateCallback<ApiResponse> {

    @Override
    public void onUpdate(ApiResponse response) {
        handleResult(response != null && "0000".equals(response.getResponseCode()) ? 0 : 1, response);
    }

    public abstract void handleResult(int status, Object bean);
}
