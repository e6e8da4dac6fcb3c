package com.mivaro.mobile.epa.account.net;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.config.HostConfig;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.network.request.NetDataHelper;
import com.mivaro.mobile.epa.network.request.RequestQueueManager;
import com.mivaro.mobile.epa.network.request.ResponseCallback;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mobile登录参数trust设置
 *
 */

public class TrustEgNetDataHelper extends NetDataHelper {

    public ResponseCallback<ApiResponse> mDataListener;

    public TrustEgNetDataHelper() {
    }

    public TrustEgNetDataHelper(ResponseCallback<ApiResponse> mDataListener) {
        this.mDataListener = mDataListener;
    }

    /**
     * These listeners are field initializers, so they are created before either constructor body
     * runs.
     */
    Listener<ApiResponse> mTrust = new TrustResponseListener(this);

    protected ErrorListener mErrorListener = new TrustErrorListener(this);

    final boolean isTrustLogonSuccess(ApiResponse response) {
        JSONObject jsonObject = response.getJsonObject();
        if (jsonObject.has("@code")) {
            try {
                if ("0".equals(jsonObject.getString("@code"))) {
                    return true;
                }
            } catch (JSONException e) {
                LogUtils.logError(e);
            }
        }
        return false;
    }

    /**
     * The listener is optional; with none registered the result is dropped.
     */
    final void onUpdate(ApiResponse response) {
        if (mDataListener != null) {
            mDataListener.onUpdate(response);
        }
    }

    /**
     * mobile登录参数trust设置
     */

    public void trustLoginEg() {
        // Sends no body; the target URL is added to the query string as it stands, without
        // encoding.
        String requestUrl = HostConfig.getInstance().loginBaseUrl
                + "trustLogin?sysCode=suning&targetUrl=" + AppConfig2.getInstance().trustTargetUrl;
        // The prepared trust error listener is passed as the request's error listener.
        EpaBeanLogonRequest req = new EpaBeanLogonRequest(Request.Method.POST,
                requestUrl, null, mTrust, mErrorListener);
        RequestQueueManager.getInstance().addToRequestQueue(req, this);
    }
}
