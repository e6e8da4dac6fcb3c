package com.mivaro.mobile.epa.logon.presenter;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.net.LogonNetworkRequest;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 短信登录注册：发送注册短信，答复中的ticket随验证码一起提交（LogonPresenter.registerAndLogin）
 */
public class LogonRequest {

    /**
     * @param riskToken 人机校验令牌，无校验时为空
     * @param riskType  人机校验类型，无校验时为空
     * @param listener  收到NetworkBean答复
     * @param pageId    发起页面的统计页面编码
     * @param pageTitle 发起页面的统计页面名
     */
    public void sendRequest(String mobile, String riskToken, String riskType, Response.Listener listener,
                            String pageId, String pageTitle) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile == null ? "" : mobile.replace(" ", ""));
        params.put("riskToken", riskToken == null ? "" : riskToken);
        params.put("riskType", riskType == null ? "" : riskType);
        params.put("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()));
        LogonHelper.reportEventStatus0(pageTitle, pageId);
        String url = LogonUrls.getInstance().getBasicServerUrl() + "login/sendRegisterSms";
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(
                new LogonNetworkRequest(null, url, LogonNetworkRequest.encodeParams(params), listener, null), this);
    }
}
