package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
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
 * 个人贷款支付请求
 *
 */
public class LoanRequest<T> extends CashierRequest<T> {
    /**
     * This is read once, when the class loads, so a later change to UrlConfig's base URL does not
     * reach this class.
     */
    private static final String baseUrl = UrlConfig.getInstance().baseUrl;


    private Response.ErrorListener createErrorListener() {
        return new LoanErrorListener2(this);
    }

    @Override
    public String resolveUrl(Bundle mParams, int id, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> responseClazz) {
        // Always returns null; this class never builds its URLs through this method.
        return null;
    }

    @Override
    public void requestByAction(Bundle mParams, int id, UpdateCallback<CashierBean> callback, Class<T> responseClazz) {
        // 1023 submits the payment, 1024 submits it with an SMS code, and 1025 asks for an SMS
        // code. Any other id sends nothing.
        switch (id) {
            case 1023: {
                // The builder starts with "{", and payModeKey is written as the first field, so
                // every later field must begin with ",".
                StringBuilder jsonBuilder = CommonUtils2.newBuilderString("{");
                String payModeKey = mParams.getString("payModeKey");
                jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(payModeKey, "payModeKey"));
                // The password fields are written only when they are present; a missing key adds
                // nothing to the body.
                if (mParams.getString("simplePass") != null) {
                    CommonUtils2.appendBundleValue(jsonBuilder, ",", mParams, "simplePass", "simplePass");
                }
                if (mParams.getString("payPwd") != null) {
                    CommonUtils2.appendBundleValue(jsonBuilder, ",", mParams, "payPwd", "payPwd");
                }
                // encryptAlgorithm is sent only when a hash algorithm is configured and simplePass
                // is exactly "1".
                if ((!TextUtils.isEmpty(PaySwitchConfig.hashAlgorithm)) && ("1".equals(mParams.getString("simplePass")))) {
                    String hashAlgorithm = PaySwitchConfig.hashAlgorithm;
                    jsonBuilder.append(",");
                    jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(hashAlgorithm, "encryptAlgorithm"));
                }
                jsonBuilder.append(",");
                Object signMode = PaySwitchConfig.getSignMode();
                jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(signMode, "supportSecurityKeyboard"));
                // The channel is stored under "ifaaMessage" before appendIfaaInfo runs. This must
                // stay ahead of it, or the IFAA fields are left out.
                if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                    mParams.putString("ifaaMessage", PayKernelApplication.getChannel());
                    jsonBuilder.append(",");
                    Object needUpdateAuthData = true;
                    jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(needUpdateAuthData, "needUpdateAuthData"));
                }
                appendIfaaInfo(mParams, jsonBuilder);
                if (mParams.getString("payOrderId") != null) {
                    CommonUtils2.appendBundleValue(jsonBuilder, ",", mParams, "payOrderId", "payOrderId");
                }
                if (mParams.getStringArray("merchantOrderIds") != null) {
                    jsonBuilder.append(",");
                    Object merchantOrderIds = mParams.getStringArray("merchantOrderIds");
                    jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(merchantOrderIds, "merchantOrderIds"));
                }
                jsonBuilder.append(",");
                // needCert is always sent and defaults to false. The certSign object is added only
                // when the separate isNeedCert flag is true.
                boolean needCert = mParams.getBoolean("needCert", false);
                Object needCertValue = Boolean.valueOf(needCert);
                jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(needCertValue, "needCert"));
                boolean isNeedCert = mParams.getBoolean("isNeedCert", false);
                if (isNeedCert) {
                    HashMap map = new HashMap();
                    map.put("signData", CommonUtils2.putAndGetBundleString(mParams, "sn", map, "sn", "signData"));
                    map.put("signValue", mParams.getString("signValue"));
                    CommonUtils2.appendMapValue(jsonBuilder, ",", map, "certSign");
                }
                // Closes the JSON object, so it must come after the last field.
                CommonUtils2.appendPairReturnNew(jsonBuilder, "}", "paymentNetRequest request param:");
                String json = jsonBuilder.toString();
                HashMap params = new HashMap();
                CashierBeanRequest cashierBeanRequest;
                try {
                    String secretJson = SymmetricCrypto.encrypt(json);
                    SymmetricCrypto.addSymmetryParams(params, secretJson);
                    // The trailing "?" is part of the endpoint string; the parameters travel in
                    // the POST body.
                    String str = baseUrl + "personalLoan/submit.do?";
                    CashierResponseListener responseListener = new CashierResponseListener(this, callback, responseClazz);
                    // Unlike 1024 and 1025, this step's error listener is given the callback.
                    LoanErrorListener errorListener = new LoanErrorListener(this, callback);
                    // The first argument 1 is Volley's POST method.
                    cashierBeanRequest = new CashierBeanRequest(1, str, params, responseListener, errorListener);
                } catch (Exception ex) {
                    // The exception message is logged and the callback gets null.
                    LogUtils2.logInfo("EPA_", ex.getMessage());
                    callback.onUpdate(null);
                    return;
                }
                RequestManager.getInstance().addRequest(cashierBeanRequest, this, false);
                break;
            }
            case 1024: {
                StringBuilder jsonBuilder = CommonUtils2.newBuilderString("{");
                String payModeKey = CommonUtils2.appendBundleEntries(mParams, "payOrderId", "payOrderId", jsonBuilder, ",", "payModeKey");
                // Field order in the body follows the order of these calls, and each helper adds
                // its own separators.
                CommonUtils2.appendFieldThenBundleValue(payModeKey, "payModeKey", jsonBuilder, ",", mParams, "uuidStr", "uuidStr", ",");
                String signTime = CommonUtils2.appendBundleEntries(mParams, "signature", "signature", jsonBuilder, ",", "signTime");
                jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(signTime, "signTime"));
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("smsCode", CommonUtils2.putAndGetBundleString(mParams, "smsType", map, "smsType", "smsCode"));
                // smsValidateType is added whenever the key exists, even if its value is null.
                // This differs from the password fields, which check for a non-null value.
                boolean isContainsKey = mParams.containsKey("smsValidateType");
                if (isContainsKey) {
                    map.put("smsValidateType", mParams.getString("smsValidateType"));
                }
                jsonBuilder.append(",");
                // The SMS fields are sent as a nested "smsInfo" object, not at the top level.
                jsonBuilder.append(VoiceUtils.buildJsonFieldFromMap(map, "smsInfo"));
                jsonBuilder.append(",");
                boolean needCert = mParams.getBoolean("needCert", false);
                Object needCertValue = Boolean.valueOf(needCert);
                jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(needCertValue, "needCert"));
                boolean isNeedCert = mParams.getBoolean("isNeedCert", false);
                if (isNeedCert) {
                    HashMap certMap = new HashMap();
                    certMap.put("signData", CommonUtils2.putAndGetBundleString(mParams, "sn", certMap, "sn", "signData"));
                    certMap.put("signValue", mParams.getString("signValue"));
                    CommonUtils2.appendMapValue(jsonBuilder, ",", certMap, "certSign");
                }
                CommonUtils2.appendPairReturnNew(jsonBuilder, "}", "smsPaymentNetRequest request param:");
                String json = jsonBuilder.toString();
                HashMap params = new HashMap();
                CashierBeanRequest cashierBeanRequest;
                try {
                    String secretJson = SymmetricCrypto.encrypt(json);
                    SymmetricCrypto.addSymmetryParams(params, secretJson);
                    String url = baseUrl + "personalLoan/validateSmsSubmit.do?";
                    CashierResponseListener responseListener = new CashierResponseListener(this, callback, responseClazz);
                    // This listener does not notify the callback on failure.
                    Response.ErrorListener errorListener = createErrorListener();
                    cashierBeanRequest = new CashierBeanRequest(1, url, params, responseListener, errorListener);
                } catch (Exception ex) {
                    LogUtils2.logInfo("EPA_", ex.getMessage());
                    callback.onUpdate(null);
                    return;
                }
                RequestManager.getInstance().addRequest(cashierBeanRequest, this, false);
                break;
            }
            case 1025: {
                StringBuilder jsonBuilder = CommonUtils2.newBuilderString("{");
                String payModeKey = CommonUtils2.appendBundleEntries(mParams, "payOrderId", "payOrderId", jsonBuilder, ",", "payModeKey");
                jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(payModeKey, "payModeKey"));
                jsonBuilder.append(",");
                String smsType = mParams.getString("smsType");
                // smsType is always written, even when the bundle has no value for it.
                jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(smsType, "smsType"));
                if (mParams.containsKey("smsValidateType")) {
                    CommonUtils2.appendBundleValue(jsonBuilder, ",", mParams, "smsValidateType", "smsValidateType");
                }
                StringBuilder logBuilder = CommonUtils2.appendPairReturnNew(jsonBuilder, "}", "smsSendNetRequest request param:");
                String json = CommonUtils2.logAndReturn(jsonBuilder, logBuilder, "SdkLoanNetHelper");
                HashMap params = new HashMap();
                CashierBeanRequest cashierBeanRequest;
                try {
                    String secretJson = SymmetricCrypto.encrypt(json);
                    SymmetricCrypto.addSymmetryParams(params, secretJson);
                    String url = baseUrl + "personalLoan/sendSms.do?";
                    CashierResponseListener responseListener = new CashierResponseListener(this, callback, responseClazz);
                    Response.ErrorListener errorListener = createErrorListener();
                    cashierBeanRequest = new CashierBeanRequest(1, url, params, responseListener, errorListener);
                } catch (Exception ex) {
                    LogUtils2.logInfo("EPA_", ex.getMessage());
                    callback.onUpdate(null);
                    return;
                }
                RequestManager.getInstance().addRequest(cashierBeanRequest, this, false);
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void requestWithErrorListener(Bundle params, int action, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> responseClazz) {
        String currentBaseUrl = UrlConfig.getInstance().baseUrl;
        StringBuilder builder = new StringBuilder();
        Map<String, Object> authInfo = new HashMap<String, Object>();
        StringBuilder jsonBuilder = builder.append("{");
        String url = CommonUtils2.concatTwo(currentBaseUrl, "personalLoan/showCashierByMerIds.do?");
        String s = params.getString("orderInfo");
        authInfo.put("orderInfo", s);
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromMap(authInfo, "authInfo")).append(",");
        // This uses the full device and network info, while PayModeRequest and LoanProtocolRequest
        // use the basic device and system info.
        Map deviceInfo = buildDeviceInfo();
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(deviceInfo, "deviceInfo")).append(",");
        Map riskCtlInfo = buildNetworkInfo();
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(riskCtlInfo, "riskCtlInfo")).append(",")
                .append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
        Map platformInfo = buildAppParams(params);
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(platformInfo, "platformInfo")).append(",");
        // A new random clientKey is made for each request, so two calls never send the same body.
        String clientKey = SymmetricCrypto.createRandomPass();
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(clientKey, "clientKey")).append("}");
        String payData = jsonBuilder.toString();

        HashMap<String, String> params1 = new HashMap<String, String>();
        CashierBeanRequest cashierBeanRequest;
        try {
            // This body is encrypted with DeviceStatisticsUtil, while the action-based requests
            // use SymmetricCrypto.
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
