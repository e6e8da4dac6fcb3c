package com.mivaro.mobile.epa.merchant;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.response.order.OrderResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import text.CommonUtils2;

/**
 * Holds one callback; setCallback replaces any earlier one.
 */
public class MerchantRequest extends BaseEpaRequestHelper {
    private UpdateCallback<ApiResponse> callback;

    public void setCallback(UpdateCallback<ApiResponse> callback) {
        this.callback = callback;
    }

    /**
     * <p>
     * 提交下单请求
     *
     */

    public void requestReceivablesCode(Map<String, String> payOrderInfo) {
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("service", "mcCode"));
            params.add(new BasicNameValuePair("data", builderPBEParam(payOrderInfo)));

        } catch (Exception e) {
        }
        String url = builderUrl(EndpointConfig.getInstance().receivablesCodeUrl,
                CommonUtils2.concat("createReceivablesCodeOrder", ".do?"), params);

        // A GET request, so all parameters travel in the URL built above.
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null, responseListener, this);
        RequestManager.getInstance().addRequest(request, this, false);
    }

    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // Without a callback, responses are dropped.
            if (callback != null) {
                if (response == null) {
                    // A null response is still forwarded so ResultCallback can close its progress
                    // dialog.
                    callback.onUpdate(null);
                    return;
                }
                if (response.getJSONObjectData() != null) {
                    // The parsed OrderResponse is attached as data. A response without JSON data
                    // is forwarded unchanged.
                    OrderResponse orderResponse = new OrderResponse(response.getJSONObjectData());
                    response.setData(orderResponse);
                    callback.onUpdate(response);
                } else {
                    callback.onUpdate(response);

                }
            }
        }
    };
}
