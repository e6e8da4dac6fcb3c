package com.mivaro.mobile.epa.account.net;

import android.os.Bundle;

import com.android.volley.Response.Listener;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.network.request.NetDataHelper;
import com.mivaro.mobile.epa.network.request.ResponseCallback;

/**
 * Base class for the helpers that PasswordHandle creates by reflection, so subclasses need a
 * public no-arg constructor.
 */
public abstract class PasswordNetHelper<T> extends NetDataHelper {

    public Listener<ApiResponse> getRequestObserver(ResponseCallback<T> t, Class<T> tc) {
        // The returned listener parses each response JSON into tc before passing it to t.
        return new PasswordResponseListener(this, t, tc);
    }

    /**
     * Sends the password request.
     */
    public abstract void passWrodRequest(Bundle bundle, ResponseCallback<T> t, Class<T> tc);
}
