package com.mivaro.mobile.epa.redpacket.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Grabs a red packet of the given task order for the logged-in user.
 */
public class TimeRobRequest extends RedPacketBaseRequest {
    /**
     * 抢红包
     */
    public void grabHongbao(String taskOrderNo, Response.Listener<NetworkBean> listener) {
        try {
            List<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("service", "grabHongbao"));

            Map<String, String> params = new HashMap<>();
            // The logon ID is read at call time, so the grab is made for whoever is logged in when
            // the method runs.
            params.put("userAlias", EPAModule.getIntance(null).getAccount_interface().getLogonId());
            params.put("taskOrderNo", taskOrderNo);
            params.put("version", RedPacketConfig.getInstance().prefix);
            JSONObject jsonObject = new JSONObject(params);
            // The payload holds userAlias, taskOrderNo and version. Its encrypted text goes into
            // data as returned, with no URL-encoding step.
            String encryptedData = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            nvps.add(new BasicNameValuePair("data", encryptedData));

            String url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/grabHongbao.do?", nvps);
            UomBean uomBean = new UomBean("psq", "JR010505001100090005", "RedPacketsDetailFragment");
            // Network errors go to this object's onErrorResponse, not to listener.
            NetworkBeanRequest request = new NetworkBeanRequest(url, uomBean, listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            // Any exception while building the request is only logged. Nothing is queued and
            // listener is never called.
            LogUtils.logException(e);
        }
    }
}
