package com.mivaro.mobile.epa.fingerprintsdk.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.fingerprintsdk.common.FpEnvConfig;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpHeaderRequest;
import com.mivaro.mobile.epa.fingerprintsdk.model.ServerResponseBean;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpSessionData;
import com.mivaro.mobile.epa.fingerprintsdk.util.RequestEncryptor;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 指纹关闭
 */

public class CloseFingerprintPayRequest {


    /**
     * Sends the close request, encrypted with a fresh random key. Each reply path calls at most
     * one callback, and either callback may be null, in which case that outcome is dropped.
     */
    public void sendCloseFingerprintPay(int authType, String outBizNo,
                                        final String pwdType, final CloseCallback closeCallback, final CloseErrorCallback closeErrorCallback) {
        String encryptData = "";
        final String closeFpPayUrl = FpEnvConfig.getInstance().fpPayUrl;
        // The listener below captures this key so the reply is decrypted with the key that
        // encrypted this request. Every call makes its own key, so overlapping requests never
        // share one.
        final String key = SymCrypto.generateRandomKey();
        try {
            Map mapParams = new HashMap();
            mapParams.put("authType", authType + "");
            mapParams.put("deviceId", FpSessionData.getCustomerNo());
            mapParams.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            mapParams.put("ifaaVersion", outBizNo);
            mapParams.put("outBizNo", FpProxyUtils.getInstance().getOutBizNo());
            mapParams.put("serviceCode", "closeFingerprintPay");
            JSONObject jsonObject = new JSONObject(mapParams);
            LogUtils.i("closefp",
                    "jsonObject：" + jsonObject);
            encryptData = RequestEncryptor.encryptRequest(key, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        LogUtils.i("sendCloseFpPayReq", "url:" + closeFpPayUrl);
        final FpHeaderRequest fpHeaderRequest = new FpHeaderRequest(closeFpPayUrl, encryptData, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                handleCloseResponse(response, key, closeCallback, closeErrorCallback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Transport failures go to networkError with the Volley message. Replies that
                // arrive but report failure go to serviceError instead.
                if (closeErrorCallback != null) {
                    closeErrorCallback.networkError(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(fpHeaderRequest, "sendCloseFpPayReq", false);
    }

    /**
     * Only response code "0000" counts as success. A null response or null result is reported as
     * serviceError with an empty code and "no_data", so callers see missing data the same way as a
     * service failure.
     */
    private void handleCloseResponse(NetworkBean response, String key, CloseCallback closeCallback, CloseErrorCallback closeErrorCallback) {
        if (response != null && null != response.result) {
            final ServerResponseBean closeBean = new ServerResponseBean(response.result, key);
            // The decoded result can be null even when a reply arrived, so it is checked before
            // logging.
            if (closeBean.getResult() != null) {
                LogUtils.i("closefp", "closeBean.getResult():" + closeBean.getResult().toString());
            }
            if ("0000".equals(closeBean.getResponseCode())) {
                if (closeCallback != null) {
                    closeCallback.callback(closeBean.serverResponse);
                }
            } else {
                if (closeErrorCallback != null) {
                    closeErrorCallback.serviceError(closeBean.getResponseCode(), closeBean.getResponseMsg());
                }
            }
        } else {
            if (closeErrorCallback != null) {
                closeErrorCallback.serviceError("", "no_data");
            }
        }
    }

    public interface CloseCallback {
        void callback(String serverResponse);
    }

    public interface CloseErrorCallback {
        void networkError(String error);

        void serviceError(String errorCode, String errorMsg);
    }

}
