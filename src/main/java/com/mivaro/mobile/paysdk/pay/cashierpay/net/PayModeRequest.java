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
 * Builds the request that asks for the available pay modes. Only requestWithErrorListener sends
 * anything.
 */
public class PayModeRequest<T> extends CashierRequest<T> {
    private static final String baseUrl = UrlConfig.getInstance().baseUrl;

    @Override
    public String resolveUrl(Bundle data, int type, UpdateCallback<CashierBean> updateCallback, Response.ErrorListener errorListener, Class<T> responseClazz) {
        // Always returns null.
        return null;
    }

    @Override
    public void requestByAction(Bundle params, int action, UpdateCallback<CashierBean> callback, Class<T> responseClazz) {

    }


    @Override
    public void requestWithErrorListener(Bundle params, int action, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> responseClazz) {
        // 构建url
        String url = CommonUtils2.appendToString(new StringBuilder(), baseUrl, "frontCashier/queryPayMode.do?");

        // 构建对明文字符串
        StringBuilder payDataSb = new StringBuilder();
        payDataSb.append("{");
        //认证信息
        Map<String, Object> authInfo = new HashMap<String, Object>();
        String mOrderInfo = params.getString("orderInfo");
        authInfo.put("orderInfo", mOrderInfo);
        payDataSb.append(VoiceUtils.buildJsonFieldFromMap(authInfo, "authInfo")).append(",");
        //基本设备信息
        Map deviceInfo = buildBasicDeviceInfo();
        payDataSb.append(VoiceUtils.buildJsonFieldFromObject(deviceInfo, "deviceInfo")).append(",");
        Map systemInfo = buildSystemInfo();
        payDataSb.append(VoiceUtils.buildJsonFieldFromObject(systemInfo, "riskCtlInfo")).append(",")
                .append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
        //应用信息
        Map appParamsMap = buildAppParams(params);
        payDataSb.append(VoiceUtils.buildJsonFieldFromObject(appParamsMap, "platformInfo")).append(",");
        // 随机串
        String randomKeySource = SymmetricCrypto.createRandomPass();
        payDataSb.append(VoiceUtils.buildJsonFieldFromObject(randomKeySource, "clientKey")).append("}");

        // 发送的数据
        String payData = payDataSb.toString();

        HashMap<String, String> params1 = new HashMap<String, String>();
        CashierBeanRequest cashierBeanRequest;
        try {
            // If encryption throws, the message is logged and the error listener is told.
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
