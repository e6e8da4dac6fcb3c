package com.mivaro.mobile.epa.redpacket.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Fetches advertisement view data for the red packet hall.
 */
public class RedPacketAdRequester extends RedPacketBaseRequest {

    public void queryAdvertView(String advertType, Response.Listener<NetworkBean> listener) {
        try {
            List<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("service", "queryAdvertView"));

            Map<String, String> param = new HashMap<>();
            param.put("advertType", advertType);
            JSONObject jsonObject = new JSONObject(param);
            // Here data is the plain JSON text, e.g. {"advertType":"..."}, with no encryption
            // step.
            nvps.add(new BasicNameValuePair("data", jsonObject.toString()));
            String url = builderUrl(Environment_Config.getInstance().ftisUrl, "preview/queryAdvertView.do?", nvps);
            UomBean uomBean = new UomBean("psq", "JR010505001100090004", "RedPacketsHallFragment");
            // Errors reach this object's onErrorResponse, so listener only ever sees responses.
            NetworkBeanRequest request = new NetworkBeanRequest(url, uomBean, listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            // A failure while building the request is only logged, and nothing is queued.
            LogUtils.logException(e);
        }
    }


}
