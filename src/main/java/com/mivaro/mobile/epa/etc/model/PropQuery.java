package com.mivaro.mobile.epa.etc.model;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.etc.callback.ConfirmCallback;
import com.mivaro.mobile.epa.etc.callback.ListCallback;
import com.mivaro.mobile.epa.etc.response.RechargeConfig;
import com.mivaro.mobile.epa.etc.ui.HelpUrlConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PropQuery implements ConfirmCallback {

    private ListCallback callback;

    public PropQuery(ListCallback callback) {
        this.callback = callback;
    }

    /**
     * Requests the "etc" common properties, sent as {"commonProp":["etc"]}, and delivers a
     * RechargeConfig through onHelpInfoLoaded.
     */
    public void queryProp() {
        String data = "";
        try {
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            array.put("etc");
            obj.put("commonProp", array);
            String strData = obj.toString();
            data = EpaEncrypt.pbeLocalEncrypt(strData);
        } catch (Exception e) {
            // If encryption throws, data stays "" and the request is still sent.
            LogUtils.logException(e);
        }
        String url = HelpUrlConfig.getTradeUrl() + "eppspfs/queryPropViaScm.do?data=" + data;
        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean bean = (NetworkBean) response;
                // Unlike the other queries, code and message come from the parsed RechargeConfig,
                // not the bean. "-1" marks a response without a result; "-2" marks a Volley error.
                if (bean != null && bean.result != null) {
                    RechargeConfig config = new RechargeConfig(bean.getResult());
                    callback.onHelpInfoLoaded(config.isSuccess(), config, config.getResponseCode(), config.getResponseMsg());
                } else {
                    callback.onHelpInfoLoaded(false, null, "-1", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onHelpInfoLoaded(false, null, "-2", VolleyErrorHelper.getMessage(error));

            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }
}
