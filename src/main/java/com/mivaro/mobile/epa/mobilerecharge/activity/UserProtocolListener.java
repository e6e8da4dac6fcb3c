package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;

/**
 * The phone recharge agreement: kept only when its url, version and name are all given; a failed
 * query clears it.
 */
class UserProtocolListener extends ResponseCallback<ProtocolInfo> {
    private final FastPayActivity2 host;

    UserProtocolListener(FastPayActivity2 host) {
        this.host = host;
    }

    @Override
    public void onSuccess(ProtocolInfo info) {
        if (info != null && !TextUtils.isEmpty(info.protocolUrl) && !TextUtils.isEmpty(info.protocolVersion)
                && !TextUtils.isEmpty(info.protocolName)) {
            host.orderModel = info;
        }
    }

    @Override
    public void onError(VolleyError error) {
        host.orderModel = null;
    }
}
