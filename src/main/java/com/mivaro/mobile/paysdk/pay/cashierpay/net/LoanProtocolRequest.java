package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 协议
 *
 */
public class LoanProtocolRequest<T> extends CashierRequest<T> {
    /**
     * This is read once, when the class loads.
     */
    private static final String baseUrl = UrlConfig.getInstance().baseUrl;


    @Override
    public String resolveUrl(Bundle data, int type, UpdateCallback<CashierBean> updateCallback, Response.ErrorListener errorListener, Class<T> responseClazz) {
        // Always returns null.
        return null;
    }

    @Override
    public void requestByAction(Bundle params, int action, UpdateCallback<CashierBean> callback, Class<T> responseClazz) {
        // Only action 1035 sends a request; any other action is ignored.
        if (action == 1035) {
            StringBuilder jsonBuilder = CommonUtils2.newBuilderString("{");
            String userNo = params.getString("userNo");
            Object userNoField = VoiceUtils.buildJsonFieldFromObject(userNo, "userNo");
            // The body has a single field, userNo. It is written even when the bundle has no value
            // for it.
            jsonBuilder.append(userNoField).append("}");
            String json = CommonUtils2.logAndReturn(jsonBuilder,
                    new StringBuilder().append("loanProtocolNetRequest request param:"), "SdkProtocolQueNetHelper");
            HashMap requestParams = new HashMap();
            CashierBeanRequest cashierBeanRequest;
            try {
                String encrypt = SymmetricCrypto.encrypt(json);
                SymmetricCrypto.addSymmetryParams(requestParams, encrypt);
                String str = baseUrl + "loanPay/queryLoanProtocolUrl.do?";
                CashierResponseListener responseListener = new CashierResponseListener(this, callback, responseClazz);
                // This listener only toasts or logs, so the callback gets no result when the
                // request fails.
                ProtocolErrorListener errorListener = new ProtocolErrorListener(this);
                cashierBeanRequest = new CashierBeanRequest(1, str, requestParams, responseListener, errorListener);
            } catch (Exception ex) {
                LogUtils2.logInfo("EPA_", ex.getMessage());
                callback.onUpdate(null);
                return;
            }
            RequestManager.getInstance().addRequest(cashierBeanRequest, this, false);
        }
    }


    @Override
    public void requestWithErrorListener(Bundle params, int action, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> responseClazz) {
        // The endpoint path differs from action 1035: it is under frontCashier, not loanPay.
        String url = CommonUtils2.appendToString(new StringBuilder(), baseUrl, "frontCashier/queryLoanProtocolUrl.do?");
        StringBuilder builder = new StringBuilder();
        Map<String, Object> authInfo = new HashMap<String, Object>();
        StringBuilder jsonBuilder = builder.append("{");
        String s = params.getString("orderInfo");
        authInfo.put("orderInfo", s);
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromMap(authInfo, "authInfo")).append(",");
        Map deviceInfo = buildBasicDeviceInfo();
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(deviceInfo, "deviceInfo")).append(",");
        Map riskCtlInfo = buildSystemInfo();
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(riskCtlInfo, "riskCtlInfo")).append(",")
                .append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
        Map platformInfo = buildAppParams(params);
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(platformInfo, "platformInfo")).append(",");
        // A new random clientKey is made for each request.
        String clientKey = SymmetricCrypto.createRandomPass();
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(clientKey, "clientKey")).append("}");
        String payData = jsonBuilder.toString();

        HashMap<String, String> params1 = new HashMap<String, String>();
        CashierBeanRequest cashierBeanRequest;
        try {
            // This body is encrypted with DeviceStatisticsUtil, while action 1035 uses
            // SymmetricCrypto.
            DeviceStatisticsUtil.encryptParams(params1, DeviceStatisticsUtil.encryptData(payData));

            // 构建bean请求
            cashierBeanRequest = new CashierBeanRequest(1, url,
                    params1, new CashierResponseListener(this, callback, responseClazz), errorListener);

        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            return;
        }
        RequestManager.getInstance().addRequest(cashierBeanRequest, this, false);
    }
}
