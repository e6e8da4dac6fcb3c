package com.mivaro.mobile.epa.paymentcode.paysuccess;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 查询支付结果的request
 */
public class PaySuccessQuery extends BaseEpaRequestHelper {
    /**
     * The URL is read once, when this object is built, and is then kept for every query it sends.
     */
    private final String baseUrl = EndpointConfig.getInstance().paySuccessUrl;

    /**
     * 查询支付结果
     *
     * @param orderId  商户订单号
     * @param callback 结果回调，请求失败时回调null
     */
    void queryPaySuccess(String orderId, final UpdateCallback<ApiResponse> callback) {
        try {
            Map<String, String> pwdParam = new HashMap<>();
            pwdParam.put("merchantOrderId", orderId);
            JSONObject json = new JSONObject(pwdParam);
            String data = json.toString();
            // Encryption comes before URL encoding, so the receiving side must URL-decode first
            // and then decrypt.
            data = PbeCrypto.encrypt(data);

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("service", "queryPaySuccess"));
            params.add(new BasicNameValuePair("data", URLEncoder.encode(data, "UTF-8")));

            String url = EpaCommonUtils.buildUrlWithParams(baseUrl, "queryPaySuccess.do?", params);
            //请求接口
            EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null,
                    new QuerySuccessListener(callback),
                    new QueryErrorListener(callback));
            // This helper is registered with RequestManager as the owner of the request.
            RequestManager.getInstance().addRequest(request, this, false);
        } catch (UnsupportedEncodingException ex) {

        }
    }

    /**
     * 请求成功的回调，把返回结果交给callback
     */
    private class QuerySuccessListener implements Response.Listener {
        private UpdateCallback<ApiResponse> callback;

        QuerySuccessListener(UpdateCallback<ApiResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Object response) {
            // Assumes EpaBeanRequest2 delivers an ApiResponse. Any other type throws
            // ClassCastException.
            ApiResponse apiResponse = (ApiResponse) response;
            JSONObject jsonObject = apiResponse.getJSONObjectData();
            new StringBuilder("url = ").append(jsonObject).toString();
            if (callback != null)
                callback.onUpdate(apiResponse);
        }
    }

    /**
     * 返回请求失败的回调
     */
    public class QueryErrorListener implements Response.ErrorListener {

        private UpdateCallback<ApiResponse> callback;

        public QueryErrorListener(UpdateCallback<ApiResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            new StringBuilder("url = ").append(VolleyErrorHelper2.getErrorMessage(error)).toString();
            if (callback == null)
                return;
            callback.onUpdate(null);
        }
    }
}
