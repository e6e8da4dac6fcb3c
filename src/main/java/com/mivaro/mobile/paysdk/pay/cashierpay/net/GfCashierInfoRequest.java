package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Bundle;

import com.android.volley.Request;
import com.mivaro.mobile.epa.symencrypt.AesCipher;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.RsaUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.GFCashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.GfCashierBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * GF开放接口请求类
 */
public class GfCashierInfoRequest<T> extends BaseRequestListener {

    private static final String baseUrl = UrlConfig.getInstance().gfBaseUrl;

    public void getPayInfoForPdp(Bundle saBundle, UpdateCallback<GFCashierBean> updateCallback, Class<T> clazz) {
        String serverUrl = baseUrl + "recommend/getPayInfoForPDPSdk";

        Map<String, String> requestParams = new HashMap<>();

        // A new key for each request. It is RSA-encrypted with the configured public key and sent
        // as "rpd", and it AES-encrypts the URL-encoded body sent as "data".
        String keyA = SymmetricCrypto.createGfRandomPass();
        String rpdStr = "";
        String dataStr = "";
        // If either encryption throws, the affected field stays "" and the request is still sent.
        try {
            rpdStr = RsaUtils.encryptByPublicKey(keyA, UrlConfig.getInstance().rsaPublicKey);

            dataStr = AesCipher.encryptWithKey(keyA, URLEncoder.encode(buildRequestData(saBundle)));
        } catch (Exception e) {
            LogUtils2.logError("EPA_", e.getMessage());
        }

        requestParams.put("data", dataStr);
        // rpd is URL-encoded again here; data is sent as AesCipher returns it.
        requestParams.put("rpd", URLEncoder.encode(rpdStr));

        GfCashierBeanRequest request = new GfCashierBeanRequest(Request.Method.POST, serverUrl, requestParams,
                new GfResponseListener(this, updateCallback, clazz), new GfErrorListener(this, updateCallback));
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * Same flow as getPayInfoForPdp; only the endpoint differs.
     */
    public void getPayInfoForCart(Bundle saBundle, UpdateCallback<GFCashierBean> updateCallback, Class<T> clazz) {
        String serverUrl = baseUrl + "recommend/getPayInfoForCart2";

        Map<String, String> requestParams = new HashMap<>();

        String keyA = SymmetricCrypto.createGfRandomPass();
        String rpdStr = "";
        String dataStr = "";
        try {
            rpdStr = RsaUtils.encryptByPublicKey(keyA, UrlConfig.getInstance().rsaPublicKey);

            dataStr = AesCipher.encryptWithKey(keyA, URLEncoder.encode(buildRequestData(saBundle)));
        } catch (Exception e) {
            LogUtils2.logError("EPA_", e.getMessage());
        }

        requestParams.put("data", dataStr);
        requestParams.put("rpd", URLEncoder.encode(rpdStr));

        GfCashierBeanRequest request = new GfCashierBeanRequest(Request.Method.POST, serverUrl, requestParams,
                new GfResponseListener(this, updateCallback, clazz), new GfErrorListener(this, updateCallback));
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * 构建推荐支付请求数据
     *
     * @param saBundle 请求信息
     * @return 请求报文
     */
    private String buildRequestData(Bundle saBundle) {
        // authInfo is copied straight from orderInfo and no clientKey is sent. platformInfo is the
        // last pair, so it has no trailing comma.
        StringBuilder builder = CommonUtils2.newBuilder("{");
        {
            CommonUtils2.appendBundlePair(saBundle, "orderInfo", "authInfo", builder, ",");
            builder.append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo")).append(",");
            builder.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo")).append(",");
            builder.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
            builder.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(saBundle), "platformInfo"));

            builder.append("}");
        }

        String result = CommonUtils2.logAndGet(builder, new StringBuilder().append("getRecommendPayRequestData request param:"), "SdkGfOpenApiNetHelper");
        return result;
    }
}
