package com.mivaro.mobile.epa.etc.model;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.etc.callback.AccountCallback;
import com.mivaro.mobile.epa.etc.callback.ItemCallback;
import com.mivaro.mobile.epa.etc.response.CardStateResponse;
import com.mivaro.mobile.epa.etc.ui.HelpUrlConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

/**
 * Queries a card's status by card id and order id and reports every outcome through onItemResult.
 */
public class CardStatusQuery implements AccountCallback {

    private ItemCallback callback;

    public CardStatusQuery(ItemCallback callback) {
        this.callback = callback;
    }

    public void queryCardStatus(String cardId, String orderId) {
        String data = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("cardId", cardId);
            obj.put("orderId", orderId);
            String strData = obj.toString();
            // If encryption throws, data stays "" and the request is still sent.
            data = EpaEncrypt.pbeLocalEncrypt(strData);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        String url = HelpUrlConfig.getTradeUrl() + "eppspfs/queryCardStatus.do?data=" + data;
        NetworkBeanRequest mbeanRequest = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean bean = (NetworkBean) response;
                // Success follows CardStateResponse.isSuccess(), but code and message come from
                // the outer bean. "-1" marks a response without a result; "-2" marks a Volley
                // error with its message.
                if (bean != null && bean.result != null) {
                    CardStateResponse detail = new CardStateResponse(bean.getResult());
                    callback.onItemResult(detail.isSuccess(), detail, bean.getResponseCode(), bean.getResponseMsg());
                } else {
                    callback.onItemResult(false, null, "-1", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onItemResult(false, null, "-2", VolleyErrorHelper.getMessage(error));

            }
        });
        // Queued without cache so each status check reaches the server.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(mbeanRequest, this);
    }
}
