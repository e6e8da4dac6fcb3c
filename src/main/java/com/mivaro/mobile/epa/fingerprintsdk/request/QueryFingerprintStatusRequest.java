package com.mivaro.mobile.epa.fingerprintsdk.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.fingerprintsdk.common.FpEnvConfig;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpHeaderRequest;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpStatusBean;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpSessionData;
import com.mivaro.mobile.epa.fingerprintsdk.util.RequestEncryptor;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求开通状态
 */

public class QueryFingerprintStatusRequest {


    /**
     * Queries fingerprint-pay status. Unlike the other requests it sends no outBizNo field and
     * never touches the progress dialog, so callers own any loading UI.
     */
    public void sendQueryStatusRequest(int authType, String outBizNo, final QueryStatusCallback queryStatusCallback, final QueryErrorCallback queryErrorCallback) {
        String encryptData = "";
        final String queryFpStatusUrl = FpEnvConfig.getInstance().fpPayUrl;
        // The listeners capture this per-call key to decrypt the reply to this request.
        final String key = SymCrypto.generateRandomKey();
        try {
            // The capacity of 5 rounds up to a table of 8 with a resize threshold of 6, so the
            // five entries below fit without a resize.
            Map mapParams = new HashMap(5);
            mapParams.put("authType", authType + "");
            mapParams.put("deviceId", FpSessionData.getCustomerNo());
            mapParams.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            mapParams.put("ifaaVersion", outBizNo);
            mapParams.put("serviceCode", "queryFingerprintPayStatus");
            JSONObject jsonObject = new JSONObject(mapParams);
            LogUtils.d("jsonObject：" + jsonObject.toString());
            encryptData = RequestEncryptor.encryptRequest(key, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        LogUtils.i("sendQueryFpStatusReq", "url:" + queryFpStatusUrl);
        final FpHeaderRequest fpHeaderRequest = new FpHeaderRequest(queryFpStatusUrl, encryptData, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                handleQueryStatusResponse(response, key, queryStatusCallback, queryErrorCallback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only transport failures arrive here. Failures reported inside a reply go through
                // serviceError in the handler.
                if (queryErrorCallback != null) {
                    queryErrorCallback.networkError(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(fpHeaderRequest, "sendQueryFpStatusReq", false);
    }

    /**
     * On "0000" the whole decoded FpStatusBean goes to the caller, not just a string. Other codes
     * become serviceError. A null response or null result becomes serviceError with an empty code
     * and "no_data".
     */
    private void handleQueryStatusResponse(NetworkBean response, String key, QueryStatusCallback queryStatusCallback, QueryErrorCallback queryErrorCallback) {
        if (response != null && null != response.result) {
            final FpStatusBean fpStatusBean = new FpStatusBean(response.result, key);
            // The decoded result may be null even after a successful transport, so it is checked
            // before logging.
            if (fpStatusBean.getResult() != null) {
                LogUtils.i("sendQueryFpStatusReq", "fpStatusBean.getResult():" + fpStatusBean.getResult().toString());
            }
            if ("0000".equals(fpStatusBean.getResponseCode())) {
                if (queryStatusCallback != null) {
                    queryStatusCallback.callback(fpStatusBean);
                }
            } else {
                if (queryErrorCallback != null) {
                    queryErrorCallback.serviceError(fpStatusBean.getResponseCode(), fpStatusBean.getResponseMsg());
                }
            }
        } else {
            if (queryErrorCallback != null) {
                queryErrorCallback.serviceError("", "no_data");
            }
        }
    }

    public interface QueryStatusCallback {
        void callback(FpStatusBean fpStatusBean);
    }

    public interface QueryErrorCallback {
        void networkError(String error);

        void serviceError(String errorCode, String errorMsg);
    }

}
