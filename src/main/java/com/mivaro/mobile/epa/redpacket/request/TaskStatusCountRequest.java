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
 * 说明：查询任务状态达成数量
 */

public class TaskStatusCountRequest extends RedPacketBaseRequest {
    /**
     * resumePage is only the page tag, and status is sent as queryType. Exceptions are logged and
     * swallowed, so the listener is then not called.
     */
    public void queryTaskStatusReachCount(String resumePage, String status, Response.Listener<NetworkBean> listener) {
        try {
            String url;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("service", "query_task_status_reach_count"));
            Map<String, String> map = new HashMap<>();
            map.put("queryType", status);
            map.put("version", RedPacketConfig.getInstance().prefix);
            // If encryption fails, data is empty and the request is still sent.
            params.add(new BasicNameValuePair("data", encryptParams(map)));
            url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/queryTaskStatusReachCount.do?", params);
            NetworkBeanRequest request = new NetworkBeanRequest(url, new UomBean("psq", resumePage, "RedPacketsPublishFragment"), listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
