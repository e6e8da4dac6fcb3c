package com.mivaro.mobile.epa.transfer2;

import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.service.ServiceResponse;
import com.mivaro.mobile.epa.utils.NetworkUtils;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import text.CommonUtils2;

public class QrCodeRequest extends BaseEpaRequestHelper {

    private UpdateCallback<ServiceResponse> callback;

    /**
     * With no network this returns at once and the callback is never called.
     */
    public void requestQrCode(String bindId) {
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(EndpointConfig.getInstance().shoppingTradeUrl).append("createQRCodeContent.do?");

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "createTransferQRCode"));
        StringBuilder builder = new StringBuilder();
        builder.append("accountNo=").append(bindId);
        // The account number is encrypted, then URL-encoded. UTF-8 is always supported, so the
        // catch does not run in practice.
        String dataString = PbeCrypto.encrypt(builder.toString());
        try {
            params.add(new BasicNameValuePair("data", URLEncoder.encode(dataString, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
        }

        String url = CommonUtils2.appendUrlEncoded(params, "UTF-8", new StringBuilder().append((Object) sb));
        EpaBeanRequest2 request = new EpaBeanRequest2(url, responseListener, this);
        RequestManager.getInstance().sendRequest(request, this, false);
    }

    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // A null response, or no listener set, is dropped silently. The listener is read when
            // the response arrives, not when the request is sent.
            if (response != null) {
                if (callback != null) {
                    ServiceResponse serviceResponse = new ServiceResponse(response.getJSONObjectData());
                    callback.onUpdate(serviceResponse);
                }
            }
        }
    };

    public void setListener(UpdateCallback<ServiceResponse> listener) {
        callback = listener;
    }
}
