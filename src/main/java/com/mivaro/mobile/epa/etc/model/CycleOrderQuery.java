package com.mivaro.mobile.epa.etc.model;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.etc.callback.DetailCallback;
import com.mivaro.mobile.epa.etc.callback.LoginCallback2;
import com.mivaro.mobile.epa.etc.response.RaiseList;
import com.mivaro.mobile.epa.etc.ui.HelpUrlConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

public class CycleOrderQuery implements LoginCallback2 {

    private DetailCallback callback;

    public CycleOrderQuery(DetailCallback callback) {
        this.callback = callback;
    }

    /**
     * Calls queryCanCycleOrder for one card id and passes the parsed RaiseList to onDetailResult.
     */
    public void queryCycleOrder(String cardId) {
        String data = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("cardId", cardId);
            String strData = obj.toString();
            // If encryption throws, data stays "" and the request is still sent.
            data = EpaEncrypt.pbeLocalEncrypt(strData);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        String url = HelpUrlConfig.getTradeUrl() + "eppspfs/queryCanCycleOrder.do?data=" + data;
        NetworkBeanRequest mbeanRequest = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                NetworkBean bean = (NetworkBean) obj;
                // Success follows RaiseList.isSuccess(), while code and message come from the
                // bean. "-1" marks a response without a result; "-2" marks a Volley error.
                if (bean != null && bean.result != null) {
                    RaiseList list = new RaiseList(bean.getResult());
                    callback.onDetailResult(list.isSuccess(), list, bean.getResponseCode(), bean.getResponseMsg());
                } else {
                    callback.onDetailResult(false, null, "-1", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onDetailResult(false, null, "-2", VolleyErrorHelper.getMessage(error));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(mbeanRequest, this);
    }
}
