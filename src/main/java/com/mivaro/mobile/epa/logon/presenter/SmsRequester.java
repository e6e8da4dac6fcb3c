package com.mivaro.mobile.epa.logon.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.logon.net.LogonNetworkRequest;
import com.mivaro.mobile.epa.logon.net.SmsSendHandler;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 发送短信验证码（绑定注册页）
 */
public class SmsRequester implements SmsSendHandler.SmsService {

    /**
     * @param sceneCode 短信场景编码
     */
    public void sendVerifySms(Activity activity, String mobile, String sceneCode, Response.Listener<NetworkBean> listener,
                              Response.ErrorListener errorListener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile == null ? "" : mobile.replace(" ", ""));
        params.put("sceneId", sceneCode == null ? "" : sceneCode);
        params.put("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()));
        String url = LogonUrls.getInstance().getBasicServerUrl() + "login/sendSmsCode";
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(
                new LogonNetworkRequest(activity, url, LogonNetworkRequest.encodeParams(params), listener, errorListener), this);
    }
}
