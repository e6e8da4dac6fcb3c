package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Bundle;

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

/**
 * 收银台添加银行卡
 */
public class AddCardRequest<T> extends CashierRequest<T> {

    /**
     * Read once when the class loads, so a later change to the configured serverUrl is not picked
     * up here.
     */
    private static final String baseUrl = UrlConfig.getInstance().serverUrl;

    /**
     * Builds the add-card JSON by hand, encrypts it into the header map and queues a POST whose
     * result reaches the callback through CashierResponseListener.
     */
    @Override
    public void requestWithErrorListener(Bundle bundle, int tag, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> clazz) {
        String suningUrl = baseUrl + "frontCashier/addCard.do?";
        StringBuilder param = new StringBuilder();
        // Scene "1" is used only when the key is absent; a key present with a null value passes
        // null through.
        String addCardSourceScene = "1";
        Map<String, Object> authInfo = new HashMap<>();
        if (bundle.containsKey("addCardSourceScene")) {
            addCardSourceScene = bundle.getString("addCardSourceScene");
        }
        authInfo.put("orderInfo", bundle.getString("orderInfo"));
        // Fields are joined with commas in this order; the brace opened here is closed after
        // clientKey, so both must move together.
        param.append("{").append(VoiceUtils.buildJsonFieldFromMap(authInfo, "authInfo"));
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo"));
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo"));
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("payOrderId"), "payOrderId"));
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject(addCardSourceScene, "addCardSourceScene"));
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject("02", "platformType"));
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(bundle), "platformInfo"));
        // A new clientKey is generated on every call.
        param.append(",").append(VoiceUtils.buildJsonFieldFromObject(SymmetricCrypto.createRandomPass(), "clientKey")).append("}");
        LogUtils2.logInfo("com.mivaro.mobile.paysdk.pay.cashierpay.f0.a", "sendNetRequestWithErrorListener request param length:" + param.length());
        HashMap<String, String> header = new HashMap();
        CashierResponseListener responseListener = new CashierResponseListener(this, callback, clazz);
        CashierBeanRequest cashierBeanRequest = null;
        try {
            // The JSON goes out only through the header map filled by encryptParams.
            String encryptedData = DeviceStatisticsUtil.encryptData(param.toString());
            DeviceStatisticsUtil.encryptParams(header, encryptedData);
            cashierBeanRequest= new CashierBeanRequest(Request.Method.POST, suningUrl, header, responseListener, errorListener);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            return;
        }
        RequestManager.getInstance().addRequest(cashierBeanRequest, this,false);
    }

    /**
     * This method and resolveUrl do nothing here; the request is sent only through
     * requestWithErrorListener.
     */
    @Override
    public void requestByAction(Bundle options, int tag, UpdateCallback<CashierBean> callback, Class<T> clazz) {

    }

    @Override
    public String resolveUrl(Bundle options, int tag, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> clazz) {
        return null;
    }
}
