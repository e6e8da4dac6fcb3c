package com.mivaro.mobile.epa.riskcheckmanager.bankcard;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.verify.LoginPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.ModifyMobileHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.PayPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.CheckHandler;
import com.mivaro.mobile.epa.riskcheckmanager.model.RiskCheckRequest;
import crypto.ByteUtil2;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends the best face image for comparison on the basic server and reports the ocrFaceValidateId
 * from the reply.
 */
public class FaceIdChecker {

    public interface FaceCheckCallback {
        void success(String ocrValidateId);

        void onError(String code, String msg);
    }

    /**
     * mapStrList should hold "imageBest". With org.json, putting a null value removes the key, so
     * a missing image is sent without that key. Unlike the other requests here, this one is queued
     * directly rather than through sendUomRequestCached.
     */
    public void checkFaceId(Map<String, String> mapStrList, final FaceCheckCallback callback, UomBean uomBean) {

        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.appendServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic,
                urlBuilder, "senseTimeComponent/faceContrastNew");

        List<NameValuePair> nameValuePairs = new ArrayList<>();
        JSONObject data = new JSONObject();
        try {
            // getStatus() must not be null here, because equals is called on it. The token is sent
            // only when the status is not "1". With status "1", an empty token is sent.
            if (!RiskCheckManager.getInstance().getStatus().equals("1")) {
                data.put("token", RiskCheckManager.getInstance().getStatusDesc());
            } else {
                data.put("token", "");
            }
            data.put("imageBest", mapStrList.get("imageBest"));
            String source = "";
            // sourceNo and sceneSource both follow the current verifier type. Any other verifier,
            // or none, sends empty strings for both.
            CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
            if (verifier instanceof PayPwdHandler) {
                //重置支付密码
                source = "9003";

            } else if (verifier instanceof LoginPwdHandler) {
                //重置登录密码
                source = "9002";
            } else if (verifier instanceof ModifyMobileHandler) {
                //修改绑定手机
                source = "9004";

            }
            data.put("sourceNo", source);
            String sceneSource = "";
            verifier = RiskCheckManager.getInstance().getVerifier();
            if (verifier instanceof PayPwdHandler) {
                //重置支付密码
                sceneSource = "重置支付密码-风控";

            } else if (verifier instanceof LoginPwdHandler) {
                //重置登录密码
                sceneSource = "重置登录密码-风控";
            } else if (verifier instanceof ModifyMobileHandler) {
                //修改绑定手机
                sceneSource = "修改绑定手机";

            }
            data.put("sceneSource", sceneSource);
            ByteUtil2 byteUtil2 = null;
            // Uses encryptData, where the other requests use encodeData. Any exception while
            // building the payload is swallowed. Since the add is the last step, the request is
            // then posted with an empty body.
            String strData = byteUtil2.encryptData(data.toString());
            nameValuePairs.add(new BasicNameValuePair("data", strData));
        } catch (Exception e) {

        }

        LogUtils.i("sendFaceIdCheckReq", "url:"+url);


        // Create request
        NetworkBeanRequest request = new RiskCheckRequest(Request.Method.POST,
                url, URLEncodedUtils.format(nameValuePairs, "UTF-8"),
                new Response.Listener<NetworkBean>() {

                    @Override
                    public void onResponse(NetworkBean networkBean) {
                        handleFaceCheckResponse(networkBean, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // There is no null check on this path, so callback must not be null when a
                        // network error arrives.
                        callback.onError("", VolleyErrorHelper.getMessage(error));
                    }
                }
        );
        // The UOM bean is attached here because the request skips sendUomRequestCached.
        request.setUomObject(uomBean);


        // Send request
        VolleyRequestController.getInstance().addToRequestQueue(request);

    }

    private void handleFaceCheckResponse(NetworkBean networkBean, FaceCheckCallback callback) {

        // networkBean is read without a check, so it must not be null.
        JSONObject result = networkBean.result;
        String responseCode = null, responseMsg = null, ocrValidateId = null;
        if (result != null) {
            responseCode = result.optString("responseCode");
            responseMsg = result.optString("responseMsg");
            ocrValidateId = result.optString("ocrFaceValidateId");
        }

        // A null result reports ("", "no_data") and stops before the code check.
        if (result == null) {
            if (callback != null) {
                callback.onError("", "no_data");
            }
            return;
        }

        // On "0000" with an empty ocrFaceValidateId, no callback is invoked at all.
        if ("0000".equals(responseCode)) {
            if (callback != null && !TextUtils.isEmpty(ocrValidateId)) {
                callback.success(ocrValidateId);
            }
        } else {
            if (callback != null) {
                callback.onError(responseCode, responseMsg);
            }
        }

    }
}
