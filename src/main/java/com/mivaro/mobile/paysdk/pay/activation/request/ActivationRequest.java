package com.mivaro.mobile.paysdk.pay.activation.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import java.io.UnsupportedEncodingException;

public class ActivationRequest extends BaseRequestListener {

    private UpdateCallback<CashierBean> sendCodeCallback;

    private UpdateCallback<CashierBean> verifyCodeCallback;

    private UpdateCallback<CashierBean> completeInfoCallback;

    /**
     * Each listener forwards only if a callback has been set; otherwise the response is dropped.
     */
    private Response.Listener<CashierBean> sendCodeListener = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean result) {
            if (sendCodeCallback != null) {
                sendCodeCallback.onUpdate(result);
            }
        }
    };

    private Response.Listener<CashierBean> verifyCodeListener = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean result) {
            if (verifyCodeCallback != null) {
                verifyCodeCallback.onUpdate(result);
            }
        }
    };

    private Response.Listener<CashierBean> completeInfoListener = new Response.Listener<CashierBean>() {

        @Override
        public void onResponse(CashierBean result) {
            if (completeInfoCallback != null) {
                completeInfoCallback.onUpdate(result);
            }
        }
    };

    @SneakyThrows
    public void submitCompleteInfo(Map<String, Object> params) {
        String json = JSON.toJSONString(params);
        HashMap<String, String> contentParams = new HashMap<>();
        SymmetricCrypto.addSymmetryParams(contentParams, SymmetricCrypto.encrypt(json));
        String url = new StringBuffer(UrlConfig.getInstance().baseUrl).append("user/sdkCompleteUserInfo.do").toString();
        CashierBeanRequest request = null;
        try {
            request = new CashierBeanRequest(Request.Method.POST, url, contentParams, completeInfoListener, new ActivationErrorListener());
        } catch (UnsupportedEncodingException e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        // All three requests report failures through ActivationErrorListener, which also dismisses
        // the loading dialog.
        RequestManager.getInstance().addRequest(request, this, false);
    }

    public void setSendCodeCallback(UpdateCallback<CashierBean> callback) {
        sendCodeCallback = callback;
    }

    public void setVerifyCodeCallback(UpdateCallback<CashierBean> callback) {
        verifyCodeCallback = callback;
    }

    public void setCompleteInfoCallback(UpdateCallback<CashierBean> callback) {
        completeInfoCallback = callback;
    }

    public void sendPhoneCode(String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilenum", phone);
        String json = JSON.toJSONString(params);
        // The debug log receives the JSON before encryption.
        LogUtils2.logDebug("EPA_", json);
        ArrayList<NameValuePair> list = new ArrayList<>();
        String secretJson = SymmetricCrypto.encrypt(json);
        list.add(new BasicNameValuePair("data", secretJson));
        // The "SM4" label is sent only when flag H is on and the host is EPA; in every other case
        // "AES" is sent. verifyPhoneCode makes the same choice.
        if (PaySwitchConfig.isSymmetrySecretAlgorithm() && PayKernelApplication.isEpa()) {
            CommonUtils2.addNameValuePair("symmetryDecryptType", "SM4", list);
        } else {
            CommonUtils2.addNameValuePair("symmetryDecryptType", "AES", list);
        }
        String url = new StringBuffer(UrlConfig.getInstance().baseUrl).append("user/sendPhoneValidateCode.do").toString();
        // This uses the list-based request, not the POST-with-map form used by submitCompleteInfo.
        CashierBeanRequest request = new CashierBeanRequest(url, list, sendCodeListener, new ActivationErrorListener());
        RequestManager.getInstance().addRequest(request, this, false);
    }

    public void verifyPhoneCode(String phoneNo, String code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNo", phoneNo);
        params.put("smsCode", code);
        String json = JSON.toJSONString(params);
        ArrayList<NameValuePair> list = new ArrayList<>();
        String secretJson = SymmetricCrypto.encrypt(json);
        list.add(new BasicNameValuePair("data", secretJson));
        if (PaySwitchConfig.isSymmetrySecretAlgorithm() && PayKernelApplication.isEpa()) {
            CommonUtils2.addNameValuePair("symmetryDecryptType", "SM4", list);
        } else {
            CommonUtils2.addNameValuePair("symmetryDecryptType", "AES", list);
        }
        String url = new StringBuffer(UrlConfig.getInstance().baseUrl).append("user/validateBindPhoneCode.do").toString();
        CashierBeanRequest request = new CashierBeanRequest(url, list, verifyCodeListener, new ActivationErrorListener());
        RequestManager.getInstance().addRequest(request, this, false);
    }
}
