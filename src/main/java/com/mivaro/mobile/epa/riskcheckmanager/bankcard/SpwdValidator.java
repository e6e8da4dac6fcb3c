/*
 * Checks a payment password with the trade server and, on success, hands back the spwdSessionId
 * wrapped in a small key/value JSON string. How the password goes into the payload depends on
 * pwdType and useSecure. The payload is encrypted into a data form field, and the request is
 * queued straight on VolleyRequestController with the UomBean attached. The callback is used
 * without null checks, so callers must pass one.
 */
package com.mivaro.mobile.epa.riskcheckmanager.bankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskcheckmanager.model.RiskCheckRequest;

import crypto.ByteUtil2;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class SpwdValidator {
    /**
     * fail receives only a message, with no response code.
     */
    public interface SpwdCallback {
        public void success(String spwdSessionId);

        public void fail(String msg);
    }


    /**
     * For pwdType "1", useSecure sends the URL-encoded password with useSecure set to "1", and
     * otherwise the MD5 string from EpaEncrypt. For pwdType "0", the password is always
     * URL-encoded and useSecure only adds the flag. Any other pwdType sends no password field at
     * all.
     */
    public void validateSpwd(String pwdType, String password, final SpwdCallback callback, UomBean uomBean, boolean useSecure) {
        String uri = "safe/validateSpwd";

        List<NameValuePair> params = new ArrayList<NameValuePair>();


        try {
            JSONObject obj = new JSONObject();
            obj.put("pwdType", pwdType);

            if ("1".equals(pwdType)) {
                if (useSecure) {
                    obj.put("useSecure", "1");
                    password = URLEncoder.encode(password);
                    obj.put("password", password);
                } else {
                    obj.put("password", EpaEncrypt.getMD5Str(password));
                }
            } else if ("0".equals(pwdType)) {
                if (useSecure) {
                    obj.put("useSecure", "1");
                }
                password = URLEncoder.encode(password);
                obj.put("password", password);
            }


            // Unlike the identity validators, the encrypted string is not URL-encoded here. Only
            // the form encoding below applies to it.
            String encStr = ((ByteUtil2) null).encrypt(obj.toString());
            NameValuePair nvp1 = new BasicNameValuePair("data", encStr);
            params.add(nvp1);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        StringBuilder builder = new StringBuilder();

        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.trade, builder, uri);


        // The declared type is NetworkBeanRequest, which gives access to setUomObject further
        // down.
        NetworkBeanRequest request = new RiskCheckRequest(Request.Method.POST, url,
                URLEncodedUtils.format(params, HTTP.UTF_8)
                , new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                // getString throws when responseCode or responseMsg is missing. The catch then
                // returns without calling the callback, and the same silence follows a 0000 reply
                // that has no spwdSessionId.
                try {
                    String responseCode = networkBean.result.getString("responseCode");
                    if ("0000".equals(responseCode)) {
                        JSONObject resultJson = networkBean.result;
                        if (resultJson.has("spwdSessionId")) {
                            String idNoValidateId = resultJson.getString("spwdSessionId");
                            // For a session id "s1", the callback receives
                            // {"key":"spwdSessionId","value":"s1"} as a string.
                            JSONObject cache = new JSONObject();
                            cache.put("key", "spwdSessionId");
                            cache.put("value", idNoValidateId);
                            callback.success(cache.toString());
                        }
                    } else {
                        callback.fail(networkBean.result.getString("responseMsg"));
                    }
                } catch (JSONException e) {
                    return;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.fail(VolleyErrorHelper.getMessage(error));
            }
        });

        // The UomBean must be attached before the request is queued, because this path does not go
        // through sendUomRequestCached.
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }
}
