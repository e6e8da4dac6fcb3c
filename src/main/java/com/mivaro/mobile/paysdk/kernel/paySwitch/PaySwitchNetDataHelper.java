package com.mivaro.mobile.paysdk.kernel.paySwitch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.symencrypt.AesCipher;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.RsaUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.GfCashierBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.GFCashierBean;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import text.CommonUtils2;

/**
 * Fetches the pay-switch configuration. Parsed results and network errors both go to
 * cashierCallback; errors deliver null.
 */
public class PaySwitchNetDataHelper<T> extends BaseRequestListener {
    private UpdateCallback<String> stringCallback = null;


    UpdateCallback<GFCashierBean> cashierCallback = null;

    /**
     * cashierCallback must be set before fetchSignatureConfig, because this listener calls it
     * without a check.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            cashierCallback.onUpdate(null);
        }
    };

    public PaySwitchNetDataHelper() {

    }

    public PaySwitchNetDataHelper setCashierCallback(UpdateCallback<GFCashierBean> cashierCallback) {
        this.cashierCallback = cashierCallback;
        return this;
    }

    // 查询支付渠道的开关状态
    public void fetchSignatureConfig(String appBundleID,Class<T> dataClass) {
        String localData = "";
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().mgmtUrl, "cashierConfig/getSignatureConfigInfo");
        Map<String, String> param = new HashMap<String, String>();
        // 使用gf随机的key
        String encryptPass = SymmetricCrypto.createGfRandomPass();
        String protectedKey = "";
        try {
            protectedKey = RsaUtils.encryptByPublicKey(encryptPass, UrlConfig.getInstance().publicKeyTertiary);
            localData = AesCipher.encryptWithKey(encryptPass, URLEncoder.encode(buildPayConfigRequestData(appBundleID)));
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        param.put("data", localData);
        param.put("rpd", URLEncoder.encode(protectedKey));
        GfCashierBeanRequest request = new GfCashierBeanRequest(Request.Method.POST, url, param, new PaySwitchResponseListener(this,dataClass), errorListener);
        // The response is handled by PaySwitchResponseListener, which parses it into dataClass.
        RequestManager.getInstance().addRequest(request, this, false);
    }


    /**
     * Builds a JSON object with sdkVersion taken from KernelConfig.productId, the argument as
     * appBundleID, and terminalType "ANDROID".
     */
    private String buildPayConfigRequestData(String appVersion) {
        StringBuilder sb = CommonUtils2.newBuilderString("{")
                .append(VoiceUtils.buildJsonFieldFromObject(KernelConfig.productId, "sdkVersion"))
                .append(",").append(VoiceUtils.buildJsonFieldFromObject(appVersion, "appBundleID"))
                .append(",").append(VoiceUtils.buildJsonFieldFromObject("ANDROID", "terminalType"))
                .append("}");
        StringBuilder logBuffer = new StringBuilder();
        logBuffer.append("getPayConfigRequestData request param:");//请求所用网络参数
        return CommonUtils2.logAndReturn(sb, logBuffer, "PaySwitchNetDataHelper");
    }

}
