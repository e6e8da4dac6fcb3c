package com.mivaro.mobile.epa.launcher.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.launcher.home.model.MesCommandBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomeMesCommandHelper extends BaseEpaRequestHelper {

    private UpdateCallback<MesCommandBean> mCommandListener;

    public void requestCommand(final String mesCommand) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().basicFtisUrl,
                "command/recognizeCommand");
        // 随机密钥：加密请求体，并用于解密响应
        final String pwd = SymCrypto.generateRandomKey();
        String body = "";
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("mesCommand", mesCommand);
            // If building or encrypting the body throws, body stays empty and the request is still
            // queued.
            body = com.mivaro.mobile.epa.common.helper.CommonUtils2.encryptNetworkRequest(pwd, new JSONObject(map).toString());
        } catch (Exception e) {
        }
        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(Request.Method.POST, url, new Response.Listener<ApiResponse>() {

            @Override
            public void onResponse(ApiResponse response) {
                // The key is captured per call, so each response is decrypted with the same random
                // key that encrypted its own request, even when several requests overlap.
                onInfoResponse(response, pwd);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }, body);
        RequestManager.getInstance().addToRequestQueue(epaBeanRequest, this, false);

    }

    private void onInfoResponse(ApiResponse response, String pwd) {
        if (response == null || response.getJSONObjectData() == null) {
            return;
        }
        SingleDecryptNetworkBean decryptBean = new SingleDecryptNetworkBean(response.getJSONObjectData(), pwd);
        // The listener hears only a decrypted "0000" code with a non-null result; any other code,
        // missing data or network error produces no callback.
        if ("0000".equals(decryptBean.getResponseCode()) && mCommandListener != null) {
            JSONObject jsonObject = decryptBean.getResult();
            if (jsonObject != null) {
                MesCommandBean msg = new MesCommandBean(jsonObject);
                mCommandListener.onUpdate(msg);
            }
        }
    }

    /**
     * One listener at a time; it is read when the response arrives, so replacing it redirects
     * responses still in flight.
     */
    public void setCommandListener(UpdateCallback<MesCommandBean> pListener) {
        mCommandListener = pListener;
    }

}
