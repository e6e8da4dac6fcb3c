package com.mivaro.mobile.epa.modifymobile.request;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 邮箱账号绑定手机号：检查号码、发送并校验验证码、绑定
 */
public class ModifyMobileRequest {

    public interface SendCodeCallback {
        void onSuccess();

        void onError(String message);
    }

    public interface BindCallback {
        void onSuccess();

        void onError(String message);
    }

    /**
     * 号码可否绑定（未被其他账号占用）
     */
    public void checkMobile(String mobile, final SendCodeCallback callback, UomBean uomBean) {
        BindRequest.post("safe/checkBindMobile", params("mobileNo", mobile), new BindRequest.Result() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        }, uomBean);
    }

    public void sendSmsCode(String smsType, String mobile, final SendCodeCallback callback, UomBean uomBean) {
        new BindRequest().sendSmsCode(smsType, mobile, new BindRequest.BindCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        }, uomBean);
    }

    public void submitSmsCode(String smsType, String mobile, String smsCode, final BindCallback callback, UomBean uomBean) {
        Map<String, String> params = params("mobileNo", mobile);
        params.put("smsType", smsType);
        params.put("smsCode", smsCode);
        BindRequest.post("safe/checkBindMobileSmsCode", params, new BindRequest.Result() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        }, uomBean);
    }

    public void bindMobile(String mobile, final BindCallback callback, UomBean uomBean) {
        BindRequest.post("safe/bindMobile", params("mobileNo", mobile), new BindRequest.Result() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        }, uomBean);
    }

    private static Map<String, String> params(String key, String value) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
