package com.mivaro.mobile.epa.bankcard.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * PayPwdService
 * 支付密码校验相关服务
 */
public class PayPwdService {

    /**
     * 验证支付密码
     *
     * @param inputPassword
     */
    public void validatePayPwd(String pwdType, String inputPassword, final PayPwdCallback callback) {
        // The password is sent under key "passWord". businessType is always empty, and appToken
        // comes from RiskTokenUtil.
        HashMap<String, String> reqParams = CommonUtils2.mapOfTwoPairsSimple("pwdType", pwdType,
                "passWord", inputPassword);
        reqParams.put("businessType", "");
        reqParams.put("appToken", RiskTokenUtil.getInstance().getToken());

        JSONObject jsonParams = new JSONObject(reqParams);

        final StringBuilder pathPayPassword = new StringBuilder();
        // buildServerUrl yields the "paymentPassWord/" base. validatePayPwd.do? is appended after
        // it.
        final String url1 = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.trade, pathPayPassword,
                "paymentPassWord/");

        final StringBuffer urlVerifySms = new StringBuffer(url1);
        urlVerifySms.append("validatePayPwd.do?");

        NetworkBeanRequest jsonReq = new NetworkBeanRequest(Request.Method.POST, urlVerifySms.toString(),
                EpaCommonUtils.packageSymEncryptedData(jsonParams.toString()), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                handleValidateResponse(networkBean, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFail("", VolleyErrorHelper.getMessage(error));
                }
            }
        }
        );
        // Queued without a tag, unlike CardBinService.
        VolleyRequestController.getInstance().addToRequestQueue(jsonReq);
    }


    /**
     * The callback may be null, and every branch checks it. A null bean or result reports "" and
     * "no_data". On code 0000 the whole NetworkBean goes to onSuccess, so callers read the result
     * themselves; other codes pass the server's code and message.
     */
    private void handleValidateResponse(NetworkBean networkBean, PayPwdCallback callback) {
        if (networkBean == null || networkBean.getResult() == null) { //提示请求失败
            if (callback != null) {
                callback.onFail("", "no_data");
            }
            return;
        }
        if ("0000".equals(networkBean.getResponseCode())) {
            LogUtils.d("sendVerifyPwdReq", "onResponse: " + networkBean.getResult().toString());
            if (callback != null) {
                callback.onSuccess(networkBean);
            }
        } else {
            if (callback != null) {
                callback.onFail(networkBean.getResponseCode(), networkBean.getResponseMsg());
            }
        }
    }

    public interface PayPwdCallback {
        void onSuccess(NetworkBean networkBean);

        void onFail(String errorCode, String errorMsg);
    }
}
