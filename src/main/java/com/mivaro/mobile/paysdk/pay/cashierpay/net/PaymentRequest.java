package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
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

import java.util.HashMap;
import java.util.Map;

public class PaymentRequest<T> extends CashierRequest<T> {

    private static final String baseUrl = UrlConfig.getInstance().serverUrl;

    /**
     * Unlike AddCardRequest, this class sends from resolveUrl: it builds the body, queues the POST
     * and returns the chosen endpoint.
     */
    @Override
    public String resolveUrl(Bundle options, int tag, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> clazz) {
        LogUtils2.logDebug("SdkExternalPrepareNetHelper", "paymentNetRequestWithErrorListener");
        String token = options.getString("wapToken");
        String requestUrl;
        Map<String, Object> authInfo = new HashMap<>();
        // a wapToken takes precedence over orderInfo
        if (!TextUtils.isEmpty(token)) {
            // With a token, only "token" goes into authInfo and orderInfo is not sent. A null or
            // empty wapToken falls back to orderInfo.
            requestUrl = baseUrl + "showNewCashier/sdkShowNewCashierCallAppByToken.do?";
            authInfo.put("token", token);
        } else {
            requestUrl = baseUrl + "showNewCashier/sdkShowExMerchantCashier.do?";
            authInfo.put("orderInfo", options.getString("orderInfo"));
        }
        StringBuilder param = new StringBuilder();
        // Same layout as AddCardRequest without payOrderId and addCardSourceScene. The brace
        // opened here is closed below, so both must move together.
        param.append("{").append(VoiceUtils.buildJsonFieldFromMap(authInfo, "authInfo"));
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo"));
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo"));
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject("02", "platformType"));
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(options), "platformInfo"));
        // A new clientKey is generated on every call.
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject(SymmetricCrypto.createRandomPass(), "clientKey"));
        param.append("}");
        LogUtils2.logInfo("SdkExternalPrepareNetHelper", "paymentNetRequestWithErrorListener request param built");
        HashMap<String, String> header = new HashMap();
        CashierResponseListener responseListener = new CashierResponseListener(this, callback, clazz);
        CashierBeanRequest cashierBeanRequest = null;
        try {
            String encryptedData = DeviceStatisticsUtil.encryptData(param.toString());
            DeviceStatisticsUtil.encryptParams(header, encryptedData);
            cashierBeanRequest= new CashierBeanRequest(Request.Method.POST, requestUrl, header, responseListener, errorListener);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            return requestUrl;
        }
        RequestManager.getInstance().addRequest(cashierBeanRequest, this,false);
        // Returns whichever endpoint was picked above, after the request has been queued.
        return requestUrl;
    }

    /**
     * This method and requestByAction do nothing here; callers must go through resolveUrl.
     */
    @Override
    public void requestWithErrorListener(Bundle options, int tag, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> clazz) {

    }

    @Override
    public void requestByAction(Bundle options, int tag, UpdateCallback<CashierBean> callback, Class<T> clazz) {

    }
}
