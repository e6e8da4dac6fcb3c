package com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayGetCardByCardBinBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.ValueHolder;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.QuickPaymentResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 快捷支付
 *
 */

public class QuickPayRequests extends BaseRequestListener {
    static final String TAG = QuickPayRequests.class.getSimpleName();

    /**
     * Each request method below has one of these callbacks. Its success listener reads the field
     * only when the response arrives, so a callback set after the call still gets the result. When
     * the field is null, the response is dropped without being parsed. Some error listeners
     * instead receive the callback's value at call time.
     */
    private UpdateCallback<CashierBean> checkNewCardCallback;//检查新卡支持情况
    private UpdateCallback<CashierBean> getCardByBinCallback;//根据新卡bin获取快捷签约引导
    private UpdateCallback<CashierBean> signQuickPayCallback;//快捷支付签约
    private UpdateCallback<CashierBean> sendSmsCallback;//获取验证码
    private UpdateCallback<CashierBean> validateSmsCallback;//校验验证码
    private UpdateCallback<CashierBean> sendQuickPaySmsCallback;//获取支付短信验证码


    /**
     * Read once when the class loads. A later change to UrlConfig's baseUrl is not seen by any
     * request built here.
     */
    private static final String baseUrl = UrlConfig.getInstance().baseUrl;

    /**
     * Posts the code the user typed so the server can check it against the SMS session. All three
     * values are written as they are, even when absent.
     */
    public void validateSms(Bundle bundle) {
        // The JSON body is built by hand, so each pair except the last needs a trailing comma, and
        // the last one closes the object.
        StringBuilder params = new StringBuilder("{");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("quickAuthId"), "quickAuthId")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("phoneCode"), "phoneCode")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("smsSessionId"), "smsSessionId")).append("}");
        HashMap<String, String> postParams = new HashMap<String, String>();
        // Only the encrypted form of the JSON text is sent. It goes into postParams through
        // addSymmetryParams, not as plain fields.
        SymmetricCrypto.addSymmetryParams(postParams, SymmetricCrypto.encrypt(params.toString()));
        StringBuffer url = new StringBuffer(baseUrl); // 构造url
        url.append("validateSms/validateQuickPaySms.do?");
        // The error listener gets validateSmsCallback as it is at this moment. If it is still null
        // here, failures reach no callback, even if one is set later.
        CashierBeanRequest request = null;
        try {
            request = new CashierBeanRequest(Request.Method.POST, url.toString(), postParams, validateSmsListener, new QueryErrorListener(this, validateSmsCallback));
        } catch (UnsupportedEncodingException e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * 支付短信接口
     */

    public void sendQuickPaySms(Bundle bundle) {
        // Requests the payment SMS. The body layout matches sendSms, minus snbSignDeal and the
        // optional fields.
        StringBuilder params = new StringBuilder("{");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("payOrderId"), "payOrderId")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("smsType"), "smsType")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("orderType"), "orderType")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds")).append(",");
        // The order of payMode is fixed: sales-mode entries first, then the card's own pay mode,
        // then coupons, then the other combined-pay entries.
        ArrayList<Object> payMode = new ArrayList<Object>();
        addSalesModeInfo(bundle, payMode);
        // This entry is a JSON object. The helper entries are JSON strings, so each element's
        // toString is JSON text.
        payMode.add(JSON.toJSON(bundle.getParcelable("payModeBean")));
        addCouponInfo(bundle, payMode);
        addOtherCombPayInfo(bundle, payMode);
        // ArrayList.toString gives "[a, b]", which is a JSON array only because every element
        // prints as JSON. It is inserted raw, without quoting.
        params.append(VoiceUtils.buildJsonField(payMode.toString(), "payMode")).append(",");
        Map<String, Object> bankCardInfo = new HashMap<String, Object>();
        // Missing card fields are sent as "" rather than left out, so every key of bankCardInfo is
        // always present.
        bankCardInfo.put("bankName", bundle.getString("bankName") == null ? "" : bundle.getString("bankName"));
        bankCardInfo.put("certNo", bundle.getString("certNo") == null ? "" : bundle.getString("certNo"));
        bankCardInfo.put("cardType", bundle.getString("cardType") == null ? "" : bundle.getString("cardType"));
        bankCardInfo.put("cvv", bundle.getString("cvv") == null ? "" : bundle.getString("cvv"));
        bankCardInfo.put("expYear", bundle.getString("expYear") == null ? "" : bundle.getString("expYear"));
        bankCardInfo.put("expMonth", bundle.getString("expMonth") == null ? "" : bundle.getString("expMonth"));
        bankCardInfo.put("mobileNo", bundle.getString("mobileNo") == null ? "" : bundle.getString("mobileNo"));
        bankCardInfo.put("cardHolderName", bundle.getString("cardHolderName") == null ? "" : bundle.getString("cardHolderName"));
        bankCardInfo.put("cardNo", bundle.getString("cardNo") != null ? bundle.getString("cardNo") : "");
        params.append(VoiceUtils.buildJsonFieldFromObject(bankCardInfo, "bankCardInfo")).append("}");
        HashMap<String, String> postParams = new HashMap<String, String>();
        SymmetricCrypto.addSymmetryParams(postParams, SymmetricCrypto.encrypt(params.toString()));

        StringBuffer url = new StringBuffer(baseUrl); // 构造url
        url.append("sdkSendSms/sendQuickPaySms.do?");
        CashierBeanRequest request = null;
        try {
            request = new CashierBeanRequest(Request.Method.POST, url.toString(), postParams,
                    sendQuickPaySmsListener, new LoadingErrorListener(this, baseUrl + "sdkSendSms/sendQuickPaySms.do"));
        } catch (UnsupportedEncodingException e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    private Response.Listener<CashierBean> checkNewCardListener = new Response.Listener<CashierBean>() {
        public void onResponse(CashierBean response) {
            if (checkNewCardCallback != null) {
                // Replaces the generic payload with a typed CardBinCheck before the callback sees
                // it. Callers read getResponseData, not the raw JSON.
                response.setResponseData(JSON.parseObject(response.getJsonObject().toString(), CardBinCheck.class));
                checkNewCardCallback.onUpdate(response);
            }
        }
    };

    private Response.Listener<CashierBean> getCardByBinListener = new Response.Listener<CashierBean>() {
        public void onResponse(CashierBean response) {
            if (getCardByBinCallback != null) {
                response.setResponseData(JSON.parseObject(response.getJsonObject().toString(), PayGetCardByCardBinBean.class));
                getCardByBinCallback.onUpdate(response);
            }
        }
    };

    private Response.Listener<CashierBean> sendSmsListener = new Response.Listener<CashierBean>() {
        public void onResponse(CashierBean response) {
            if (sendSmsCallback != null) {
                response.setResponseData(JSON.parseObject(response.getJsonObject().toString(), CashierSendSms.class));
                sendSmsCallback.onUpdate(response);
            }
        }
    };

    private Response.Listener<CashierBean> signQuickPayListener = new Response.Listener<CashierBean>() {
        public void onResponse(CashierBean response) {
            if (signQuickPayCallback != null) {
                response.setResponseData(JSON.parseObject(response.getJsonObject().toString(), QuickPaymentResponse.class));
                signQuickPayCallback.onUpdate(response);
            }
        }
    };

    /**
     * Unlike the other listeners, this one passes the response on without parsing it into a model.
     */
    private Response.Listener<CashierBean> validateSmsListener = new Response.Listener<CashierBean>() {
        public void onResponse(CashierBean response) {
            if (validateSmsCallback != null) {
                validateSmsCallback.onUpdate(response);
            }
        }
    };

    private Response.Listener<CashierBean> sendQuickPaySmsListener = new Response.Listener<CashierBean>() {
        public void onResponse(CashierBean response) {
            if (sendQuickPaySmsCallback != null) {
                response.setResponseData(JSON.parseObject(response.getJsonObject().toString(),
                        CashierSendSms.class));
                sendQuickPaySmsCallback.onUpdate(response);
            }
        }
    };


    /**
     * 快捷支付签约接口
     */
    public void signQuickPays(Bundle bundle) {
        // Null SMS fields become "", so smsInfo always carries all four keys.
        Map<String, Object> smsInfo = new HashMap<String, Object>();
        smsInfo.put("smsType", bundle.getString("smsType") == null ? "" : bundle.getString("smsType"));
        smsInfo.put("smsCode", bundle.getString("smsCode") == null ? "" : bundle.getString("smsCode"));
        smsInfo.put("smsSessionId", bundle.getString("smsSessionId") == null ? "" : bundle.getString("smsSessionId"));
        smsInfo.put("paySerialNum", bundle.getString("paySerialNum") == null ? "" : bundle.getString("paySerialNum"));
        StringBuilder params = new StringBuilder("{");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("payOrderId"), "payOrderId")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("orderType"), "orderType")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(smsInfo, "smsInfo")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds")).append(",");
        // From here to signTypeFlag, each optional field is sent only when non-empty and ends with
        // a comma, because fixed pairs always follow it.
        if (!TextUtils.isEmpty(bundle.getString("installment"))) {
            params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("installment"), "installment")).append(",");
        }
        if (!TextUtils.isEmpty(bundle.getString("cashierType"))) {
            params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("cashierType"), "cashierType")).append(",");
        }
        // Card-check data is sent when either cvv2 or expDate is present. The one that is missing
        // is sent as "", and the flag below is then always true.
        if (!TextUtils.isEmpty(bundle.getString("cvv2")) || !TextUtils.isEmpty(bundle.getString("expDate"))) {

            Map<String, Object> bankCardInfo = new HashMap<String, Object>();
            bankCardInfo.put("cvv2", bundle.getString("cvv2") == null ? "" : bundle.getString("cvv2"));
            bankCardInfo.put("expDate", bundle.getString("expDate") != null ? bundle.getString("expDate") : "");
            params.append(VoiceUtils.buildJsonFieldFromObject(bankCardInfo, "bankCardInfo")).append(",");
            params.append(VoiceUtils.buildJsonFieldFromObject(true, "checkCvv2OrExpDateGoPay")).append(",");
        }
        if (!TextUtils.isEmpty(bundle.getString("uuidStr"))) {
            params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("uuidStr"), "uuidStr")).append(",");
        }
        if (!TextUtils.isEmpty(bundle.getString("signature"))) {
            params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("signature"), "signature")).append(",");
        }
        if (!TextUtils.isEmpty(bundle.getString("signTime"))) {
            params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("signTime"), "signTime")).append(",");
        }
        if (!TextUtils.isEmpty(bundle.getString("signScene"))) {
            params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("signScene"), "signScene")).append(",");
        }
        if (!TextUtils.isEmpty(bundle.getString("reqSource"))) {
            params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("reqSource"), "reqSource")).append(",");
        }
        if (!TextUtils.isEmpty(bundle.getString("signTypeFlag"))) {
            params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("signTypeFlag"), "signTypeFlag")).append(",");
        }
        // From here the pairs are always present. isOCR is the last one with no trailing comma.
        params.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskInfo")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
        // A missing key reads as false, so the flag is always sent.
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getBoolean("csiAntiFraudGoPay"), "csiAntiFraudGoPay")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getBoolean("needCert", false), "needCert")).append(",");
        // No comma follows this pair, so every pair appended after it must start with a comma.
        params.append(VoiceUtils.buildJsonFieldFromObject(ValueHolder.getValue(), "isOCR"));//是否OCR识别

        // This is a different key from needCert above: needCert is only sent as a flag, while
        // isNeedCert decides whether certSign is added. Missing certSign values are not replaced
        // with "".
        if (bundle.getBoolean("isNeedCert", false)) {
            HashMap<String, Object> certSign = new HashMap<String, Object>();
            certSign.put("sn", bundle.getString("sn"));
            certSign.put("signData", bundle.getString("signData"));
            certSign.put("signValue", bundle.getString("signValue"));
            params.append(",").append(VoiceUtils.buildJsonFieldFromObject(certSign, "certSign"));
        }
        // 指纹
        if (VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "fingerPaySwitch", false)) {
            params.append(",").append(VoiceUtils.buildJsonFieldFromObject("1", "fingerprintGuide"));
        }
        if (VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "flashingPaySwitch", false)) {
            params.append(",").append(VoiceUtils.buildJsonFieldFromObject("1", "jotpayGuide"));
        }
        if (VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "fastPaySwitch", false)) {
            params.append(",").append(VoiceUtils.buildJsonFieldFromObject("1", "singleclickpayGuide"));
        }
        // Defaults to 0 when nothing is stored, so singleClickPayLaterCount is always sent.
        int fastPayLaterCount = VoiceUtils.getSdkInt(PaySdkContext.getApplication(), "fastPayNoAskCount", 0);
        params.append(",").append(VoiceUtils.buildJsonFieldFromObject(fastPayLaterCount, "singleClickPayLaterCount"));

        // Closes the object. This must stay after every conditional pair.
        params.append("}");
        HashMap<String, String> postParams = new HashMap<String, String>();
        SymmetricCrypto.addSymmetryParams(postParams, SymmetricCrypto.encrypt(params.toString()));
        StringBuffer url = new StringBuffer(baseUrl); // 构造url
        url.append("pays/signQuickPays.do?");
        CashierBeanRequest request = null;
        try {
            request = new CashierBeanRequest(Request.Method.POST, url.toString(), postParams, signQuickPayListener,
                    new QueryErrorListener(this, signQuickPayCallback));
        } catch (UnsupportedEncodingException e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * 发送验证码
     */
    public void sendSms(Bundle bundle) {
        // Same body layout as sendQuickPaySms, plus snbSignDeal and three optional fields. Each
        // optional field is sent only when non-empty, and its trailing comma is needed because
        // payMode always follows.
        StringBuilder params = new StringBuilder("{");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("payOrderId"), "payOrderId")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("smsType"), "smsType")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("orderType"), "orderType")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds")).append(",");
        params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("snbSignDeal"), "snbSignDeal")).append(",");
        if (!TextUtils.isEmpty(bundle.getString("smsValidateType"))) {
            params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("smsValidateType"), "smsValidateType")).append(",");
        }
        if (!TextUtils.isEmpty(bundle.getString("signScene"))) {
            params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("signScene"), "signScene")).append(",");
        }
        if (!TextUtils.isEmpty(bundle.getString("installmentNum"))) {
            params.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("installmentNum"), "installmentNum")).append(",");
        }
        ArrayList<Object> payMode = new ArrayList<Object>();

        addSalesModeInfo(bundle, payMode);
        payMode.add(JSON.toJSON(bundle.getParcelable("payModeBean")));
        addCouponInfo(bundle, payMode);
        addOtherCombPayInfo(bundle, payMode);

        params.append(VoiceUtils.buildJsonField(payMode.toString(), "payMode")).append(",");
        Map<String, Object> bankCardInfo = new HashMap<String, Object>();
        bankCardInfo.put("bankName", bundle.getString("bankName") == null ? "" : bundle.getString("bankName"));
        bankCardInfo.put("certNo", bundle.getString("certNo") == null ? "" : bundle.getString("certNo"));
        bankCardInfo.put("cardType", bundle.getString("cardType") == null ? "" : bundle.getString("cardType"));
        bankCardInfo.put("cvv", bundle.getString("cvv") == null ? "" : bundle.getString("cvv"));
        bankCardInfo.put("expYear", bundle.getString("expYear") == null ? "" : bundle.getString("expYear"));
        bankCardInfo.put("expMonth", bundle.getString("expMonth") == null ? "" : bundle.getString("expMonth"));
        bankCardInfo.put("mobileNo", bundle.getString("mobileNo") == null ? "" : bundle.getString("mobileNo"));
        bankCardInfo.put("cardHolderName", bundle.getString("cardHolderName") == null ? "" : bundle.getString("cardHolderName"));
        bankCardInfo.put("cardNo", bundle.getString("cardNo") != null ? bundle.getString("cardNo") : "");
        params.append(VoiceUtils.buildJsonFieldFromObject(bankCardInfo, "bankCardInfo")).append("}");

        HashMap<String, String> postParams = new HashMap<String, String>();
        SymmetricCrypto.addSymmetryParams(postParams, SymmetricCrypto.encrypt(params.toString()));
        StringBuffer url = new StringBuffer(baseUrl); // 构造url
        url.append("sdkSendSms/sendSms.do?");
        CashierBeanRequest request = null;
        try {
            request = new CashierBeanRequest(Request.Method.POST, url.toString(), postParams,
                    sendSmsListener, new LoadingErrorListener(this, baseUrl + "sdkSendSms/sendSms.do"));
        } catch (UnsupportedEncodingException e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }


    /**
     * Adds one JSON string per selected coupon. A missing list adds nothing. payMoney takes the
     * coupon balance, while amount is sent on its own.
     */
    private void addCouponInfo(Bundle bundle, ArrayList<Object> payMode) {
        if (bundle.getParcelableArrayList("selectedCoupons") != null) {
            for (VirtualTicketBean bean : bundle.<VirtualTicketBean>getParcelableArrayList("selectedCoupons")) {
                Map<String, Object> couponInfo = new HashMap<String, Object>();
                couponInfo.put("payMoney", bean.getBalance());
                couponInfo.put("payChannelCode", bean.getPayChannelCode());
                couponInfo.put("payTypeCode", bean.getPayTypeCode());
                couponInfo.put("providerCode", bean.getProviderCode());
                couponInfo.put("rcsCode", bean.getRcsCode());
                couponInfo.put("amount", bean.getAmount());
                couponInfo.put("couponNumber", bean.getCouponNum());
                payMode.add(JSON.toJSONString(couponInfo));
            }
        }
    }

    /**
     * Adds one JSON string per sales-mode entry, with payMoney taken from the order sale amount. A
     * missing list adds nothing.
     */
    private void addSalesModeInfo(Bundle bundle, ArrayList<Object> payMode) {
        if (bundle.getParcelableArrayList("salesModeStamp") != null) {
            for (SalesModeBean bean : bundle.<SalesModeBean>getParcelableArrayList("salesModeStamp")) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("payMoney", bean.getOrderSaleAmount());
                map.put("payChannelCode", bean.getPayChannelCode());
                map.put("payTypeCode", bean.getPayTypeCode());
                map.put("providerCode", bean.getProviderCode());
                map.put("rcsCode", bean.getRcsCode());
                map.put("salesId", bean.getSalesId());
                map.put("activityCode", bean.getActivityCode());
                payMode.add(JSON.toJSONString(map));
            }
        }
    }

    /**
     * Adds one JSON string per extra combined-pay entry, with payMoney taken from the available
     * amount. A missing list adds nothing.
     */
    private void addOtherCombPayInfo(Bundle bundle, ArrayList<Object> payMode) {
        if (bundle.getParcelableArrayList("otherCombPayInfo") != null) {
            for (EppCombPayInfo bean : bundle.<EppCombPayInfo>getParcelableArrayList("otherCombPayInfo")) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("payMoney", bean.getAvailableAmount());
                map.put("payChannelCode", bean.getPayChannelCode());
                map.put("payTypeCode", bean.getPayTypeCode());
                map.put("providerCode", bean.getProviderCode());
                map.put("rcsCode", bean.getRcsCode());
                map.put("activityCode", bean.getActivityCode());
                payMode.add(JSON.toJSONString(map));
            }
        }
    }


    /**
     * 根据卡信息,卡用途等查询是否支付快捷支付为银行卡支付类型还是银行卡快捷支付类型
     *
     * @param bundle payOrderId:订单id merchantOrderIds：商家订单id orderType：需要 cardNo：需要
     */
    public void getCardByCardBin(Bundle bundle) {
        // This body is serialized by fastjson from a map, so no manual commas are needed. A null
        // merchantOrderIds is left out, because fastjson skips null map values by default.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("cardNo", bundle.getString("cardNo") == null ? "" : bundle.getString("cardNo"));
        param.put("payOrderId", bundle.getString("payOrderId") == null ? "" : bundle.getString("payOrderId"));
        param.put("orderType", bundle.getString("orderType") != null ? bundle.getString("orderType") : "");
        param.put("merchantOrderIds", bundle.getStringArray("merchantOrderIds"));
        String paramStr = JSON.toJSONString(param);
        HashMap<String, String> postParams = new HashMap<String, String>();
        SymmetricCrypto.addSymmetryParams(postParams, SymmetricCrypto.encrypt(paramStr));
        StringBuffer url = new StringBuffer(baseUrl); // 构造url
        // Unlike the SMS and sign endpoints, this URL has no trailing "?".
        url.append("card/quickPayGetCardByCardBin.do");
        CashierBeanRequest request = null;
        try {
            request = new CashierBeanRequest(Request.Method.POST, url.toString(), postParams, getCardByBinListener,
                    new LoadingErrorListener(this, baseUrl + "card/quickPayGetCardByCardBin.do"));
        } catch (UnsupportedEncodingException e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * Asks whether the new card is supported. realPayAmount is not defaulted, so when absent it is
     * dropped from the JSON rather than sent as "".
     */
    public void checkNewCardBin(Bundle bundle) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("payOrderId", bundle.getString("payOrderId") == null ? "" : bundle.getString("payOrderId"));
        param.put("merchantOrderIds", bundle.getStringArray("merchantOrderIds"));
        param.put("cardNo", bundle.getString("cardNo") == null ? "" : bundle.getString("cardNo"));
        param.put("realPayAmount", bundle.getString("realPayAmount"));
        param.put("orderType", bundle.getString("orderType") == null ? "" : bundle.getString("orderType"));
        param.put("confirmAddCard", bundle.getString("confirmAddCard") != null ? bundle.getString("confirmAddCard") : "");
        // useCopper is added only when non-empty. Otherwise the key is absent.
        if (!TextUtils.isEmpty(bundle.getString("useCopper"))) {
            param.put("useCopper", bundle.getString("useCopper"));
        }
        String paramStr = JSON.toJSONString(param);
        HashMap<String, String> postParams = new HashMap<String, String>();
        SymmetricCrypto.addSymmetryParams(postParams, SymmetricCrypto.encrypt(paramStr));
        StringBuffer url = new StringBuffer(baseUrl); // 构造url
        url.append("card/quickPayCheckNewCardBin.do");
        CashierBeanRequest request = null;
        try {
            request = new CashierBeanRequest(Request.Method.POST, url.toString(), postParams, checkNewCardListener,
                    new LoadingErrorListener(this, baseUrl + "card/quickPayCheckNewCardBin.do"));
        } catch (UnsupportedEncodingException e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }


    /**
     * The setters only replace the field. Passing null makes the matching success listener ignore
     * responses.
     */
    public void setCheckNewCardCallback(UpdateCallback<CashierBean> checkNewCardCallback) {
        this.checkNewCardCallback = checkNewCardCallback;
    }

    public void setGetCardByBinCallback(UpdateCallback<CashierBean> getCardByBinCallback) {
        this.getCardByBinCallback = getCardByBinCallback;
    }

    public void setSendSmsCallback(UpdateCallback<CashierBean> sendSmsCallback) {
        this.sendSmsCallback = sendSmsCallback;
    }

    public void setSignQuickPayCallback(UpdateCallback<CashierBean> signQuickPayCallback) {
        this.signQuickPayCallback = signQuickPayCallback;
    }

    public void setValidateSmsCallback(UpdateCallback<CashierBean> validateSmsCallback) {
        this.validateSmsCallback = validateSmsCallback;
    }

    public void setSendQuickPaySmsCallback(
            UpdateCallback<CashierBean> sendQuickPaySmsCallback) {
        this.sendQuickPaySmsCallback = sendQuickPaySmsCallback;
    }

}
