package com.mivaro.mobile.paysdk.pay.fastpay;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Builds and sends the single-click pay requests. Each builder writes a JSON object by hand,
 * encrypts it into a parameter map and posts it through RequestManager. Responses go to
 * createResponseListener.
 */
public class FastPayNetHelper<T> extends CashierRequest<T> {

    /**
     * Read once when the class loads. Builders that call UrlConfig.getInstance().baseUrl directly
     * see its current value instead.
     */
    private final static String baseUrl = UrlConfig.getInstance().baseUrl;

    @Override
    public void requestByAction(Bundle bundle, int action, UpdateCallback<CashierBean> param, Class<T> clazz) {
        // Action codes: 1026 open and pay, 1036 open single-click pay, 1027 status query, 1029 SMS
        // payment, 1030 send SMS. Any other code sends nothing.
        switch (action){
            case 1026: openAndPay(bundle,param,clazz); break;
            case 1036: openFastPay(bundle,param,clazz); break;
            case 1027: queryFastPayStatus(bundle,param,clazz); break;
            case 1029 : paymentSms(bundle,param,clazz); break;
            case 1030:
                // The 1030 body holds only smsType, with no device, risk or clientKey fields. Its
                // ciphertext is added without URL encoding.
                StringBuilder jsonStrBuilder = CommonUtils2.newBuilderString("{");
                jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("smsType"), "smsType")).append("}");
                String jsonData = CommonUtils2.logAndReturn(jsonStrBuilder, new StringBuilder("smsSendNetRequest request param:"), "FastPayNetHelper");
                Map<String, String> param_map = new HashMap<String, String>();
                CashierBeanRequest request = null;
                // If encryption or construction throws, only the message is logged, and request is
                // still null when it is passed to addRequest.
                try {
                    String senData = SymmetricCrypto.encrypt(jsonData);
                    SymmetricCrypto.addSymmetryParams(param_map, senData);
                    request = new CashierBeanRequest(Request.Method.POST, baseUrl + "singleClickPay/sendSms.do?", param_map, createResponseListener(param, clazz), new FastPayErrorListener(this,param));
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                }
                RequestManager.getInstance().addRequest(request, this, false);
                break;
        }
    }

    @Override
    public String resolveUrl(Bundle bundle, int action, UpdateCallback<CashierBean> param, Response.ErrorListener listener, Class<T> clazz) {
        // The returned value is only the base URL. The endpoint this request is posted to is built
        // separately below.
        String url = baseUrl;
        StringBuilder jsonStrBuilder = new StringBuilder();
        Map<String, Object> authInfoMap = new HashMap<>();
        // authInfo gets at most one order entry, checked in this order: merchantOrderIds (a string
        // array), then payOrderId, then businessType. If businessType is present but not "1",
        // authInfo stays empty. If none of these keys is present, orderInfo is used.
        jsonStrBuilder.append("{");
        if (bundle.containsKey("merchantOrderIds")) {
            authInfoMap.put("merchantOrderIds", bundle.getStringArray("merchantOrderIds"));
        } else if (bundle.containsKey("payOrderId")) {
            authInfoMap.put("payOrderId", bundle.getString("payOrderId"));
        } else if (bundle.containsKey("businessType")) {
            if ("1".equals(bundle.getString("businessType"))) {
                authInfoMap.put("orderInfo", bundle.getString("orderInfo"));
            }
        } else {
            authInfoMap.put("orderInfo", bundle.getString("orderInfo"));
        }
        // Written only when non-empty, and first, so the comma after it is always followed by
        // authInfo.
        if (!TextUtils.isEmpty(RenbeNix.getInstance().lastShowCashierSerialNo)) {
            jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(RenbeNix.getInstance().lastShowCashierSerialNo, "lastShowCashierSerialNo")).append(",");
        }
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromMap(authInfoMap, "authInfo")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(bundle), "platformInfo")).append(",");
        // clientKey is always the last field and closes the object with "}"; every field before it
        // ends with ",". A new field must go before this line.
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(SymmetricCrypto.createRandomPass(), "clientKey")).append("}");
        String jsonData = jsonStrBuilder.toString();
        Map<String, String> param_map = new HashMap<>();
        CashierBeanRequest request = null;
        try {
            // This builder and the status query encrypt with DeviceStatisticsUtil. The other
            // builders use SymmetricCrypto.
            DeviceStatisticsUtil.encryptParams(param_map, DeviceStatisticsUtil.encryptData(jsonData));
            // Errors go to the caller's listener here, not to FastPayErrorListener.
            request =  new CashierBeanRequest(Request.Method.POST, UrlConfig.getInstance().baseUrl + "showNewCashier/sdkShowUnitCashier.do?", param_map, createResponseListener(param, clazz), listener);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
        return url;
    }

    @Override
    public void requestWithErrorListener(Bundle bundle, int action, UpdateCallback<CashierBean> param, Response.ErrorListener listener, Class<T> clazz) {
        // This helper dispatches its requests through requestByAction only.
    }

    /**
     * 开户交易
     */
    private void openAndPay(Bundle bundle, UpdateCallback<CashierBean> param, Class<T> clazz) {
        StringBuilder jsonStrBuilder = new StringBuilder();
        Map<String, Object> authInfoMap = new HashMap<>();
        // scpUniqueId sits at the top level of the body, outside authInfo.
        jsonStrBuilder.append("{").append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("scpUniqueId"), "scpUniqueId")).append(",");
        authInfoMap.put("supportSecurityKeyboard", PaySwitchConfig.getSignMode());
        if (bundle.containsKey("payPwd")) {
            authInfoMap.put("payPwd", bundle.getString("payPwd"));
        }
        if (bundle.containsKey("pwdType")) {
            authInfoMap.put("pwdType", bundle.getString("pwdType"));
        }
        // An ifaaMessage in the bundle also sets needUpdateAuthData to true.
        if (bundle.containsKey("ifaaMessage")){
            authInfoMap.put("ifaaMessage", bundle.getString("ifaaMessage"));
            authInfoMap.put("needUpdateAuthData",true);
        }
        // When IfaaSdkHelper reports enrollment, authInfo also gets the device id, a new random
        // UUID as ifaaOutBizNo, the SDK version and authType "1".
        if(IfaaSdkHelper.isEnrolled()){
            authInfoMap.put("ifaaDeviceId", IfaaSdkHelper.getDeviceId());
            authInfoMap.put("ifaaOutBizNo", UUID.randomUUID().toString());
            authInfoMap.put("ifaaVersion", KernelConfig.sdkVersion);
            authInfoMap.put("authType","1");
        }

        // encryptAlgorithm is sent only when a hash algorithm is configured and pwdType is "1".
        if(!TextUtils.isEmpty(PaySwitchConfig.hashAlgorithm) && "1".equals(bundle.getString("pwdType"))){
            authInfoMap.put("encryptAlgorithm",PaySwitchConfig.hashAlgorithm);
        }
        // Always written. If the bundle lacks the key, the value is null.
        authInfoMap.put("singleClickPaySerialNo",bundle.getString("singleClickPaySerialNo"));
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromMap(authInfoMap, "authInfo")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(bundle), "platformInfo")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(SymmetricCrypto.createRandomPass(), "clientKey")).append("}");

        LogUtils2.logWarn("FastPayNetHelper", "paymentNetRequest request param built");

        String jsonData = jsonStrBuilder.toString();

        Map<String, String> param_map = new HashMap<>();
        CashierBeanRequest request = null;
        try {
            // The ciphertext is URL-encoded as UTF-8 before it is added to the map.
            String senData = URLEncoder.encode(SymmetricCrypto.encrypt(jsonData), "UTF-8");
            SymmetricCrypto.addSymmetryParams(param_map, senData);
            request = new CashierBeanRequest(Request.Method.POST, UrlConfig.getInstance().baseUrl + "singleClickPay/openAndPay.do?", param_map, createResponseListener(param, clazz), new FastPayErrorListener(this,param));
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * 带短信快捷支付
     */
    private void paymentSms(Bundle bundle, UpdateCallback<CashierBean> param, Class<T> clazz) {
        StringBuilder jsonBuilder = new StringBuilder();
        HashMap<String, Object> authMap = new HashMap<String, Object>();
        jsonBuilder.append("{");
        authMap.put("singleClickPaySerialNo",CommonUtils2.appendBundleEntries(bundle,"scpUniqueId","scpUniqueId",jsonBuilder,",","singleClickPaySerialNo"));
        authMap.put("smsCode",CommonUtils2.putBundleString(bundle,"smsType",authMap,"smsType","smsCode"));
        authMap.put("signTime", CommonUtils2.putBundleString(bundle,"signature",authMap,"signature","signTime"));
        authMap.put("uuidStr",bundle.getString("uuidStr"));
        // smsValidateType is sent only when the bundle contains it.
        if (bundle.containsKey("smsValidateType")){
            authMap.put("smsValidateType",bundle.getString("smsValidateType"));
        }
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromMap(authMap, "authInfo")).append(",");

        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo")).append(",");
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo")).append(",");
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(bundle), "platformInfo")).append(",");
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(SymmetricCrypto.createRandomPass(), "clientKey")).append("}");

        // Like openAndPay, this one logs only a marker, not the request body.
        LogUtils2.logWarn("FastPayNetHelper", "paymentSmsNetRequest request param built");

        String jsonData = jsonBuilder.toString();
        Map<String, String> param_map = new HashMap<String, String>();
        CashierBeanRequest request = null;
        try {
            String senData = URLEncoder.encode(SymmetricCrypto.encrypt(jsonData), "UTF-8");
            SymmetricCrypto.addSymmetryParams(param_map, senData);
            // Posts to the same openAndPay.do endpoint as openAndPay.
            request = new CashierBeanRequest(Request.Method.POST, UrlConfig.getInstance().baseUrl + "singleClickPay/openAndPay.do?", param_map, createResponseListener(param, clazz), new FastPayErrorListener(this,param));
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * 查询快捷支付开通状态
     */
    private void queryFastPayStatus(Bundle bundle, UpdateCallback<CashierBean> param, Class<T> clazz) {
        StringBuilder jsonStrBuilder = new StringBuilder();
        Map<String, Object> authInfoMap = new HashMap<>();
        jsonStrBuilder.append("{");
        authInfoMap.put("querySingleClickPayInfo", bundle.getString("querySingleClickPayInfo"));
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromMap(authInfoMap, "authInfo")).append(",");
        // The status query uses the query variants of device and risk info. It also sends
        // KernelConfig.productId as builderVersion.
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(bundle), "platformInfo")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(KernelConfig.productId, "builderVersion")).append(",");
        jsonStrBuilder.append(VoiceUtils.buildJsonFieldFromObject(SymmetricCrypto.createRandomPass(), "clientKey")).append("}");
        String jsonData = jsonStrBuilder.toString();
        Map<String, String> param_map = new HashMap<>();
        CashierBeanRequest request = null;
        try {
            // The status query's body is not URL-encoded.
            DeviceStatisticsUtil.encryptParams(param_map, DeviceStatisticsUtil.encryptData(jsonData));
            request = new CashierBeanRequest(Request.Method.POST, UrlConfig.getInstance().baseUrl + "singleClickPay/query.do?", param_map, createResponseListener(param, clazz), new FastPayErrorListener(this,param));
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * 开通一键支付
     */
    private void openFastPay(Bundle bundle, UpdateCallback<CashierBean> param, Class<T> clazz) {

        StringBuilder jsonBuilder = CommonUtils2.newBuilderString("{");
        // openFastPay sends no authInfo or deviceInfo block. Only payOrderId precedes the shared
        // trailing fields.
        CommonUtils2.appendBundleString(bundle,"payOrderId","payOrderId",jsonBuilder,",");
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo")).append(",");
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(bundle), "platformInfo")).append(",");
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(SymmetricCrypto.createRandomPass(), "clientKey")).append("}");

        String jsonData = jsonBuilder.toString();

        Map<String, String> param_map = new HashMap<>();

        CashierBeanRequest request = null;
        try {
            String senData = URLEncoder.encode(SymmetricCrypto.encrypt(jsonData), "UTF-8");
            SymmetricCrypto.addSymmetryParams(param_map, senData);
            request = new CashierBeanRequest(Request.Method.POST, UrlConfig.getInstance().baseUrl + "singleClickPay/openSingleClickPay.do?", param_map, createResponseListener(param, clazz), new FastPayErrorListener(this,param));
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }
}
