package com.mivaro.mobile.paysdk.pay.password.jotpay;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.paySwitch.RetrieveResultListener;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import lombok.SneakyThrows;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import java.io.UnsupportedEncodingException;

/**
 * Sends two kinds of encrypted POST. Both response listeners call callback, so it must be set
 * before a request is sent.
 */
public class JotPaySettingRequest extends BaseRequestListener {
    public RetrieveResultListener callback;

    //极速支付签约结果
    private Response.Listener<CashierBean> simplePwdListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean cashierBean) {
            try {
                // "0000" is success; any other code passes the server message on.
                if ("0000".equals(cashierBean.getResponseCode())) {

                    callback.onSuccess();

                } else {

                    callback.onError(cashierBean.getResponseMsg());
                }
            } catch (Exception e) {
                // Any exception in handling becomes this generic message, including one thrown
                // from callback.onSuccess.
                callback.onError("开通失败");
            }

        }
    };

    private Response.Listener<CashierBean> jotPaySettingListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean cashierBean) {


            if ("0000".equals(cashierBean.getResponseCode())) {

                callback.onSuccess();

            } else {

                callback.onError(cashierBean.getResponseMsg());

            }


        }
    };

    /**
     * 设置闪付（签约）
     */
    @SneakyThrows
    public void setJotPay(Bundle params) {


        String requestUrl = UrlConfig.getInstance().baseUrl + "user/jotPaySetting.do?";

        Map requestMap;
        Map<String, String> paramMap = new HashMap<>();
        // Only this field is sent; it is null if the bundle lacks it.
        paramMap.put("openJotPay", params.getString("openJotPay"));


        // The JSON is encrypted whole. Only the parameters added by addSymmetryParams go into the
        // form.
        String param = JSON.toJSONString(paramMap);
        requestMap = new HashMap<>();
        //加密标志
        SymmetricCrypto.addSymmetryParams(requestMap, SymmetricCrypto.encrypt(param));

        CashierBeanRequest request = null;
        try {
            request = new CashierBeanRequest(Request.Method.POST, requestUrl, requestMap, jotPaySettingListener,
                    new RequestErrorListener(this));
        } catch (UnsupportedEncodingException e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    /**
     * 签约支付密码
     */
    @SneakyThrows
    public void registSimplePwd(Bundle params) {

        String requestUrl = UrlConfig.getInstance().baseUrl + "simpwd/registSimplePwd.do?";
        Map<String, String> requestMap = new HashMap<>();
        String param = CommonUtils2.putBundleString(params, "payOrderId", requestMap, "payOrderId", "paymentSimplepwd");
        requestMap.put("paymentSimplepwd", param);
        requestMap.put("uuid", params.getString("uuid"));
        requestMap.put("supportSecurityKeyboard", PaySwitchConfig.getSignMode());
        // The whole map, uuid and sign mode included, is encrypted, so none of it is sent as plain
        // form fields.
        String reqString = JSON.toJSONString(requestMap);
        Map<String, String> reqMap = new HashMap<>();
        SymmetricCrypto.addSymmetryParams(reqMap, SymmetricCrypto.encrypt(reqString));


        CashierBeanRequest request = null;
        try {
            request = new CashierBeanRequest(Request.Method.POST, requestUrl, reqMap, simplePwdListener, new RequestErrorListener(this));
        } catch (UnsupportedEncodingException e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }
}
