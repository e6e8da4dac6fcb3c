package com.mivaro.mobile.epa.bankcard.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.bankcard.config.TradeUrlConfig;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Posts the bank card requests to the trade server's quickPayService, as the other services of
 * this package do: encrypted JSON in, a NetworkBean out.
 */
final class TradeRequest {

    interface Reply {
        /**
         * @param bean the reply, never null
         */
        void onReply(NetworkBean bean);

        void onError(String message);
    }

    private TradeRequest() {
    }

    static void post(String action, Map<String, String> params, Object tag, final Reply reply) {
        String url = TradeUrlConfig.BASE_URL + "quickPayService/" + action;
        JSONObject json = new JSONObject(params);
        LogUtils.i("TradeRequest", url + "\n" + json.toString());
        NetworkBeanRequest request = new NetworkBeanRequest(Request.Method.POST, url,
                EpaCommonUtils.packageSymEncryptedData(json.toString()), new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                if (response == null || response.getResult() == null) {
                    reply.onError("");
                } else {
                    reply.onReply(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reply.onError(VolleyErrorHelper.getMessage(error));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, tag);
    }
}
