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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Queries the daily and monthly limit amounts for the play-help detail screen.
 */
public class PlayHelpPresenter extends RedPacketBaseRequest {

    /**
     * 查询每日每月 限额
     */
    public void queryDayAndMonthLimitAmt(Response.Listener<NetworkBean> listener) {
        try {
            List<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("service", "queryDayAndMonthLimitAmt"));

            // No parameters are needed, but the data field is still sent, built from the empty
            // map.
            HashMap<String, String> params = new HashMap<>();
            String encryptData = encryptParams(params);
            nvps.add(new BasicNameValuePair("data", encryptData));
            String url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/queryDayAndMonthLimitAmt.do?", nvps);
            UomBean uomBean = new UomBean("psq", "JR010505001100090006", "PlayHelpDetailFragment");
            // Network errors go to this object's onErrorResponse, not to listener.
            NetworkBeanRequest request = new NetworkBeanRequest(url, uomBean, listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            // An exception while building the request is only logged. Nothing is queued and
            // listener is never called.
            LogUtils.logException(e);
        }
    }

}
