package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;

class ChargeNumberCallback extends ResponseCallback {
    private final MobileChargeActivity activity;

    ChargeNumberCallback(MobileChargeActivity mobileChargeActivity) {
        this.activity = mobileChargeActivity;
    }

    /**
     * The agreement is stored and its view shown only when URL, version and name are all
     * non-empty; otherwise the previous state is kept.
     */
    @Override
    public void onSuccess(Object data) {
        ProtocolInfo agreement = (ProtocolInfo) data;
        if(agreement!=null&&!TextUtils.isEmpty(agreement.protocolUrl)&&!TextUtils.isEmpty(agreement.protocolVersion)&&!TextUtils.isEmpty(agreement.protocolName)){
            activity.agreementInfo = agreement;
            activity.agreementView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * An error clears the agreement and hides its view.
     */
    @Override
    public void onError(VolleyError error) {
        activity.agreementInfo = null;
        activity.agreementView.setVisibility(View.GONE);
    }
}
