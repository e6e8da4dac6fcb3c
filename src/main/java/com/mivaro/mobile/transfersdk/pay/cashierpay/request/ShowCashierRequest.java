package com.mivaro.mobile.transfersdk.pay.cashierpay.request;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

public class ShowCashierRequest<T> extends BaseCashierRequest<T> {

    /**
     * Builds the JSON body by hand, encrypts it and queues a POST. The response comes later
     * through updateCallback.
     */
    public String requestShowCashier(Bundle bundle, UpdateCallback<CashierBean> updateCallback, Response.ErrorListener errorListener, Class<T> aClass) {
        String url = UrlConfig.getInstance().baseUrl;
        StringBuilder sb = new StringBuilder();
        // sb1 is the same builder as sb. Every field but clientKey is followed by a comma, so
        // clientKey must stay last or the comma rule must change.
        StringBuilder sb1 = sb.append("{");
        url = CommonUtils2.concatTwo(url, "showCashier/sdkTransShowCashier.do?");
        Map<String, Object> map = new HashMap<String, Object>();
        // A missing orderInfo key puts null into the map.
        map.put("orderInfo", bundle.getString("orderInfo"));
        sb1.append(VoiceUtils.buildJsonFieldFromMap(map, "authInfo")).append(",");
        sb1.append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo")).append(",");

        sb1.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo")).append(",");
        sb1.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
        sb1.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(bundle), "platformInfo")).append(",");

        // A fresh random key is made on every call and sent in the body as clientKey.
        String key = SymmetricCrypto.createRandomPass();
        sb1.append(VoiceUtils.buildJsonFieldFromObject(key, "clientKey"));
        sb1.append("}");
        String parmString = sb1.toString();

        HashMap<String, String> encryptParams = new HashMap<String, String>();
        CashierBeanRequest request = null;
        try {
            String signChar = DeviceStatisticsUtil.encryptData(parmString);
            DeviceStatisticsUtil.encryptParams(encryptParams, signChar);

            request = new CashierBeanRequest(Request.Method.POST, url, encryptParams, new CashierResponseListener(this, updateCallback, aClass), errorListener);

        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
        // This returns the request URL, not a result.
        return url;
    }


}
