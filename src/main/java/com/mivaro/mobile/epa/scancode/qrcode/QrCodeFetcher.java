package com.mivaro.mobile.epa.scancode.qrcode;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the QR-code and white-link requests against the shopping trade endpoint. Both paths
 * report failure by passing null to their callback, so callbacks must accept null.
 */
public class QrCodeFetcher extends BaseEpaRequestHelper {
    /**
     * Read once when the instance is created, so a later endpoint change does not reach an
     * existing fetcher.
     */
    private final String baseUrl = EndpointConfig.getInstance().shoppingTradeUrl;

    private UpdateCallback<com.mivaro.mobile.epa.response.ApiResponse> successCallback;

    public void setSuccessCallback(UpdateCallback<com.mivaro.mobile.epa.response.ApiResponse> successCallback) {
        this.successCallback = successCallback;
    }

    /**
     * A null response or a response without JSON data goes to successCallback as null, the same as
     * a network error. Otherwise the data is replaced by an OrderResponse built from the JSON
     * before it is handed on.
     */
    private Response.Listener<com.mivaro.mobile.epa.response.ApiResponse> qrCodeListener = new Response.Listener<com.mivaro.mobile.epa.response.ApiResponse>() {
        @Override
        public void onResponse(com.mivaro.mobile.epa.response.ApiResponse response) {
            if (response == null || response.getJSONObjectData() == null ) {
                successCallback.onUpdate(null);
                return;
            }

            JSONObject data = response.getJSONObjectData();

            com.mivaro.mobile.epa.order.OrderResponse qrCodeResponse = new com.mivaro.mobile.epa.order.OrderResponse(data);
            response.setData(qrCodeResponse);
            successCallback.onUpdate(response);
        }
    };

    private Response.ErrorListener qrCodeErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The error message is shown to the user before the callback gets null.
            ToastUtil.showMessage(VolleyErrorHelper2.getMessage(error));
            successCallback.onUpdate(null);
        }
    };

    /**
     * Sends the device fields encrypted with PbeCrypto as the data parameter. consumeAppData goes
     * into the url parameter.
     */
    public void requestQrCode(String consumeAppData) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("terminalNo", DeviceInfoUtil.getDeviceId(EPApp.instance));
            requestData.put("phoneSystem", "ANDROID");
            requestData.put("bundleID", EPApp.instance.getPackageName());
        } catch (JSONException e) {

        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(baseUrl).append("getQRCodeContent.do?accountNo=");

            // The cast expects RandomPassManager to currently hold an ExchangeRmdNumBean.
            sb.append(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            // consumeAppData is URL-encoded as UTF-8 so its own separators do not break the outer
            // query string.
            sb.append("&url=").append(URLEncoder.encode(consumeAppData, "utf-8"))
                    .append("&deviceId=").append(DeviceInfoUtil.getDeviceId(EPApp.instance))
                    .append("&data=").append(PbeCrypto.encrypt(requestData.toString()));

            EpaBeanRequest2 request = new EpaBeanRequest2(sb.toString(), qrCodeListener, qrCodeErrorListener);
            RequestManager.getInstance().addToRequestQueue(request, this, false);
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }
    }

    private UpdateCallback<com.mivaro.mobile.epa.response.ApiResponse> resultCallback;

    public void setResultCallback(UpdateCallback<com.mivaro.mobile.epa.response.ApiResponse> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Copies responseCode, status and responseMsg from the JSON data onto the response before
     * passing it to resultCallback.
     */
    private Response.Listener<com.mivaro.mobile.epa.response.ApiResponse> whiteLinkListener = new Response.Listener<com.mivaro.mobile.epa.response.ApiResponse>() {
        @Override
        public void onResponse(com.mivaro.mobile.epa.response.ApiResponse response) {
            if (response == null || response.getJSONObjectData() == null ) {
                resultCallback.onUpdate(null);
                return;
            }
            try {
                JSONObject data = response.getJSONObjectData();
                response.setResponseCode(data.getString("responseCode"));
                response.setIsSuccess(data.getString("status"));
                response.setParamResult(data.getString("responseMsg"));
                resultCallback.onUpdate(response);
            } catch (JSONException e) {
                e.printStackTrace();
                resultCallback.onUpdate(null);
            }
        }
    };

    private Response.ErrorListener whiteLinkErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper2.getMessage(error));
            resultCallback.onUpdate(null);
        }
    };

    /**
     * GET request with no body. The answer goes to resultCallback, which is kept apart from the
     * QR-code callback.
     */
    public void validateWhiteLink(String consumeUrl) {
        try {
            String sb = baseUrl + "validWhiteLink.do?"
                    + "url=" + URLEncoder.encode(consumeUrl, "utf-8")
                    + "&platForm=02"
                    + "&version=" + EpaUtils.getVersionName(EPApp.instance);
            EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, sb, null, whiteLinkListener, whiteLinkErrorListener);
            RequestManager.getInstance().addToRequestQueue(request, this, false);
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }
    }

}
