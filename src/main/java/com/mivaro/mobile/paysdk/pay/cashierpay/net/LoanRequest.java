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
                StringBuilder localStringBuilder4 = CommonUtils2.newBuilderString("{");
                String str7 = mParams.getString("payModeKey");
                localStringBuilder4.append(VoiceUtils.buildJsonFieldFromObject(str7, "payModeKey"));
                // The password fields are written only when they are present; a missing key adds
                // nothing to the body.
                if (mParams.getString("simplePass") != null) {
                    CommonUtils2.appendBundleValue(localStringBuilder4, ",", mParams, "simplePass", "simplePass");
                }
                if (mParams.getString("payPwd") != null) {
                    CommonUtils2.appendBundleValue(localStringBuilder4, ",", mParams, "payPwd", "payPwd");
                }
                // encryptAlgorithm is sent only when a hash algorithm is configured and simplePass
                // is exactly "1".
                if ((!TextUtils.isEmpty(PaySwitchConfig.hashAlgorithm)) && ("1".equals(mParams.getString("simplePass")))) {
                    String str10 = PaySwitchConfig.hashAlgorithm;
                    localStringBuilder4.append(",");
                    localStringBuilder4.append(VoiceUtils.buildJsonFieldFromObject(str10, "encryptAlgorithm"));
                }
                localStringBuilder4.append(",");
                Object localObject1 = PaySwitchConfig.getSignMode();
                localStringBuilder4.append(VoiceUtils.buildJsonFieldFromObject(localObject1, "supportSecurityKeyboard"));
                // The channel is stored under "ifaaMessage" before appendIfaaInfo runs. This must
                // stay ahead of it, or the IFAA fields are left out.
                if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                    mParams.putString("ifaaMessage", PayKernelApplication.getChannel());
                    localStringBuilder4.append(",");
                    Object localObject2 = true;
                    localStringBuilder4.append(VoiceUtils.buildJsonFieldFromObject(localObject2, "needUpdateAuthData"));
                }
                appendIfaaInfo(mParams, localStringBuilder4);
                if (mParams.getString("payOrderId") != null) {
                    CommonUtils2.appendBundleValue(localStringBuilder4, ",", mParams, "payOrderId", "payOrderId");
                }
                if (mParams.getStringArray("merchantOrderIds") != null) {
                    localStringBuilder4.append(",");
                    Object localObject3 = mParams.getStringArray("merchantOrderIds");
                    localStringBuilder4.append(VoiceUtils.buildJsonFieldFromObject(localObject3, "merchantOrderIds"));
                }
                localStringBuilder4.append(",");
                // needCert is always sent and defaults to false. The certSign object is added only
                // when the separate isNeedCert flag is true.
                boolean needCert = mParams.getBoolean("needCert", false);
                Object localObject41 = Boolean.valueOf(needCert);
                localStringBuilder4.append(VoiceUtils.buildJsonFieldFromObject(localObject41, "needCert"));
                boolean isNeedCert = mParams.getBoolean("isNeedCert", false);
                if (isNeedCert) {
                    HashMap map = new HashMap();
                    map.put("signData", CommonUtils2.putAndGetBundleString(mParams, "sn", map, "sn", "signData"));
                    map.put("signValue", mParams.getString("signValue"));
                    CommonUtils2.appendMapValue(localStringBuilder4, ",", map, "certSign");
                }
                // Closes the JSON object, so it must come after the last field.
                CommonUtils2.appendPairReturnNew(localStringBuilder4, "}", "paymentNetRequest request param:");
                String json = localStringBuilder4.toString();
                HashMap params = new HashMap();
                CashierBeanRequest cashierBeanRequest;
                try {
                    String str1 = SymmetricCrypto.encrypt(json);
                    SymmetricCrypto.addSymmetryParams(params, str1);
                    // The trailing "?" is part of the endpoint string; the parameters travel in
                    // the POST body.
                    String str = baseUrl + "personalLoan/submit.do?";
                    CashierResponseListener localCashierResponseListener = new CashierResponseListener(this, callback, responseClazz);
                    // Unlike 1024 and 1025, this step's error listener is given the callback.
                    LoanErrorListener localLoanErrorListener = new LoanErrorListener(this, callback);
                    // The first argument 1 is Volley's POST method.
                    cashierBeanRequest = new CashierBeanRequest(1, str, params, localCashierResponseListener, localLoanErrorListener);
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
                StringBuilder localStringBuilder3 = CommonUtils2.newBuilderString("{");
                String payModeKey = CommonUtils2.appendBundleEntries(mParams, "payOrderId", "payOrderId", localStringBuilder3, ",", "payModeKey");
                // Field order in the body follows the order of these calls, and each helper adds
                // its own separators.
                CommonUtils2.appendFieldThenBundleValue(payModeKey, "payModeKey", localStringBuilder3, ",", mParams, "uuidStr", "uuidStr", ",");
                String signTime = CommonUtils2.appendBundleEntries(mParams, "signature", "signature", localStringBuilder3, ",", "signTime");
                localStringBuilder3.append(VoiceUtils.buildJsonFieldFromObject(signTime, "signTime"));
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("smsCode", CommonUtils2.putAndGetBundleString(mParams, "smsType", map, "smsType", "smsCode"));
                // smsValidateType is added whenever the key exists, even if its value is null.
                // This differs from the password fields, which check for a non-null value.
                boolean isContainsKey = mParams.containsKey("smsValidateType");
                if (isContainsKey) {
                    map.put("smsValidateType", mParams.getString("smsValidateType"));
                }
                localStringBuilder3.append(",");
                // The SMS fields are sent as a nested "smsInfo" object, not at the top level.
                localStringBuilder3.append(VoiceUtils.buildJsonFieldFromMap(map, "smsInfo"));
                localStringBuilder3.append(",");
                boolean needCert = mParams.getBoolean("needCert", false);
                Object localObject41 = Boolean.valueOf(needCert);
                localStringBuilder3.append(VoiceUtils.buildJsonFieldFromObject(localObject41, "needCert"));
                boolean isNeedCert = mParams.getBoolean("isNeedCert", false);
                if (isNeedCert) {
                    HashMap certMap = new HashMap();
                    certMap.put("signData", CommonUtils2.putAndGetBundleString(mParams, "sn", certMap, "sn", "signData"));
                    certMap.put("signValue", mParams.getString("signValue"));
                    CommonUtils2.appendMapValue(localStringBuilder3, ",", certMap, "certSign");
                }
                CommonUtils2.appendPairReturnNew(localStringBuilder3, "}", "smsPaymentNetRequest request param:");
                String json = localStringBuilder3.toString();
                HashMap params = new HashMap();
                CashierBeanRequest cashierBeanRequest;
                try {
                    String str8 = SymmetricCrypto.encrypt(json);
                    SymmetricCrypto.addSymmetryParams(params, str8);
                    String str9 = baseUrl + "personalLoan/validateSmsSubmit.do?";
                    CashierResponseListener localCashierResponseListener = new CashierResponseListener(this, callback, responseClazz);
                    // This listener does not notify the callback on failure.
                    Response.ErrorListener localErrorListener = createErrorListener();
                    cashierBeanRequest = new CashierBeanRequest(1, str9, params, localCashierResponseListener, localErrorListener);
                } catch (Exception ex) {
                    LogUtils2.logInfo("EPA_", ex.getMessage());
                    callback.onUpdate(null);
                    return;
                }
                RequestManager.getInstance().addRequest(cashierBeanRequest, this, false);
                break;
            }
            case 1025: {
                StringBuilder localStringBuilder2 = CommonUtils2.newBuilderString("{");
                String str9 = CommonUtils2.appendBundleEntries(mParams, "payOrderId", "payOrderId", localStringBuilder2, ",", "payModeKey");
                localStringBuilder2.append(VoiceUtils.buildJsonFieldFromObject(str9, "payModeKey"));
                localStringBuilder2.append(",");
                String str10 = mParams.getString("smsType");
                // smsType is always written, even when the bundle has no value for it.
                localStringBuilder2.append(VoiceUtils.buildJsonFieldFromObject(str10, "smsType"));
                if (mParams.containsKey("smsValidateType")) {
                    CommonUtils2.appendBundleValue(localStringBuilder2, ",", mParams, "smsValidateType", "smsValidateType");
                }
                StringBuilder logBuilder = CommonUtils2.appendPairReturnNew(localStringBuilder2, "}", "smsSendNetRequest request param:");
                String json = CommonUtils2.logAndReturn(localStringBuilder2, logBuilder, "SdkLoanNetHelper");
                HashMap params = new HashMap();
                CashierBeanRequest cashierBeanRequest;
                try {
                    String str11 = SymmetricCrypto.encrypt(json);
                    SymmetricCrypto.addSymmetryParams(params, str11);
                    String localObject8 = baseUrl + "personalLoan/sendSms.do?";
                    CashierResponseListener localObject9 = new CashierResponseListener(this, callback, responseClazz);
                    Response.ErrorListener localObject10 = createErrorListener();
                    cashierBeanRequest = new CashierBeanRequest(1, localObject8, params, localObject9, localObject10);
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
        String str1 = UrlConfig.getInstance().baseUrl;
        StringBuilder localStringBuilder = new StringBuilder();
        Map<String, Object> local8 = new HashMap<String, Object>();
        StringBuilder localStringBuilder1 = localStringBuilder.append("{");
        String url = CommonUtils2.concatTwo(str1, "personalLoan/showCashierByMerIds.do?");
        String s = params.getString("orderInfo");
        local8.put("orderInfo", s);
        localStringBuilder1.append(VoiceUtils.buildJsonFieldFromMap(local8, "authInfo")).append(",");
        // This uses the full device and network info, while PayModeRequest and LoanProtocolRequest
        // use the basic device and system info.
        Map localHashMap1 = buildDeviceInfo();
        localStringBuilder1.append(VoiceUtils.buildJsonFieldFromObject(localHashMap1, "deviceInfo")).append(",");
        Map localMap1 = buildNetworkInfo();
        localStringBuilder1.append(VoiceUtils.buildJsonFieldFromObject(localMap1, "riskCtlInfo")).append(",")
                .append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
        Map localMap2 = buildAppParams(params);
        localStringBuilder1.append(VoiceUtils.buildJsonFieldFromObject(localMap2, "platformInfo")).append(",");
        // A new random clientKey is made for each request, so two calls never send the same body.
        String str2 = SymmetricCrypto.createRandomPass();
        localStringBuilder1.append(VoiceUtils.buildJsonFieldFromObject(str2, "clientKey")).append("}");
        String payData = localStringBuilder1.toString();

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
