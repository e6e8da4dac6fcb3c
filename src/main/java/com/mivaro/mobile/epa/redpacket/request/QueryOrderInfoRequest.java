package com.mivaro.mobile.epa.redpacket.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 说明：根据子订单号获取订单相关信息
 */

public class QueryOrderInfoRequest extends RedPacketBaseRequest {
    /**
     * Queries order info by sub-task order number. resumePage is only the UomBean page tag and is
     * not sent to the server. Any exception while building or queueing is logged and swallowed, so
     * the listener is then never called.
     */
    public void queryOrderInfo(String resumePage, String taskOrderNo, Response.Listener<NetworkBean> listener) {
        try {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("service", "query_order_info_by_no"));
            Map<String, String> map = new HashMap<>();
            // The server key is subTaskOrderNo, although the argument is named taskOrderNo.
            map.put("subTaskOrderNo", taskOrderNo);
            map.put("version", RedPacketConfig.getInstance().prefix);
            // If encryption fails, encryptParams returns an empty string and the request still
            // goes out with an empty data value.
            params.add(new BasicNameValuePair("data", encryptParams(map)));

            String url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTask/queryOrderInfoBySubTaskOrderNo.do?", params);
            NetworkBeanRequest request = new NetworkBeanRequest(url, new UomBean("psq", resumePage, "RedPacketsDetailFragment"), listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }
}
