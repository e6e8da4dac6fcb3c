package com.mivaro.mobile.epa.riskinfomodule.token;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

import text.CommonUtils2;

class PreCheckErrorListener implements Response.ErrorListener {
    final RiskCheckPresenter.PreCheckCallback callback;

    PreCheckErrorListener(RiskCheckPresenter.PreCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network failures report an empty code, which keeps them distinct from server codes. The
        // message comes from VolleyErrorHelper.
        String msg = VolleyErrorHelper.getMessage(error);
        CommonUtils2.logInfoTagged("error:", msg, "sendPreCheckReq");
        if (callback != null) {
            callback.onFailure("", msg);
        }
    }
}
