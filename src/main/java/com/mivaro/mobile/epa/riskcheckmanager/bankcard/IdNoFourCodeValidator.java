/*
 * Checks an identity-number code for the setPayPwd business type with the trade server and reports
 * the outcome through IdNoFourCodeCallback. validateIdNoFourCode builds the server URL, puts the
 * code and business type into JSON, passes it through ByteUtil2's encrypt, URL-encodes the result
 * into a single data form field, and queues a RiskCheckRequest. Volley then calls either
 * onResponse, which hands the NetworkBean to handleResponse, or onErrorResponse, which reports a
 * transport failure with an empty error code. Nothing is stored between calls, so each call is
 * independent.
 */
package com.mivaro.mobile.epa.riskcheckmanager.bankcard;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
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
import org.json.JSONObject;

public class IdNoFourCodeValidator {

    /**
     * At most one of these methods runs per request. On a 0000 response with an empty id, neither
     * runs.
     */
    public interface IdNoFourCodeCallback {
        public void success(String idNoFourCodeValidateId);

        public void onFail(String errorCode, String errorMessage);
    }

    /**
     * callback may be null, and then the outcome is dropped. uomBean is only handed on to
     * sendUomRequestCached with the request.
     */
    public void validateIdNoFourCode(String idNoFourCode, final IdNoFourCodeCallback callback, final UomBean uomBean) {
        String uri = "safe/validateIdNoFourCode";

        StringBuilder builder = new StringBuilder();

        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.trade, builder, uri);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // If building the JSON or encrypting throws, the exception is only logged and params stays
        // empty, so the request still goes out with an empty form body.
        try {
            JSONObject obj = new JSONObject();
            obj.put("idNoFourCode", idNoFourCode);
            obj.put("bizType", "setPayPwd");
            String encStr = URLEncoder.encode(((ByteUtil2) null).encrypt(obj.toString()));
            NameValuePair nvp1 = new BasicNameValuePair("data", encStr);
            params.add(nvp1);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        // The params list is form-encoded as UTF-8 into the POST body, giving a body of the form
        // data=<value>.
        final RiskCheckRequest request = new RiskCheckRequest(Request.Method.POST, url,
                URLEncodedUtils.format(params, HTTP.UTF_8)
                , new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean bean = (NetworkBean) response;
                handleResponse(bean, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFail("", VolleyErrorHelper.getMessage(error));
                }
            }
        });

        CommonUtils2.sendUomRequestCached(request, uomBean, request, "", false);
    }

    /**
     * optString returns an empty string for a missing key, so absent fields become "" rather than
     * null. If result is null, responseCode stays null and the callback gets onFail(null, null).
     * For example, {"responseCode":"0000","idNoFourCodeValidateId":"abc"} leads to success("abc"),
     * and {"responseCode":"2001","responseMsg":"m"} leads to onFail("2001","m").
     */
    private void handleResponse(NetworkBean bean, IdNoFourCodeCallback callback) {
        String responseCode = null;
        String responseMessage = null;
        String validateId = null;

        JSONObject result = bean.result;

        if (result != null) {
            responseCode = result.optString("responseCode");
            responseMessage = result.optString("responseMsg");
            result.optString("idNoValidateId");
            validateId = result.optString("idNoFourCodeValidateId");
        }

        if ("0000".equals(responseCode)) {
            if (callback != null) {
                if (!TextUtils.isEmpty(validateId)) {
                    callback.success(validateId);
                }
            }
        } else {
            if (callback != null) {
                callback.onFail(responseCode, responseMessage);
            }
        }
    }
}
