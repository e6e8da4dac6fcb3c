package com.mivaro.mobile.epa.primaryrealname.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.primaryrealname.g.AuthInfo;
import com.mivaro.mobile.epa.primaryrealname.g.PrimaryRealNameRequest;

import org.json.JSONObject;

/**
 * Fetches the account's authentication info from the trade server and wraps a successful answer in
 * AuthInfo.
 */
public class AccountAuthQuery {

    private Activity activity;

    public AccountAuthQuery(Activity activity) {
        this.activity = activity;
    }

    /**
     * callback may be null, in which case every result is dropped. uomBean is attached to the
     * request before it is queued.
     */
    public void queryAccountAuthInfo(final AuthInfoCallback callback, UomBean uomBean) {
        // The path has no leading slash and is joined to the base URL exactly as returned.
        String fullNoticeUrl = new StringBuffer(Environment_Config.getInstance().getFTIS2Url(true,
                Environment_Config.FTIS2ServerName.trade)).append("realAuth/findAccountAuthInfo").toString();
        // No body is passed here, unlike the encrypted-body requests in this package.
        NetworkBeanRequest request = new PrimaryRealNameRequest(activity, fullNoticeUrl, new Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                handleAuthInfoResult(response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.fail(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * Only "0000" builds AuthInfo, from the whole result object. Other codes report responseMsg,
     * which optString makes empty if absent. A null response or result reports "no_data".
     */
    private void handleAuthInfoResult(NetworkBean response, AuthInfoCallback callback) {
        if (response != null && response.result != null) {
            JSONObject result = response.result;
            if ("0000".equals(result.optString("responseCode"))) {
                if (callback != null) {
                    callback.onAuthInfo(new AuthInfo(result));
                }
            } else {
                if (callback != null) {
                    callback.fail(result.optString("responseMsg"));
                }
            }
        } else {
            if (callback != null) {
                callback.fail("no_data");
            }
        }
    }

    public interface AuthInfoCallback {
        void onAuthInfo(AuthInfo authInfo);
        void fail(String msg);
    }
}
