package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.BannerInfo2;

class ChargeInfoCallback extends ResponseCallback {
    private final MobileChargeActivity activity;

    ChargeInfoCallback(MobileChargeActivity mobileChargeActivity) {
        this.activity = mobileChargeActivity;
    }

    /**
     * A null success payload keeps the previous cardInfo, while an error clears it to null, so
     * readers must null-check cardInfo.
     */
    @Override
    public void onSuccess(Object data) {
        BannerInfo2 info = (BannerInfo2) data;
        if (info!=null){
            activity.cardInfo = info;
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.cardInfo = null;
    }
}
