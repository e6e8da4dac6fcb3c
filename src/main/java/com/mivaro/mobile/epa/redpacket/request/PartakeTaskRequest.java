package com.mivaro.mobile.epa.redpacket.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.Account_Interface;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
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
 * 说明：参与红包任务
 */

public class PartakeTaskRequest extends RedPacketBaseRequest {
    /**
     * Joins the current user to a red-packet task. The user's name and logon id come from the
     * account module, not from the caller. Exceptions, including those from the account lookup,
     * are logged and swallowed, so the listener then gets no call.
     */
    public void partakeTask(String orderNo, Response.Listener listener) {
        try{
            String url;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("service", "hb_partake_task"));
            Map<String, String> map = new HashMap<>();
            // The account is read at call time, so the request carries whoever is logged in when
            // partakeTask runs.
            Account_Interface account = EPAModule.getIntance(null).getAccount_interface();
            map.put("taskOrderNo", orderNo);
            map.put("channelNo", "EPP_ANDROID");
            map.put("partakeUserName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
            map.put("partakeUserAlias", account.getLogonId());
            map.put("version", RedPacketConfig.getInstance().prefix);
            params.add(new BasicNameValuePair("data", encryptParams(map)));
            url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTask/partakeTask.do?", params);
            // The page tag is fixed here and the same one GrantHongbaoRequest uses;
            // QueryOrderInfoRequest takes its tag from the caller instead.
            NetworkBeanRequest request = new NetworkBeanRequest(url, new UomBean("psq", "JR010505001100090005", "RedPacketsDetailFragment"), listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        }catch (Exception e){
            LogUtils.logException(e);
        }
    }
}
