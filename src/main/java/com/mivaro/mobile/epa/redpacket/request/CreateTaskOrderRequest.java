package com.mivaro.mobile.epa.redpacket.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.Account_Interface;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig.TaskType;
import com.mivaro.mobile.epa.redpacket.view.RedPacketPublishBase.PublishInfo;
import com.mivaro.mobile.epa.redpacket.view.RedPacketPublishBase.PublishParams;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 说明：创建任务订单
 */

public class CreateTaskOrderRequest extends RedPacketBaseRequest {
    /**
     * For NUMBERTASK the fields come from params; for every other type they come from info, mapped
     * onto the server keys listed. Only the object the chosen branch reads is used, so the other
     * may be null. type must not be null.
     */
    public void createTaskOrder(TaskType type, PublishParams params, PublishInfo info, Response.Listener<NetworkBean> listener) {
        try {
            List<NameValuePair> pairs = new ArrayList<>();
            pairs.add(new BasicNameValuePair("service", "hb_create_task_order_new"));
            // Declared as a raw Map so values that are not Strings can be put. JSONObject keeps
            // each value's own type in the JSON.
            Map map = new HashMap<>();
            Account_Interface account = EPAModule.getIntance(null).getAccount_interface();
            map.put("userName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
            map.put("userAlias", account.getLogonId());
            map.put("hbType", type.getType());
            if (type == TaskType.NUMBERTASK) {
                map.put("hbTheme", params.theme);
                map.put("singleAmount", params.money);
                map.put("personNum", params.count);
                map.put("showType", params.isHall);
            } else {
                map.put("hbTheme", info.orderNo);
                map.put("singleAmount", info.shareUrl);
                map.put("grantNum", info.secretCode);
                // If deadline is a null object, this sends the text "null".
                map.put("taskEndTime", "" + info.deadline);
                map.put("showType", info.taskId);
            }
            map.put("channelNo", "EPP_ANDROID");
            map.put("version", RedPacketConfig.getInstance().prefix);
            // The payload is JSON here, not the key=value string encryptParams builds. It is
            // encrypted first and then URL-encoded, so the encrypted text is made fit for the URL.
            JSONObject jsonObject = new JSONObject(map);
            String data = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            data = URLEncoder.encode(data, "UTF-8");
            pairs.add(new BasicNameValuePair("data", data));
            String url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTask/createTaskOrderNew.do?", pairs);
            NetworkBeanRequest request = new NetworkBeanRequest(url, new UomBean("psq", "JR010505001100090002", "RedPacketsPublishFragment"), listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            LogUtils.logException(e);

        }
    }
}
