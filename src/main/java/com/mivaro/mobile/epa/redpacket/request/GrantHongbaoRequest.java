package com.mivaro.mobile.epa.redpacket.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.Account_Interface;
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

/**
 * 说明：发放红包
 */

public class GrantHongbaoRequest extends RedPacketBaseRequest {
    /**
     * Grants the red packets of a task order. The acting user's logon id is read from the account
     * module at call time. Exceptions are logged and swallowed, so the listener may never run.
     */
    public void grantHongbao(String taskOrderNo, Response.Listener<NetworkBean> listener) {
        try {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("service", "grant_hongbao"));
            Map<String, String> map = new HashMap<>();
            Account_Interface account = EPAModule.getIntance(null).getAccount_interface();
            map.put("userAlias", account.getLogonId());
            map.put("taskOrderNo", taskOrderNo);
            map.put("version", RedPacketConfig.getInstance().prefix);
            // If encryption fails, data is an empty string and the request is still sent.
            params.add(new BasicNameValuePair("data", encryptParams(map)));
            String url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/grantHongbao.do?", params);
            NetworkBeanRequest request = new NetworkBeanRequest(url, new UomBean("psq", "JR010505001100090005", "RedPacketsDetailFragment"), listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
