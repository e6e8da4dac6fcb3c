package com.mivaro.mobile.epa.fingerprintsdk.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.fingerprintsdk.common.FpEnvConfig;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpHeaderRequest;
import com.mivaro.mobile.epa.fingerprintsdk.model.ServerMessageBean;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpSessionData;
import com.mivaro.mobile.epa.fingerprintsdk.util.RequestEncryptor;
import com.mivaro.mobile.epa.fingerprintsdk.view.FpProgressDialog;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 指纹校验
 */

public class ValidateFingerprintInitRequest {

    /**
     * Starts fingerprint validation. On success, the server's serverResponse string goes to
     * validateCallback. Either callback may be null, and that outcome is then dropped.
     */
    public void sendValidateInitRequest(String message, int authType, String outBizNo,
                                        final ValidateCallback validateCallback, final ValidateErrorCallback validateErrorCallback) {
        String encryptData = "";
        final String verifyFpInitUrl = FpEnvConfig.getInstance().fpPayUrl;
        // The key is captured by the listeners so the reply is decrypted with the same key. Each
        // call gets a new one, so concurrent validations do not interfere.
        final String key = SymCrypto.generateRandomKey();
        try {
            Map mapParams = new HashMap();
            mapParams.put("serviceCode", "validateFingerprintPayInit");
            mapParams.put("authType", authType + "");
            mapParams.put("deviceId", FpSessionData.getCustomerNo());
            mapParams.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            mapParams.put("ifaaVersion", outBizNo);
            mapParams.put("outBizNo", FpProxyUtils.getInstance().getOutBizNo());
            mapParams.put("devAlias", FpSessionData.getBrandProduct());
            mapParams.put("model", FpSessionData.getDeviceModel());
            JSONObject jsonObject = new JSONObject(mapParams);
            LogUtils.i("verifyfp",
                    "sendVerifyFpInitReq jsonObject：" + jsonObject);
            encryptData = RequestEncryptor.encryptRequest(key, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        LogUtils.i("sendVerifyFpInitReq", "url:" + verifyFpInitUrl);
        // Both listeners dismiss the shared progress dialog before calling back, so a callback
        // that shows new UI never finds the dialog still open.
        final FpHeaderRequest fpHeaderRequest = new FpHeaderRequest(verifyFpInitUrl, encryptData, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                FpProgressDialog.getInstance().dismiss();
                handleValidateInitResponse(response, key, validateCallback, validateErrorCallback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                FpProgressDialog.getInstance().dismiss();
                // Transport failures carry only Volley's message and no error code.
                if (validateErrorCallback != null) {
                    validateErrorCallback.networkError(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(fpHeaderRequest, "sendVerifyFpInitReq", false);
    }

    /**
     * Only response code "0000" is success. Any other code goes to serviceError with the server's
     * code and message. A null response or null result becomes serviceError with an empty code and
     * "no_data", so missing data looks like a service failure.
     */
    private void handleValidateInitResponse(NetworkBean response, String key, ValidateCallback validateCallback, ValidateErrorCallback validateErrorCallback) {
        if (response != null && null != response.result) {
            final ServerMessageBean bean = new ServerMessageBean(response.result, key);
            // getResult may be null even when a reply arrived, hence this check before logging.
            if (bean.getResult() != null) {
                LogUtils.i("verifyfp", "bean.getResult():" + bean.getResult().toString());
            }
            if ("0000".equals(bean.getResponseCode())) {
                if (validateCallback != null) {
                    validateCallback.callback(bean.serverResponse);
                }
            } else {
                if (validateErrorCallback != null) {
                    validateErrorCallback.serviceError(bean.getResponseCode(), bean.getResponseMsg());
                }
            }
        } else {
            if (validateErrorCallback != null) {
                validateErrorCallback.serviceError("", "no_data");
            }
        }
    }

    public interface ValidateCallback {
        void callback(String serverResponse);
    }

    public interface ValidateErrorCallback {
        void networkError(String error);

        void serviceError(String errorCode, String errorMsg);
    }

}
