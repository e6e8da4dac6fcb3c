package com.mivaro.mobile.epa.logon.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;
import com.mivaro.mobile.epa.logon.net.LogonNetworkRequest;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 第三方账号绑定：向输入的手机号或账号所绑定的手机发送验证码
 */
public class SmsCodeSender {

    public interface SmsSendCallback {
        /**
         * @param data 接收验证码的手机号（掩码）
         */
        void onSuccess(String data);

        void onFailure(String errorCode, String message);

        void onError(String message);
    }

    /**
     * @param thirdType 第三方类型，如"WECHAT"
     */
    public void sendSmsCode(Activity activity, String account, String thirdType, final SmsSendCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("account", account == null ? "" : account.replace(" ", ""));
        params.put("thirdType", thirdType == null ? "" : thirdType);
        params.put("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()));
        String url = LogonUrls.getInstance().getBasicServerUrl() + "login/sendBindSmsCode";
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(new LogonNetworkRequest(activity, url,
                LogonNetworkRequest.encodeParams(params), new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                LogonNetworkBean bean = new LogonNetworkBean(response.result);
                if (callback == null) {
                    return;
                }
                if ("0000".equals(bean.getResponseCode())) {
                    callback.onSuccess(bean.getJSONObjectData() == null ? "" : bean.getJSONObjectData().optString("telephone", ""));
                } else {
                    callback.onFailure(bean.getResponseCode(), bean.getResponseMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onError(VolleyErrorHelper.getMessage(error));
                }
            }
        }), this);
    }
}
