package com.mivaro.mobile.epa.modifymobile.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.logon.net.LogonNetworkRequest;
import com.mivaro.mobile.epa.modifymobile.model.EncryptedBeanRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 绑定新手机号：向新号码发送验证码，再以验证码与核验会话完成换绑
 */
public class BindRequest {

    public interface BindCallback {
        void onSuccess();

        void onError(String message);
    }

    public interface VerifyCallback {
        void onSuccess();

        void onError(String message);
    }

    /**
     * @param smsType 短信场景编码
     */
    public void sendSmsCode(String smsType, String mobile, final BindCallback callback, UomBean uomBean) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("smsType", smsType);
        params.put("mobileNo", mobile);
        post("safe/sendBindMobileSmsCode", params, new Result() {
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

    /**
     * @param type        核验方式
     * @param sessionJson 前一步核验得到的会话信息，原样带给服务端
     */
    public void bindNewMobile(String type, String mobile, String smsCode, JSONObject sessionJson,
                              final VerifyCallback callback, String smsType, UomBean uomBean) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("editType", type);
        params.put("mobileNo", mobile);
        params.put("smsCode", smsCode);
        params.put("smsType", smsType);
        params.put("session", sessionJson == null ? "{}" : sessionJson.toString());
        post("safe/bindNewMobile", params, new Result() {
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

    interface Result {
        void onSuccess();

        void onError(String message);
    }

    static void post(String path, Map<String, String> params, final Result result, UomBean uomBean) {
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, new StringBuilder(), path);
        NetworkBeanRequest request = new EncryptedBeanRequest(Request.Method.POST, url, LogonNetworkRequest.encodeParams(params),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        NetworkBean networkBean = (NetworkBean) response;
                        if ("0000".equals(networkBean.getResponseCode())) {
                            result.onSuccess();
                        } else {
                            result.onError(networkBean.getResponseMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                result.onError(VolleyErrorHelper.getMessage(error));
            }
        });
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }
}
