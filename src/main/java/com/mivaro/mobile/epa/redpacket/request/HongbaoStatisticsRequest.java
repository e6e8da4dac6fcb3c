package com.mivaro.mobile.epa.redpacket.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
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
 * 说明：红包统计信息请求
 */

public class HongbaoStatisticsRequest extends RedPacketBaseRequest {
    /**
     * @param listener
     * @description 查询红包统计信息
     */

    public void queryHongbaoStatistics(String resumePage, Response.Listener<NetworkBean> listener) {
        // Here resumePage is sent as queryTime and the page tag is fixed. Exceptions are logged
        // and swallowed, so the listener is then not called.
        try {
            String url;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("service", "query_user_hongbao_statistics_details"));
            Map<String, String> map = new HashMap<>();
            map.put("queryTime", resumePage);
            map.put("version", RedPacketConfig.getInstance().prefix);
            params.add(new BasicNameValuePair("data", encryptParams(map)));
            url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/queryUserHongbaoStatisticsDetails.do?", params);
            NetworkBeanRequest request = new NetworkBeanRequest(url, new UomBean("psq", "JR010505001100090003", "MyRedPacketsFragment"), listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * @param error
     * @description 服务器出现异常
     */

    @Override
    public void onErrorResponse(VolleyError error) {
        // super shows a toast when context is set and dismisses the progress dialog. Only the
        // stored queryHistoryRecords listener then receives null. The queryHongbaoStatistics
        // listener is never stored, so it gets nothing on error.
        super.onErrorResponse(error);
        if (listener != null) {
            listener.onResponse(null);
        }
    }

    /**
     * Holds only the last listener passed to queryHistoryRecords. With overlapping calls, an error
     * from an earlier call goes to the later listener.
     */
    private Response.Listener<EPABean> listener;

    /**
     * This method has no try/catch, so exceptions from building the request reach the caller.
     */
    public void queryHistoryRecords(String taskStatus, String queryTime, String pageNum, String pageSize, Response.Listener<EPABean> listener) {
        this.listener = listener;
        String url;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "query_user_history_record_details"));
        Map<String, String> map = new HashMap<>();
        map.put("queryTime", queryTime);
        // The server keys differ from the argument names. With pageNum "2" and pageSize "10", the
        // request sends currentPage=2 and pageNum=10.
        map.put("currentPage", pageNum);
        map.put("pageNum", pageSize);
        map.put("taskStatus", taskStatus);
        map.put("version", RedPacketConfig.getInstance().prefix);
        params.add(new BasicNameValuePair("data", encryptParams(map)));
        url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/queryUserHistoryRecordDetails.do?", params);
        EpaBeanRequest request = new EpaBeanRequest(Request.Method.GET, url, null, listener, this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }
}
