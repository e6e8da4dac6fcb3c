package com.mivaro.mobile.epa.redpacket.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.model.RedPacketGraduateInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Requests behind the red packet lists: the queryJotPay check, the sorted lucky red packet list
 * and the paged my-task list.
 */
public class RedPacketListController extends RedPacketBaseRequest {
    /**
     * Receives parsed queryJotPay results, and is called only when the response code is "0000".
     */
    private NetDataListener<RedPacketGraduateInfo> dataListener;
    /**
     * Holds the listener of the latest paged query. A later query replaces it.
     */
    private Response.Listener<NetworkBean> pageListener;
    /**
     * 查询 queryJotPay 的响应监听
     */
    private Response.Listener<NetworkBean> responseListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean response) {
            if (response != null) {
                // A non-"0000" code is only logged and dataListener is not called. A null response
                // is dropped with no callback at all.
                if (!"0000".equals(response.getResponseCode())) {
                    LogUtils.e(response.getResponseMsg());
                } else {
                    if (dataListener != null) {
                        RedPacketGraduateInfo info = new RedPacketGraduateInfo();
                        // A JSON parse failure is ignored, and dataListener still receives the
                        // info object in whatever state parsing left it.
                        try {
                            JSONObject result = response.getResult();
                            info.parseResponse(result);
                        } catch (JSONException e) {

                        }
                        dataListener.onUpdate(info);
                    }
                }
            }
        }
    };

    /**
     * Calls super first, then sends null to the last paged listener. queryJotPay errors also land
     * here, since its request uses this as the error listener.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if (pageListener != null) {
            pageListener.onResponse(null);
        }
    }

    public void setDataListener(NetDataListener<RedPacketGraduateInfo> listener) {
        dataListener = listener;
    }

    public void queryJotPay() {
        ArrayList<NameValuePair> nvps = new ArrayList<>();
        JSONObject json = CommonUtils2.addNameValue("service", "queryJotPay", nvps);
        String encryptData = EpaEncrypt.pbeLocalEncrypt(json.toString());
        nvps.add(new BasicNameValuePair("data", encryptData));

        String url = builderUrl(Environment_Config.getInstance().ftisUrl, "paytype/queryJotPay.do?", nvps);
        UomBean uomBean = new UomBean("psq", "JR010505001100090004", "UnjoinRedPacketsNewFragment");
        NetworkBeanRequest stringBeanRequest = new NetworkBeanRequest(url, uomBean, responseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(stringBeanRequest, this);
    }

    /**
     * 排序列表-任务类型 红包类型
     * 排序类型 查询时间 分页
     */
    public void querySortedLuckyRedPackets(RedPacketConfig.ProductType productType, RedPacketConfig.SortOrder sortOrder,
                                           RedPacketConfig.TaskType queryHbType,
                                           String lastDataSortValue, String lastDataOrderNo,
                                           String pageNum, String currentPage, String queryTime,
                                           Response.Listener<NetworkBean> listener) {
        try {
            // Stored before the request is built, so a network error reaches this listener through
            // onErrorResponse.
            this.pageListener = listener;
            List<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("service", "sort_by_lucky_red_packet"));

            Map<String, String> params = new HashMap<>();
            params.put("pageNum", pageNum);
            params.put("currentPage", currentPage);
            params.put("lastDataSortValue", lastDataSortValue);
            params.put("lastDataOrderNo", lastDataOrderNo);
            // productType, queryHbType and sortOrder must be non-null, because getType() is called
            // on each to fill queryTaskType, hbType and sortType.
            params.put("queryTaskType", productType.getType());
            params.put("hbType", queryHbType.getType());
            params.put("sortType", sortOrder.getType());
            params.put("queryTime", queryTime);
            params.put("version", RedPacketConfig.getInstance().prefix);
            JSONObject jsonObject = new JSONObject(params);
            String encryptedData = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            // A null encryption result becomes "" so that URLEncoder.encode does not throw.
            encryptedData = encryptedData == null ? "" : encryptedData;
            nvps.add(new BasicNameValuePair("data", URLEncoder.encode(encryptedData, "UTF-8")));

            String url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/sortByLuckyRedPacket.do?", nvps);
            UomBean uomBean = new UomBean("psq", "JR010505001100090004", "UnjoinRedPacketsNewFragment");
            NetworkBeanRequest request = new NetworkBeanRequest(url, uomBean, listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 分页查询我的任务信息
     */
    public void queryMyTaskInfoPage(RedPacketConfig.TaskStatus context, String queryType, String currentPage, String pageNum, String lastDataTimeStamp, String queryPriority, Response.Listener<NetworkBean> listener) {
        try {
            this.pageListener = listener;
            List<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("service", "query_task_info_by_page_my"));

            Map<String, String> params = new HashMap<>();
            params.put("pageNum", pageNum);
            params.put("currentPage", currentPage);
            params.put("queryType", queryType);
            // context must be non-null. Its getType() code is sent as queryTaskStatus.
            params.put("queryTaskStatus", context.getType());
            params.put("version", RedPacketConfig.getInstance().prefix);
            params.put("lastDataTimeStamp", lastDataTimeStamp);
            params.put("queryPriority", queryPriority);
            JSONObject jsonObject = new JSONObject(params);
            String encryptedData = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()) == null
                    ? "" : EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            encryptedData = encryptedData == null ? "" : encryptedData;
            nvps.add(new BasicNameValuePair("data", URLEncoder.encode(encryptedData, "UTF-8")));
            String url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/queryTaskInfoByPageMy.do?", nvps);
            UomBean uomBean = new UomBean("psq", "JR010505001100090004", "MyCreateRedPacketsFragment");
            NetworkBeanRequest request = new NetworkBeanRequest(url, uomBean, listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
