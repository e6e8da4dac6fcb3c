package com.mivaro.mobile.epa.riskinfomodule.token;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import text.CommonUtils2;

class ScreenShotErrorListener implements Response.ErrorListener {

    private final RiskInfoProxy.SourceCallback callback;

    ScreenShotErrorListener(RiskInfoProxy.SourceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Network failures report an empty code, so callers can tell them from server codes given
        // by the success listener.
        String errorMsg = VolleyErrorHelper.getMessage(volleyError);
        CommonUtils2.logInfoTagged("error:", errorMsg, "");
        if (null != callback) {
            callback.onError("", errorMsg);
        }
    }
}
