package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayDisCount;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds the JSON body for each cashier call, encrypts it and queues it with RequestManager as a
 * Volley POST (method 1). The response is parsed into beanClass by CashierResponseListener.
 */
public class CashierNetRequest<T> extends CashierRequest<T> {

    /**
     * Read once when the class is initialized. Later changes to UrlConfig's baseUrl reach only the
     * urls that read UrlConfig again at call time. Every errorUrl keeps this first value.
     */
    private static final String baseUrl = UrlConfig.getInstance().baseUrl;

    @Override
    public void requestByAction(Bundle bundle, int requestType, UpdateCallback<CashierBean> callback, Class<T> beanClass) {
        LogUtils2.logDebug("com.mivaro.mobile.paysdk.pay.cashierpay.f0.d", "sendNetRequest: " + requestType);
        // requestType picks the endpoint. An unlisted type falls through to default, so nothing is
        // sent and callback is never invoked.
        switch(requestType) {
            case 1001: {
                // The body is built as JSON text by hand, so field order and separators matter.
                // Every field after the first needs a "," before it, and nothing may be added once
                // the closing "}" is in. A missing separator makes the whole encrypted body
                // invalid JSON.
                StringBuilder builder = new StringBuilder("{");
                // Java evaluates the arguments first. Whatever appendBundleEntries writes into
                // builder therefore lands before the orderType field, and its return value is what
                // gets sent as orderType.
                builder.append(VoiceUtils.buildJsonFieldFromObject(CommonUtils2.appendBundleEntries(bundle, "payOrderId", "payOrderId", builder, ",", "orderType"), "orderType"));
                builder.append(",");
                // rate is always sent as an empty string.
                builder.append(VoiceUtils.buildJsonFieldFromObject("", "rate"));
                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("installment"), "installment"));
                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("payModeKey"), "payModeKey"));
                // simplePass and payPwd are left out entirely when absent, rather than sent as
                // null.
                if(bundle.getString("simplePass") != null) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "simplePass", "simplePass");
                }

                if(bundle.getString("payPwd") != null) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "payPwd", "payPwd");
                }

                // encryptAlgorithm is sent only when a hash algorithm is configured and simplePass
                // is exactly "1".
                if(!TextUtils.isEmpty(PaySwitchConfig.hashAlgorithm) && "1".equals(bundle.getString("simplePass"))) {
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromObject(PaySwitchConfig.hashAlgorithm, "encryptAlgorithm"));
                }

                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(PaySwitchConfig.getSignMode(), "supportSecurityKeyboard"));
                // This writes ifaaMessage into the caller's bundle before appendIfaaInfo receives
                // it, and the key stays in that bundle afterwards.
                if(!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                    bundle.putString("ifaaMessage", PayKernelApplication.getChannel());
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromObject(true, "needUpdateAuthData"));
                }

                this.appendIfaaInfo(bundle, builder);
                if(!TextUtils.isEmpty(bundle.getString("cashierType"))) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "cashierType", "cashierType");
                }

                builder.append(",");
                // getBoolean returns false for an absent key, so both flags are always present in
                // the body.
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getBoolean("csiAntiFraudGoPay"), "csiAntiFraudGoPay"));
                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getBoolean("payFailGoPay"), "payFailGoPay"));
                // bankCardInfo is sent when either value is non-empty, and the missing one is sent
                // as "". For example, cvv2 "123" with no expDate gives
                // {"cvv2":"123","expDate":""}.
                if(!TextUtils.isEmpty(bundle.getString("cvv2")) || !TextUtils.isEmpty(bundle.getString("expDate"))) {
                    Map<String, Object> bankCardInfo = new HashMap<String, Object>();
                    String cvv2;
                    if(bundle.getString("cvv2") == null) {
                        cvv2 = "";
                    }
                    else {
                        cvv2 = bundle.getString("cvv2");
                    }

                    bankCardInfo.put("cvv2", cvv2);
                    String expDate = bundle.getString("expDate") != null ? bundle.getString("expDate") : "";
                    bankCardInfo.put("expDate", expDate);
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromMap(bankCardInfo, "bankCardInfo"));
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromObject(true, "checkCvv2OrExpDateGoPay"));
                }

                // payMode entries go in a fixed order: selected coupons, sales modes, other
                // combined payments, then the main payment. Each entry is already a JSON object
                // string, so payModes.toString() gives a JSON array. For example, two entries
                // become "[{...}, {...}]" and no entries become "[]".
                ArrayList<Object> payModes = new ArrayList<Object>();
                this.addSelectedCouponParams(bundle, payModes);
                this.addSalesModeParams(bundle, payModes);
                this.addOtherCombPayParams(bundle, payModes);
                // getLong returns 0 when payMoney is absent. A zero or missing amount therefore
                // adds no main payment entry, and only coupon, sales and combined entries are
                // sent.
                long payMoney = bundle.getLong("payMoney");
                if(payMoney != 0) {
                    this.addDefaultPayParams(bundle, payModes);
                }

                if(bundle.getStringArray("merchantOrderIds") != null) {
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds"));
                }

                builder.append(",");
                builder.append(VoiceUtils.buildJsonField(payModes.toString(), "payMode"));
                builder.append(",");
                // needCert is always sent. The certSign block depends on the separate isNeedCert
                // flag.
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getBoolean("needCert", false), "needCert"));
                if(bundle.getBoolean("isNeedCert", false)) {
                    HashMap<String, Object> certSign = new HashMap<String, Object>();
                    certSign.put("signData", CommonUtils2.putBundleString(bundle, "sn", certSign, "sn", "signData"));
                    certSign.put("signValue", bundle.getString("signValue"));
                    CommonUtils2.appendMapValue(builder, ",", certSign, "certSign");
                }

                this.appendPaySwitches(builder);
                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(FunctionUtils2.generateRequestId(), "reqTime"));
                if(!TextUtils.isEmpty(bundle.getString("reqSource"))) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "reqSource", "reqSource");
                }

                if(!TextUtils.isEmpty(bundle.getString("loanPayWhiteToken"))) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "loanPayWhiteToken", "loanPayWhiteToken");
                }

                // This appends the closing "}", and builder must not be appended to afterwards.
                StringBuilder logPrefix = CommonUtils2.appendPairReturnNew(builder, "}", "paymentNetRequest request param:");
                String param = builder.toString();
                HashMap<String, String> params = new HashMap<String, String>();
                CashierBeanRequest request = null;
                // If encryption or construction throws, the message is logged, nothing is queued
                // and callback gets null.
                try {
                    SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(param));
                    String url = baseUrl + "pays/submitPays.do";
                    CashierResponseListener responseListener = new CashierResponseListener(this, callback, beanClass);
                    String errorUrl = baseUrl + "pays/submitPays.do";
                    // CallbackErrorListener is given callback, so network errors reach the caller.
                    // The ErrorListenerWithTag used by the SMS send and query requests is not
                    // given callback.
                    CallbackErrorListener errorListener = new CallbackErrorListener(this, errorUrl, callback);
                    request = new CashierBeanRequest(1, url, params, responseListener, errorListener);
                }
                catch(Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                    return;
                }

                RequestManager.getInstance().addRequest(request, this, false);
                return;
            }
            case 1002: {
                StringBuilder builder = new StringBuilder("{");
                // The inner call runs first and writes into builder, and its result becomes the
                // smsType value. The helper is also given the separator that precedes
                // noPwdSendSms.
                CommonUtils2.appendPairsWithBundle(CommonUtils2.appendBundleEntries(bundle, "payOrderId", "payOrderId", builder, ",", "smsType"), "smsType", builder, ",", bundle, "orderType", "orderType", ",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getBoolean("noPwdSendSms"), "noPwdSendSms"));
                if(!TextUtils.isEmpty(bundle.getString("smsValidateType"))) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "smsValidateType", "smsValidateType");
                }

                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getBoolean("payFailGoPay"), "payFailGoPay"));
                ArrayList<Object> payModes = new ArrayList<Object>();
                this.addSelectedCouponParams(bundle, payModes);
                this.addSalesModeParams(bundle, payModes);
                this.addOtherCombPayParams(bundle, payModes);
                long payMoney = bundle.getLong("payMoney");
                if(payMoney != 0) {
                    // Only this request passes true, which adds quickPayScene to the main payment
                    // entry.
                    this.addPayParams(bundle, payModes, true);
                }

                builder.append(",");
                builder.append(VoiceUtils.buildJsonField(payModes.toString(), "payMode"));
                if(bundle.getStringArray("merchantOrderIds") != null) {
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds"));
                }

                if(!TextUtils.isEmpty(bundle.getString("loanPayWhiteToken"))) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "loanPayWhiteToken", "loanPayWhiteToken");
                }

                StringBuilder logPrefix = CommonUtils2.appendPairReturnNew(builder, "}", "smsSendNetRequest request param:");
                String param = builder.toString();
                HashMap<String, String> params = new HashMap<String, String>();
                CashierBeanRequest request = null;
                try {
                    SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(param));
                    String url = baseUrl + "sdkSendSms/sendSms.do";
                    CashierResponseListener responseListener = new CashierResponseListener(this, callback, beanClass);
                    String errorUrl = baseUrl + "sdkSendSms/sendSms.do";
                    ErrorListenerWithTag errorListener = new ErrorListenerWithTag(this, errorUrl);
                    request = new CashierBeanRequest(1, url, params, responseListener, errorListener);
                }
                catch(Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                    return;
                }

                RequestManager.getInstance().addRequest(request, this, false);
                return;
            }
            case 1003: {
                StringBuilder builder = new StringBuilder("{");
                CommonUtils2.appendPairsWithBundle(CommonUtils2.appendBundleEntries(bundle, "payOrderId", "payOrderId", builder, ",", "orderType"), "orderType", builder, ",", bundle, "installment", "installment", ",");
                // rate is sent as an empty string here too.
                CommonUtils2.appendPairsWithBundle("", "rate", builder, ",", bundle, "uuidStr", "uuidStr", ",");
                CommonUtils2.appendPairsWithBundle(CommonUtils2.appendBundleEntries(bundle, "signature", "signature", builder, ",", "simplePass"), "simplePass", builder, ",", bundle, "signTime", "signTime", ",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getBoolean("noPwdSendSms"), "noPwdSendSms"));
                if(!TextUtils.isEmpty(bundle.getString("cashierType"))) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "cashierType", "cashierType");
                }

                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getBoolean("payFailGoPay"), "payFailGoPay"));
                if(!TextUtils.isEmpty(bundle.getString("cvv2")) || !TextUtils.isEmpty(bundle.getString("expDate"))) {
                    Map<String, Object> bankCardInfo = new HashMap<String, Object>();
                    String cvv2;
                    if(bundle.getString("cvv2") == null) {
                        cvv2 = "";
                    }
                    else {
                        cvv2 = bundle.getString("cvv2");
                    }

                    bankCardInfo.put("cvv2", cvv2);
                    String expDate;
                    if(bundle.getString("expDate") != null) {
                        expDate = bundle.getString("expDate");
                    }
                    else {
                        expDate = "";
                    }

                    bankCardInfo.put("expDate", expDate);
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromMap(bankCardInfo, "bankCardInfo"));
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromObject(true, "checkCvv2OrExpDateGoPay"));
                }

                HashMap<String, Object> smsInfo = new HashMap<String, Object>();
                smsInfo.put("smsCode", CommonUtils2.putBundleString(bundle, "smsType", smsInfo, "smsType", "smsCode"));
                smsInfo.put("paySerialNum", CommonUtils2.putBundleString(bundle, "smsSessionId", smsInfo, "smsSessionId", "paySerialNum"));
                // This uses containsKey, not isEmpty. A present key with a null or empty value
                // still adds smsValidateType to smsInfo.
                if(bundle.containsKey("smsValidateType")) {
                    smsInfo.put("smsValidateType", bundle.getString("smsValidateType"));
                }

                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromMap(smsInfo, "smsInfo"));
                ArrayList<Object> payModes = new ArrayList<Object>();
                this.addSelectedCouponParams(bundle, payModes);
                this.addSalesModeParams(bundle, payModes);
                this.addOtherCombPayParams(bundle, payModes);
                long payMoney = bundle.getLong("payMoney");
                if(payMoney != 0) {
                    this.addDefaultPayParams(bundle, payModes);
                }

                builder.append(",");
                builder.append(VoiceUtils.buildJsonField(payModes.toString(), "payMode"));
                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getBoolean("needCert", false), "needCert"));
                boolean faceVerified = false;
                // Both the serial number and the token must be non-empty. faceVerified then
                // selects the endpoint below.
                if(!TextUtils.isEmpty(bundle.getString("faceVerifySerialNo")) && !TextUtils.isEmpty(bundle.getString("faceVerifyToken"))) {
                    HashMap<String, Object> faceElement = new HashMap<String, Object>();
                    faceElement.put("faceSerialNo", CommonUtils2.putBundleString(bundle, "faceVerifyToken", faceElement, "faceToken", "faceVerifySerialNo"));
                    CommonUtils2.appendMapValue(builder, ",", faceElement, "validateFaceElement");
                    faceVerified = true;
                }

                if(bundle.getBoolean("isNeedCert", false)) {
                    HashMap<String, Object> certSign = new HashMap<String, Object>();
                    certSign.put("signData", CommonUtils2.putBundleString(bundle, "sn", certSign, "sn", "signData"));
                    certSign.put("signValue", bundle.getString("signValue"));
                    CommonUtils2.appendMapValue(builder, ",", certSign, "certSign");
                }

                if(!TextUtils.isEmpty(bundle.getString("reqSource"))) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "reqSource", "reqSource");
                }

                if(!TextUtils.isEmpty(bundle.getString("loanPayWhiteToken"))) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "loanPayWhiteToken", "loanPayWhiteToken");
                }

                // The switches are appended after reqSource and loanPayWhiteToken, just before the
                // object is closed.
                this.appendPaySwitches(builder);
                StringBuilder logPrefix = CommonUtils2.appendPairReturnNew(builder, "}", "smsPaymentNetRequest request param:");
                String param = builder.toString();
                HashMap<String, String> params = new HashMap<String, String>();
                CashierBeanRequest request = null;
                try {
                    SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(param));
                    // a verified face replaces the SMS check
                    if(faceVerified) {
                        String url = baseUrl + "pays/validateAndPays.do";
                        CashierResponseListener responseListener = new CashierResponseListener(this, callback, beanClass);
                        String errorUrl = baseUrl + "pays/validateAndPays.do";
                        CallbackErrorListener errorListener = new CallbackErrorListener(this, errorUrl, callback);
                        request = new CashierBeanRequest(1, url, params, responseListener, errorListener);
                    }
                    else {
                        String url = baseUrl + "pays/validateSmsAndPays.do";
                        CashierResponseListener responseListener = new CashierResponseListener(this, callback, beanClass);
                        String errorUrl = baseUrl + "pays/validateSmsAndPays.do";
                        CallbackErrorListener errorListener = new CallbackErrorListener(this, errorUrl, callback);
                        request = new CashierBeanRequest(1, url, params, responseListener, errorListener);
                    }
                }
                catch(Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                    return;
                }

                RequestManager.getInstance().addRequest(request, this, false);
                return;
            }
            case 1004: {
                StringBuilder builder = new StringBuilder("{");
                boolean hasMerchantOrderIds;
                // merchantOrderIds, when present, is the first field and takes no leading comma.
                if(bundle.getStringArray("merchantOrderIds") != null) {
                    builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds"));
                    hasMerchantOrderIds = true;
                }
                else {
                    hasMerchantOrderIds = false;
                }

                // payOrderId takes a leading "," only when merchantOrderIds was written, which
                // keeps the JSON valid. With neither present, only the braces are sent.
                if(!TextUtils.isEmpty(bundle.getString("payOrderId"))) {
                    if(hasMerchantOrderIds) {
                        CommonUtils2.appendBundleValue(builder, ",", bundle, "payOrderId", "payOrderId");
                    }
                    else {
                        builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("payOrderId"), "payOrderId"));
                    }
                }

                StringBuilder logPrefix = CommonUtils2.appendPairReturnNew(builder, "}", "requireRxfPayDetailRequest request param:");
                String param = CommonUtils2.logAndReturn(builder, logPrefix, "com.mivaro.mobile.paysdk.pay.cashierpay.f0.d");
                HashMap<String, String> params = new HashMap<String, String>();
                CashierBeanRequest request = null;
                try {
                    SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(param));
                    // The request url reads UrlConfig at call time, while errorUrl uses the cached
                    // baseUrl.
                    String url = UrlConfig.getInstance().baseUrl + "creditPay/queryCreditInfo.do";
                    CashierResponseListener responseListener = new CashierResponseListener(this, callback, beanClass);
                    String errorUrl = baseUrl + "creditPay/queryCreditInfo.do";
                    ErrorListenerWithTag errorListener = new ErrorListenerWithTag(this, errorUrl);
                    request = new CashierBeanRequest(1, url, params, responseListener, errorListener);
                }
                catch(Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                    return;
                }

                RequestManager.getInstance().addRequest(request, this, false);
                return;
            }
            case 1005: {
                this.requireRxfPayRequest(bundle, callback, beanClass);
                return;
            }
            case 1034: {
                StringBuilder builder = new StringBuilder("{");
                boolean hasMerchantOrderIds;
                if(bundle.getStringArray("merchantOrderIds") != null) {
                    builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds"));
                    hasMerchantOrderIds = true;
                }
                else {
                    hasMerchantOrderIds = false;
                }

                if(!TextUtils.isEmpty(bundle.getString("payOrderId"))) {
                    if(hasMerchantOrderIds) {
                        CommonUtils2.appendBundleValue(builder, ",", bundle, "payOrderId", "payOrderId");
                    }
                    else {
                        builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("payOrderId"), "payOrderId"));
                    }
                }

                if(!TextUtils.isEmpty(bundle.getString("payTypeCode"))) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "payTypeCode", "payTypeCode");
                }

                if(!TextUtils.isEmpty(bundle.getString("payChannelCode"))) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "payChannelCode", "payChannelCode");
                }

                if(!TextUtils.isEmpty(bundle.getString("providerCode"))) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "providerCode", "providerCode");
                }

                // quickAuthType is sent only alongside a non-empty quickAuthId, and it may itself
                // be null.
                if(!TextUtils.isEmpty(bundle.getString("quickAuthId"))) {
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("quickAuthId"), "quickAuthId"));
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("quickAuthType"), "quickAuthType"));
                }

                StringBuilder logPrefix = CommonUtils2.appendPairReturnNew(builder, "}", "requireRxdPayDetailRequest request param:");
                String param = CommonUtils2.logAndReturn(builder, logPrefix, "com.mivaro.mobile.paysdk.pay.cashierpay.f0.d");
                HashMap<String, String> params = new HashMap<String, String>();
                CashierBeanRequest request = null;
                try {
                    SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(param));
                    String url = UrlConfig.getInstance().baseUrl + "loanPay/queryLoanInfo.do";
                    CashierResponseListener responseListener = new CashierResponseListener(this, callback, beanClass);
                    String errorUrl = baseUrl + "loanPay/queryLoanInfo.do";
                    ErrorListenerWithTag errorListener = new ErrorListenerWithTag(this, errorUrl);
                    request = new CashierBeanRequest(1, url, params, responseListener, errorListener);
                }
                catch(Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                    return;
                }

                RequestManager.getInstance().addRequest(request, this, false);
                return;
            }
            case 1037: {
                StringBuilder builder = new StringBuilder("{");
                StringBuilder installmentField = VoiceUtils.buildJsonFieldFromObject(CommonUtils2.appendBundleEntries(bundle, "orderType", "orderType", builder, ",", "installment"), "installment");
                builder.append(installmentField);
                builder.append(",");
                // Unlike the other requests, merchantOrderIds is appended here with no null check.
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds"));
                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(CommonUtils2.appendBundleEntries(bundle, "payOrderId", "payOrderId", builder, ",", "signTypeFlag"), "signTypeFlag"));
                if(bundle.getString("payModeKey") != null) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "payModeKey", "payModeKey");
                }

                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("signScene"), "signScene"));
                if(bundle.getString("simplePass") != null) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "simplePass", "simplePass");
                }

                if(bundle.getString("payPwd") != null) {
                    CommonUtils2.appendBundleValue(builder, ",", bundle, "payPwd", "payPwd");
                }

                if(!TextUtils.isEmpty(PaySwitchConfig.hashAlgorithm) && "1".equals(bundle.getString("simplePass"))) {
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromObject(PaySwitchConfig.hashAlgorithm, "encryptAlgorithm"));
                }

                builder.append(",");
                builder.append(VoiceUtils.buildJsonFieldFromObject(PaySwitchConfig.getSignMode(), "supportSecurityKeyboard"));
                if(!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                    bundle.putString("ifaaMessage", PayKernelApplication.getChannel());
                    builder.append(",");
                    builder.append(VoiceUtils.buildJsonFieldFromObject(true, "needUpdateAuthData"));
                }

                this.appendIfaaInfo(bundle, builder);
                // The entry order here differs from the other requests: sales modes, then
                // payModeBean, then coupons, then other combined payments. There is also no
                // payMoney check.
                ArrayList<Object> payModes = new ArrayList<Object>();
                this.addSalesModeParams(bundle, payModes);
                // This entry is added as a fastjson object, not a string. payModes.toString()
                // renders it through its own JSON toString.
                payModes.add(JSON.toJSON(bundle.getParcelable("payModeBean")));
                this.addSelectedCouponParams(bundle, payModes);
                this.addOtherCombPayParams(bundle, payModes);
                builder.append(",");
                builder.append(VoiceUtils.buildJsonField(payModes.toString(), "payMode"));
                // The object is closed directly, and this body is not logged.
                builder.append("}");
                String param = builder.toString();
                HashMap<String, String> params = new HashMap<String, String>();
                CashierBeanRequest request = null;
                try {
                    SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(param));
                    String url = UrlConfig.getInstance().baseUrl + "secondQuickSignSendSms/sendSms.do";
                    CashierResponseListener responseListener = new CashierResponseListener(this, callback, beanClass);
                    String errorUrl = baseUrl + "secondQuickSignSendSms/sendSms.do";
                    CallbackErrorListener errorListener = new CallbackErrorListener(this, errorUrl, callback);
                    request = new CashierBeanRequest(1, url, params, responseListener, errorListener);
                }
                catch(Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                    return;
                }

                RequestManager.getInstance().addRequest(request, this, false);
                return;
            }
            case 1047: {
                // The built text is only logged, and validatePay.do is posted with an empty params
                // map.
                StringBuilder builder = CommonUtils2.newBuilder("{", "}");
                LogUtils2.logWarn("com.mivaro.mobile.paysdk.pay.cashierpay.f0.d", new StringBuilder("checkUnfreezeNetRequest send request param:").append(builder.toString()).toString());
                builder.toString();
                HashMap<String, String> params = new HashMap<String, String>();
                CashierBeanRequest request = null;
                try {
                    String url = baseUrl + "pays/validatePay.do";
                    CashierResponseListener responseListener = new CashierResponseListener(this, callback, beanClass);
                    String errorUrl = baseUrl + "pays/validatePay.do";
                    CallbackErrorListener errorListener = new CallbackErrorListener(this, errorUrl, callback);
                    request = new CashierBeanRequest(1, url, params, responseListener, errorListener);
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    request = null;
                }
                RequestManager.getInstance().addRequest(request, this, false);
                return;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Adds one entry per EppCombPayInfo, using its available amount as payMoney. A missing list
     * adds nothing.
     */
    private void addOtherCombPayParams(Bundle bundle, ArrayList<Object> payModes) {
        ArrayList<EppCombPayInfo> combPayInfos = bundle.getParcelableArrayList("otherCombPayInfo");
        if(combPayInfos != null) {
            Iterator<EppCombPayInfo> iterator = bundle.<EppCombPayInfo>getParcelableArrayList("otherCombPayInfo").iterator();
            while (iterator.hasNext()) {
                EppCombPayInfo info = iterator.next();
                Map<String, Object> payMode = new HashMap<String, Object>();
                payMode.put("payMoney", info.getAvailableAmount());
                payMode.put("payChannelCode", info.getPayChannelCode());
                payMode.put("payTypeCode", info.getPayTypeCode());
                payMode.put("providerCode", info.getProviderCode());
                payMode.put("rcsCode", info.getRcsCode());
                payMode.put("activityCode", info.getActivityCode());
                payModes.add(JSON.toJSONString(payMode));

            }
        }

    }

    /**
     * Returns the first coupon, or null when the list is absent or empty.
     */
    private CoupondsSalse getCoupondsSalse(Bundle bundle) {
        ArrayList<CoupondsSalse> coupons = bundle.getParcelableArrayList("coupondsSalses");
        if(coupons != null && coupons.size() > 0) {
            return coupons.get(0);
        }
        return null;
    }

    /**
     * This is the main payment entry without quickPayScene.
     */
    private void addDefaultPayParams(Bundle bundle, ArrayList<Object> payModes) {
        this.addPayParams(bundle, payModes, false);
    }

    /**
     * Adds one entry per SalesModeBean, using the order sale amount as payMoney and carrying
     * salesId. A missing list adds nothing.
     */
    private void addSalesModeParams(Bundle bundle, ArrayList<Object> payModes) {
        ArrayList<SalesModeBean> salesModes = bundle.getParcelableArrayList("salesModeStamp");
        if(salesModes != null) {
            Iterator<SalesModeBean> iterator = bundle.<SalesModeBean>getParcelableArrayList("salesModeStamp").iterator();
            while(iterator.hasNext()) {
                SalesModeBean bean = iterator.next();
                Map<String, Object> payMode = new HashMap<String, Object>();
                payMode.put("payMoney", bean.getOrderSaleAmount());
                payMode.put("payChannelCode", bean.getPayChannelCode());
                payMode.put("payTypeCode", bean.getPayTypeCode());
                payMode.put("providerCode", bean.getProviderCode());
                payMode.put("rcsCode", bean.getRcsCode());
                payMode.put("salesId", bean.getSalesId());
                payMode.put("activityCode", bean.getActivityCode());
                payModes.add(JSON.toJSONString(payMode));
            }
        }

    }

    /**
     * Adds one entry per selected coupon. The balance becomes payMoney, the face amount goes under
     * amount, and the number goes under couponNumber. A missing list adds nothing.
     */
    private void addSelectedCouponParams(Bundle bundle, ArrayList<Object> payModes) {
        ArrayList<VirtualTicketBean> coupons = bundle.getParcelableArrayList("selectedCoupons");
        if(coupons != null) {
            Iterator<VirtualTicketBean> iterator = bundle.<VirtualTicketBean>getParcelableArrayList("selectedCoupons").iterator();
            while(iterator.hasNext()) {
                VirtualTicketBean bean = iterator.next();
                Map<String, Object> payMode = new HashMap<String, Object>();
                payMode.put("payMoney", bean.getBalance());
                payMode.put("payChannelCode", bean.getPayChannelCode());
                payMode.put("payTypeCode", bean.getPayTypeCode());
                payMode.put("providerCode", bean.getProviderCode());
                payMode.put("rcsCode", bean.getRcsCode());
                payMode.put("amount", bean.getAmount());
                payMode.put("couponNumber", bean.getCouponNum());
                payModes.add(JSON.toJSONString(payMode));
            }
        }

    }

    /**
     * Builds the main payment entry. withQuickPayScene is true only for the SMS send request, so
     * quickPayScene appears nowhere else. fastjson leaves null map values out by default, so keys
     * whose bundle value is missing are dropped from the entry.
     */
    private void addPayParams(Bundle bundle, ArrayList<Object> payModes, boolean withQuickPayScene) {
        HashMap<String, Object> payMode = new HashMap<String, Object>();
        // The helper receives payMode, and its return value becomes providerCode. rcsCode and
        // providerCode may both end up set, and the order of these two lines decides which value
        // is written last.
        payMode.put("providerCode", CommonUtils2.putBundleString(bundle, "rcsCode", payMode, "rcsCode", "providerCode"));
        payMode.put("payChannelCode", CommonUtils2.putBundleString(bundle, "payTypeCode", payMode, "payTypeCode", "payChannelCode"));
        payMode.put("payMoney", bundle.getLong("payMoney"));
        // The key is "paydisCount" with this exact casing. activityCode and salesId are added only
        // when it is present.
        if(bundle.getParcelable("paydisCount") != null) {
            PayDisCount disCount = (PayDisCount)bundle.getParcelable("paydisCount");
            payMode.put("activityCode", disCount.getActivityCode());
            payMode.put("salesId", disCount.getSalesId());
        }

        if(withQuickPayScene) {
            payMode.put("quickPayScene", bundle.getString("quickPayScene"));
        }

        // quickAuthType and bankName are added only when quickAuthId is non-empty.
        if(!TextUtils.isEmpty(bundle.getString("quickAuthId"))) {
            payMode.put("quickAuthType", CommonUtils2.putBundleString(bundle, "quickAuthId", payMode, "quickAuthId", "quickAuthType"));
            payMode.put("bankName", bundle.getString("bankName"));
        }

        if(!TextUtils.isEmpty(bundle.getString("authCode"))) {
            payMode.put("authCode", bundle.getString("authCode"));
        }

        if(!TextUtils.isEmpty(bundle.getString("payChannelIdx"))) {
            payMode.put("payChannelIdx", bundle.getString("payChannelIdx"));
        }

        // Only the first element of coupondsSalses is used. It is put in as an object rather than
        // a string, so fastjson serializes it inline within the entry.
        if(this.getCoupondsSalse(bundle) != null) {
            payMode.put("couponInfos", this.getCoupondsSalse(bundle));
        }

        payModes.add(JSON.toJSONString(payMode));
    }

    @Override
    public void requestWithErrorListener(Bundle bundle, int requestType, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> beanClass) {
    }

    /**
     * Chooses the show-cashier endpoint by the first bundle key present, in this order: qrCode,
     * merchantOrderIds, payOrderId, businessType, token, AccountType, order_two_pairs, then the
     * default. When businessType is present but not "1", url stays at baseUrl and authInfo stays
     * empty.
     */
    @Override
    public String resolveUrl(Bundle bundle, int requestType, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> beanClass) {
        LogUtils2.logDebug("com.mivaro.mobile.paysdk.pay.cashierpay.f0.d", "paymentNetRequestWithErrorListener");
        CashierBeanRequest request = null;
        String url = baseUrl;
        StringBuilder builder = new StringBuilder();
        HashMap<String, Object> authInfo = new HashMap<String, Object>();
        // Here each optional field carries a trailing "," instead of a leading one. This works
        // because the fixed fields from deviceInfo onward always follow. Any field moved below
        // them must switch to a leading separator.
        builder.append("{");
        if(bundle.containsKey("qrCode")) {
            url = CommonUtils2.concatTwo(url, "showNewCashier/unionPayShowCashier.do");
            authInfo.put("qrCode", bundle.getString("qrCode"));
        }
        else if(bundle.containsKey("merchantOrderIds")) {
            LogUtils2.logDebug("com.mivaro.mobile.paysdk.pay.cashierpay.f0.d", "payment code SDK");
            url += "showNewCashier/sdkShowNewCashierAndCouponsByMerIds.do";
            authInfo.put("merchantOrderIds", bundle.getStringArray("merchantOrderIds"));
        }
        else if(bundle.containsKey("payOrderId")) {
            url = CommonUtils2.concatTwo(url, "showNewCashier/sdkShowNewCashierAndCouponsByPayOrderId.do");
            authInfo.put("payOrderId", bundle.getString("payOrderId"));
        }
        else if(bundle.containsKey("businessType")) {
            if("1".equals(bundle.getString("businessType"))) {
                if(bundle.containsKey("isFromEbuy")) {
                    url = CommonUtils2.concatTwo(url, "showNewCashier/sdkShowNewCashierAndCouponsOffline.do");
                }
                else {
                    url = CommonUtils2.concatTwo(url, "showNewCashier/sdkEppShowNewCashierAndCouponsOffline.do");
                }

                authInfo.put("orderInfo", bundle.getString("orderInfo"));
            }
        }
        else if(bundle.containsKey("token")) {
            url = CommonUtils2.concatTwo(url, "showNewCashier/sdkShowNewCashierAndCouponsByToken.do");
            authInfo.put("orderInfo", bundle.getString("token"));
        }
        else if(bundle.containsKey("AccountType")) {
            LogUtils2.logDebug("com.mivaro.mobile.paysdk.pay.cashierpay.f0.d", "only EPP  Account SDK");
            url += "showNewCashier/sdkEppShowNewCashierAndCoupons.do";
            authInfo.put("orderInfo", bundle.getString("orderInfo"));
        }
        else if(bundle.containsKey("order_two_pairs")) {
            LogUtils2.logDebug("com.mivaro.mobile.paysdk.pay.cashierpay.f0.d", "all Account SDK order_two_pairs");
            url += "showNewCashier/sdkDeposit2ShowNewCashier.do";
            authInfo.put("orderInfo", bundle.getString("orderInfo"));
        }
        else {
            LogUtils2.logDebug("com.mivaro.mobile.paysdk.pay.cashierpay.f0.d", "all Account SDK");
            url += "showNewCashier/sdkShowNewCashierAndCoupons.do";
            authInfo.put("orderInfo", bundle.getString("orderInfo"));
        }

        builder.append(VoiceUtils.buildJsonFieldFromMap(authInfo, "authInfo"));
        builder.append(",");
        if(bundle.getString("preSingleClickPay") != null) {
            CommonUtils2.appendBundleString(bundle, "preSingleClickPay", "preSingleClickPay", builder, ",");
        }

        // These values are read from the RenbeNix singleton at call time. Each one is sent only when
        // it is non-empty.
        if(!TextUtils.isEmpty(RenbeNix.getInstance().lastShowCashierSerialNo)) {
            builder.append(VoiceUtils.buildJsonFieldFromObject(RenbeNix.getInstance().lastShowCashierSerialNo, "lastShowCashierSerialNo"));
            builder.append(",");
        }

        if(!TextUtils.isEmpty(RenbeNix.getInstance().loanPayWhiteToken)) {
            builder.append(VoiceUtils.buildJsonFieldFromObject(RenbeNix.getInstance().loanPayWhiteToken, "loanPayWhiteToken"));
            builder.append(",");
        }

        if(!TextUtils.isEmpty(RenbeNix.getInstance().selectInstallment)) {
            builder.append(VoiceUtils.buildJsonFieldFromObject(RenbeNix.getInstance().selectInstallment, "selectInstallment"));
            builder.append(",");
        }

        builder.append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo"));
        builder.append(",");
        builder.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo"));
        builder.append(",");
        builder.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType"));
        builder.append(",");
        builder.append(VoiceUtils.buildJsonFieldFromObject(this.buildAppParams(bundle), "platformInfo"));
        builder.append(",");
        // A new random clientKey is generated on every call, so two show-cashier requests never
        // share it.
        builder.append(VoiceUtils.buildJsonFieldFromObject(SymmetricCrypto.createRandomPass(), "clientKey"));
        builder.append(",");
        builder.append(VoiceUtils.buildJsonFieldFromObject(PayKernelApplication.getEnvironment(), "openCashierFlag"));
        builder.append("}");
        String param = builder.toString();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            // This body is encrypted with DeviceStatisticsUtil, unlike the SymmetricCrypto used by
            // every requestType in requestByAction.
            DeviceStatisticsUtil.encryptParams(params, DeviceStatisticsUtil.encryptData(param));
            // The caller's errorListener is used directly here, so errors go wherever the caller
            // chose rather than through a listener built by this class.
            request = new CashierBeanRequest(1, url, params, new CashierResponseListener(this, callback, beanClass), errorListener);
        }
        catch(Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            // The resolved url is returned even when building the request threw.
            return url;
        }

        RequestManager.getInstance().addRequest(request, this, false);
        return url;
    }

    /**
     * Handles requestType 1005. It always sends amount, installmentNum, merchantOrderIds and
     * payOrderId, with no presence checks.
     */
    private void requireRxfPayRequest(Bundle bundle, UpdateCallback<CashierBean> callback, Class<T> beanClass) {
        StringBuilder builder = new StringBuilder("{");
        builder.append(VoiceUtils.buildJsonFieldFromObject(CommonUtils2.appendBundleEntries(bundle, "amount", "amount", builder, ",", "installmentNum"), "installmentNum"));
        builder.append(",");
        builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds"));
        builder.append(",");
        builder.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("payOrderId"), "payOrderId"));
        builder.append("}");
        String param = CommonUtils2.logAndReturn(builder, new StringBuilder("requireRxfPayRequest request param:"), "com.mivaro.mobile.paysdk.pay.cashierpay.f0.d");
        HashMap<String, String> params = new HashMap<String, String>();
        CashierBeanRequest request = null;
        try {
            SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(param));
            String url = UrlConfig.getInstance().baseUrl + "creditPay/quertCurrentInstamentInfo.do";
            CashierResponseListener responseListener = new CashierResponseListener(this, callback, beanClass);
            String errorUrl = baseUrl + "creditPay/quertCurrentInstamentInfo.do";
            ErrorListenerWithTag errorListener = new ErrorListenerWithTag(this, errorUrl);
            request = new CashierBeanRequest(1, url, params, responseListener, errorListener);

        }
        catch(Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
            callback.onUpdate(null);
            return;
        }

        RequestManager.getInstance().addRequest(request, this, false);
    }

}
