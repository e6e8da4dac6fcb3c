package com.mivaro.mobile.paysdk.kernel.monitor.upload;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MonitorUploader extends BaseRequestListener {

    /**
     * Read once at class load, so a later environment switch does not change this base URL.
     */
    private static final String baseUrl = UrlConfig.getInstance().sdkServiceUrl;

    public void upload(String payOrderId, ArrayList<Object> data) {

        // A null order id or null data sends nothing.
        if(null == payOrderId) {
            return;
        }
        if(null == data) {
            return;
        }
        // 请求体: {"payOrderId":...,"monitorDetails":[...]}
        StringBuilder params = new StringBuilder();
        params.append("{");
        params.append(VoiceUtils.buildJsonFieldFromObject(payOrderId, "payOrderId"));
        params.append(",");
        // The list's toString joins the per-scene JSON strings as "[{...}, {...}]", which forms
        // the monitorDetails array text.
        params.append(VoiceUtils.buildJsonField(data.toString(), "monitorDetails"));
        params.append("}");
        String requestParam = CommonUtils2.logAndReturn(params, new StringBuilder().append("monitorStatistic request param:"), "SdkDaqNetDataHelper");
        HashMap<String, String> hashMap = new HashMap<>();
        CashierBeanRequest request = null;
        try {
            // The JSON body is encrypted with mode 0, and only the resulting symmetric parameters
            // go into the request map, not the plain text.
            SymmetricCrypto.addSymmetryParams(hashMap, SymmetricCrypto.encryptWithMode(requestParam, 0));
            request = new CashierBeanRequest(1, baseUrl + "monitor/monitorStatistic.do?", hashMap, null, null);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }
}
