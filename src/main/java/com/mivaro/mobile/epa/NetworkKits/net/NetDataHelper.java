package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Base of the helpers that send requests: each is the error listener of its own requests and the
 * tag they are queued under. By default an error is only logged.
 */
public abstract class NetDataHelper implements Response.ErrorListener {

    /** The address, its separator, then the pairs as a form-encoded query. */
    protected String builderUrl(String url, String point, List<NameValuePair> nameValuePairs) {
        return url + point + URLEncodedUtils.format(nameValuePairs, "UTF-8");
    }

    /** Cancels the requests this helper queued (they are tagged with it). */
    public void cancelPendingRequests() {
        VolleyRequestController.getInstance().cancelPendingRequests(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.d(getClass().getSimpleName(), "onErrorResponse: " + error);
    }
}
