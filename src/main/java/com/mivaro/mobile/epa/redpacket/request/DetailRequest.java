package com.mivaro.mobile.epa.redpacket.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Queries a task order's detail and the pages of its sub-task list.
 */
public class DetailRequest extends RedPacketBaseRequest {

    /**
     * Set only by queryTaskDetail. onErrorResponse passes null to it for any request that uses
     * this object as its error listener.
     */
    private Response.Listener<NetworkBean> listener;

    /**
     * 查询任务订单详情
     *
     * @param taskOrderNo 任务订单号
     * @param listener    响应监听器
     */
    public void queryTaskDetail(String taskOrderNo, Response.Listener<NetworkBean> listener) {
        try {
            // Stored before anything can throw, so a later network error still reaches this
            // listener.
            this.listener = listener;
            List<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("service", "query_task_detail_by_task_order_no_new"));

            Map<String, String> params = new HashMap<>();
            params.put("taskOrderNo", taskOrderNo);
            params.put("userAlias", EPAModule.getIntance(null).getAccount_interface().getLogonId());
            // channelNo is fixed to EPP_ANDROID for both queries.
            params.put("channelNo", "EPP_ANDROID");
            params.put("version", RedPacketConfig.getInstance().prefix);
            JSONObject jsonObject = new JSONObject(params);
            String encryptedData = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            // A null encryption result becomes "" so that URLEncoder.encode does not throw a
            // NullPointerException.
            encryptedData = encryptedData == null ? "" : encryptedData;

            // URL-encoded in UTF-8 so reserved characters in the ciphertext are escaped.
            nvps.add(new BasicNameValuePair("data", URLEncoder.encode(encryptedData, "UTF-8")));

            String url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/queryTaskDetailByTaskOrderNoNew.do?", nvps);
            UomBean uomBean = new UomBean("psq", "JR010505001100090005", "RedPacketsDetailFragment");
            NetworkBeanRequest request = new NetworkBeanRequest(url, uomBean, listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Failures reach the stored detail listener as onResponse(null) after the base class handling.
     * Callers must check for null.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if (listener != null) {
            listener.onResponse(null);
        }
    }

    /**
     * The listener is not stored and no userAlias is sent. Errors are routed through
     * onErrorResponse like the detail query's.
     */
    public void querySubTaskList(String queryTime, String orderNo, String pageNum,
                                 String currentPage, Response.Listener<NetworkBean> listener) {
        try {
            List<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("service", "query_sub_task_list_by_task_order_no_new"));

            Map<String, String> params = new HashMap<>();
            params.put("taskOrderNo", orderNo);
            params.put("channelNo", "EPP_ANDROID");
            params.put("queryTime", queryTime);
            params.put("pageNum", pageNum);
            params.put("currentPage", currentPage);
            params.put("version", RedPacketConfig.getInstance().prefix);
            JSONObject jsonObject = new JSONObject(params);
            String encryptedData = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            encryptedData = encryptedData == null ? "" : encryptedData;
            nvps.add(new BasicNameValuePair("data", URLEncoder.encode(encryptedData, "UTF-8")));
            String url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/querySubTaskListByTaskOrderNoNew.do?", nvps);
            UomBean uomBean = new UomBean("psq", "JR010505001100090005", "RedPacketsDetailFragment");
            NetworkBeanRequest request = new NetworkBeanRequest(url, uomBean, listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
