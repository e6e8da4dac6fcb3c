package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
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
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 收银台及付款接口请求类
 */
public class PaymentRequest2<T> extends CashierRequest<T> {

    /**
     * Read once when the class loads, so later changes to UrlConfig's cashierBaseUrl do not reach
     * the URLs built here.
     */
    private static final String baseUrl = UrlConfig.getInstance().cashierBaseUrl;

    /**
     * Intentionally empty; the showCashier request is built and queued by resolveUrl instead.
     */
    @Override
    public void requestWithErrorListener(Bundle saBundle, int bundleCode, UpdateCallback<CashierBean> updateCallback, Response.ErrorListener errorListener, Class<T> t) {

    }

    /**
     * Builds the showCashier body, encrypts it, queues a POST and returns the endpoint URL. Every
     * pair except the last is followed by a comma, so clientKey must stay the final entry before
     * the closing brace.
     */
    @Override
    public String resolveUrl(Bundle saBundle, int bundleCode, UpdateCallback<CashierBean> updateCallback, Response.ErrorListener errorListener, Class<T> t) {

        String hostUrl = baseUrl + "frontCashier/showCashier.do";

        StringBuilder builder = new StringBuilder();
        {
            Map<String, Object> map1 = new HashMap<>();

            builder.append("{");

            {
                //认证信息
                map1.put("orderInfo", saBundle.getString("orderInfo"));
                builder.append(VoiceUtils.buildJsonFieldFromObject(map1, "authInfo")).append(",");
            }

            // preSingleClickPay is sent only when the bundle holds a string under that key;
            // otherwise the body omits it.
            if (saBundle.getString("preSingleClickPay") != null) {
                CommonUtils2.appendBundlePair(saBundle, "preSingleClickPay", "preSingleClickPay", builder, ",");
            }

            builder.append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo")).append(",");

            builder.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo")).append(",");

            // platformType is the fixed string "02" here and in the GF recommend-pay body.
            builder.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",");
            builder.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(saBundle), "platformInfo")).append(",");

            builder.append(VoiceUtils.buildJsonFieldFromObject(SymmetricCrypto.createRandomPass(), "clientKey"));

            builder.append("}");
        }

        // 请求报文含客户端密钥及订单信息，不输出到日志
        LogUtils2.logInfo("SdkFrontCashierNetHelper", "sendNetRequestWithErrorListenerBySn request param: ***");
        String requestData = builder.toString();

        Map<String, String> requestParams = new HashMap<>();

        CashierBeanRequest request = null;
        try {
            // If encryption or request construction throws, the message is logged and
            // errorListener is told.
            DeviceStatisticsUtil.encryptParams(requestParams, DeviceStatisticsUtil.encryptData(requestData));

            request = new CashierBeanRequest(Request.Method.POST, hostUrl, requestParams, new CashierResponseListener(this, updateCallback, t), errorListener);

        } catch (Exception e) {
            LogUtils2.logError("EPA_", e.getMessage());
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            return hostUrl;
        }
        RequestManager.getInstance().addRequest(request, this, false);

        return hostUrl;
    }

    @Override
    public void requestByAction(Bundle saBundle, int bundleCode, UpdateCallback<CashierBean> updateCallback, Class<T> t) {
        // bundleCode picks the endpoint: 1001 submits a payment, 1002 sends an SMS code and 1003
        // pays with the SMS code. Any other code sends nothing.
        switch (bundleCode) {
            case 1001:
                //付款接口
                String urlStr = baseUrl + "pays/submitPays.do";

                // Body for pays/submitPays.do. Every field after payModeKey adds its own leading
                // comma, so optional blocks can be added or reordered without breaking separators.
                StringBuilder builder = CommonUtils2.newBuilder("{");
                {
                    builder.append(VoiceUtils.buildJsonFieldFromObject(CommonUtils2.appendPairAndGet(saBundle, "payOrderId", "payOrderId", builder, ",", "orderType"), "orderType")).append(",");
                    // payModeKey has no trailing comma because each later field adds its own
                    // separator.
                    builder.append(VoiceUtils.buildJsonFieldFromObject(saBundle.getString("payModeKey"), "payModeKey"));

                    // simplePass and payPwd are sent only when they are present in the bundle.
                    if (saBundle.getString("simplePass") != null) {
                        CommonUtils2.appendBundleValue(builder, ",", saBundle, "simplePass", "simplePass");
                    }

                    if (saBundle.getString("payPwd") != null) {
                        //支付密码
                        CommonUtils2.appendBundleValue(builder, ",", saBundle, "payPwd", "payPwd");
                    }

                    // encryptAlgorithm is sent only when a global algorithm is configured and
                    // simplePass is exactly "1". Any other value, or a missing simplePass, omits
                    // it.
                    if (!TextUtils.isEmpty(PaySwitchConfig.signAlgorithm) && "1".equals(saBundle.getString("simplePass"))) {
                        //密码支付类型
                        builder.append(",").append(VoiceUtils.buildJsonFieldFromObject(PaySwitchConfig.signAlgorithm, "encryptAlgorithm"));
                    }

                    //是否支持完全调用安全键盘
                    builder.append(",").append(VoiceUtils.buildJsonFieldFromObject(PaySwitchConfig.getSupportSecurityKeyboard(), "supportSecurityKeyboard"));

                    //IFAA返回值
                    if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                        // Copied into saBundle before appendIfaaInfo(saBundle, ...) runs.
                        // needUpdateAuthData is sent only when an IFAA message exists.
                        saBundle.putString("ifaaMessage", PayKernelApplication.getChannel());
                        builder.append(",").append(VoiceUtils.buildJsonFieldFromObject(true, "needUpdateAuthData"));
                    }
                    appendIfaaInfo(saBundle, builder);

                    //反信诈金融风控网关支付
                    builder.append(",").append(VoiceUtils.buildJsonFieldFromObject(saBundle.getBoolean("csiAntiFraudGoPay"), "csiAntiFraudGoPay"))
                            .append(",").append(VoiceUtils.buildJsonFieldFromObject(saBundle.getBoolean("needCert", false), "needCert"));

                    //CA签名证书
                    if (saBundle.getBoolean("isNeedCert", false)) {
                        // certSign depends on the isNeedCert key, while the needCert field above
                        // reads a different key. Both keys default to false when absent.
                        HashMap<String, Object> mapTemp1 = new HashMap<>();
                        mapTemp1.put("signData", CommonUtils2.putAndGet(saBundle, "sn", mapTemp1, "sn", "signData"));
                        mapTemp1.put("signValue", saBundle.getString("signValue"));

                        CommonUtils2.appendMap(builder, ",", mapTemp1, "certSign");
                    }

                    //交易失败引导到网关
                    builder.append(",").append(VoiceUtils.buildJsonFieldFromObject(saBundle.getBoolean("payFailGoPay"), "payFailGoPay"));

                    //cvv2 或 expDate 非空才会传
                    if (!TextUtils.isEmpty(saBundle.getString("cvv2"))
                            || !TextUtils.isEmpty(saBundle.getString("expDate"))) {
                        // Either value alone triggers this block. A missing value is sent as "" so
                        // bankCardInfo always carries both keys, and checkCvv2OrExpDateGoPay is
                        // then true.
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("cvv2", saBundle.getString("cvv2") == null ? "" : saBundle.getString("cvv2"));
                        map2.put("expDate", saBundle.getString("expDate") == null ? "" : saBundle.getString("expDate"));

                        builder.append(",").append(VoiceUtils.buildJsonFieldFromObject(map2, "bankCardInfo"));
                        builder.append(",").append(VoiceUtils.buildJsonFieldFromObject(true, "checkCvv2OrExpDateGoPay"));
                    }

                    appendPaySwitches(builder);

                    //请求时间
                    builder.append(",").append(VoiceUtils.buildJsonFieldFromObject(FunctionUtils2.generateRequestId(), "reqTime"));

                    // reqSource and loanPayWhiteToken are added only when non-empty; an empty
                    // string is omitted just like null.
                    if (!TextUtils.isEmpty(saBundle.getString("reqSource"))) {
                        //请求来源
                        CommonUtils2.appendBundleValue(builder, ",", saBundle, "reqSource", "reqSource");
                    }

                    //白条支付令牌
                    if (!TextUtils.isEmpty(saBundle.getString("loanPayWhiteToken"))) {
                        CommonUtils2.appendBundleValue(builder, ",", saBundle, "loanPayWhiteToken", "loanPayWhiteToken");
                    }

                    builder.append("}");
                }

                // 请求报文含支付密码及卡安全信息，不输出到日志
                LogUtils2.logInfo("SdkFrontCashierNetHelper", "paymentNetRequest request param: ***");
                String requestData = builder.toString();

                Map<String, String> paramMap = new HashMap<>();

                CashierBeanRequest cashierBeanRequest = null;
                try {
                    // Payment bodies are encrypted with SymmetricCrypto, whereas the showCashier
                    // body uses DeviceStatisticsUtil.
                    SymmetricCrypto.addSymmetryParams(paramMap, SymmetricCrypto.encrypt(requestData));

                    // Failures go to CallbackOnlyErrorListener, which is built from
                    // updateCallback, not to a listener supplied by the caller as in resolveUrl.
                    cashierBeanRequest = new CashierBeanRequest(Request.Method.POST, urlStr, paramMap, new CashierResponseListener(this, updateCallback, t),
                            new CallbackOnlyErrorListener(this, updateCallback));
                    RequestManager.getInstance().addRequest(cashierBeanRequest, this, false);
                } catch (Exception e) {
                    LogUtils2.logError("EPA_", e.getMessage());
                    new CallbackOnlyErrorListener(this, updateCallback).onErrorResponse(new VolleyError(e));
                }
                break;
            case 1002:
                //发送短信验证码
                String reqUrl = baseUrl + "sdkSendSms/sendSms.do";

                StringBuilder smsBuilder = CommonUtils2.newBuilder("{");
                {
                    // payModeKey is followed by a comma here, so smsType comes next without its
                    // own separator.
                    CommonUtils2.appendPairs(CommonUtils2.appendPairAndGet(saBundle, "payOrderId", "payOrderId", smsBuilder, ",", "orderType"), "orderType",
                            smsBuilder, ",", saBundle, "payModeKey", "payModeKey", ",");
                    smsBuilder.append(VoiceUtils.buildJsonFieldFromObject(saBundle.getString("smsType"), "smsType"));
                    smsBuilder.append(",").append(VoiceUtils.buildJsonFieldFromObject(saBundle.getBoolean("noPwdSendSms"), "noPwdSendSms"));
                    //交易失败引导到网关
                    smsBuilder.append(",").append(VoiceUtils.buildJsonFieldFromObject(saBundle.getBoolean("payFailGoPay"), "payFailGoPay"));
                    //校验类型
                    if (!TextUtils.isEmpty(saBundle.getString("smsValidateType"))) {
                        CommonUtils2.appendBundleValue(smsBuilder, ",", saBundle, "smsValidateType", "smsValidateType");
                    }

                    //白条支付令牌
                    if (!TextUtils.isEmpty(saBundle.getString("loanPayWhiteToken"))) {
                        CommonUtils2.appendBundleValue(smsBuilder, ",", saBundle, "loanPayWhiteToken", "loanPayWhiteToken");
                    }
                }

                // No closing brace is appended inside the block above; this call receives "}" and
                // runs before the body is encrypted, so it must stay ahead of the encryption.
                LogUtils2.logInfo("SdkFrontCashierNetHelper", CommonUtils2.closeAndStartLog(smsBuilder, "}", "smsSendNetRequest request param:").append(smsBuilder.toString()).toString());

                Map<String, String> param = new HashMap<>();
                CashierBeanRequest request = null;
                try {
                    SymmetricCrypto.addSymmetryParams(param, SymmetricCrypto.encrypt(smsBuilder.toString()));

                    // SMS sending failures go to SimpleErrorListener, which is not given
                    // updateCallback.
                    request = new CashierBeanRequest(Request.Method.POST, reqUrl, param, new CashierResponseListener(this, updateCallback, t),
                            new SimpleErrorListener(this));
                    RequestManager.getInstance().addRequest(request, this, false);
                } catch (Exception e) {
                    LogUtils2.logError("EPA_", e.getMessage());
                    new SimpleErrorListener(this).onErrorResponse(new VolleyError(e));
                }
                break;

            case 1003:
                //短信支付接口
                //是否走人脸认证
                boolean isFaceVerify = false;
                // isFaceVerify alone decides which of the two validation endpoints receives this
                // body.
                StringBuilder paySmsBuilder = CommonUtils2.newBuilder("{");
                {
                    CommonUtils2.appendPairs(CommonUtils2.appendPairAndGet(saBundle, "payOrderId", "payOrderId", paySmsBuilder, ",", "orderType"), "orderType",
                            paySmsBuilder, ",", saBundle, "payModeKey", "payModeKey", ",");
                    // simplePass is followed by a comma, so needCert comes next without its own
                    // separator.
                    CommonUtils2.appendPairs(CommonUtils2.appendPairAndGet(saBundle, "uuidStr", "uuidStr", paySmsBuilder, ",", "signature"), "signature",
                            paySmsBuilder, ",", saBundle, "simplePass", "simplePass", ",");
                    paySmsBuilder.append(VoiceUtils.buildJsonFieldFromObject(saBundle.getBoolean("needCert", false), "needCert"));
                    paySmsBuilder.append(",").append(VoiceUtils.buildJsonFieldFromObject(saBundle.getString("signTime"), "signTime"));
                    paySmsBuilder.append(",").append(VoiceUtils.buildJsonFieldFromObject(saBundle.getBoolean("noPwdSendSms"), "noPwdSendSms"));

                    HashMap<String, Object> tempMap = new HashMap<>();
                    tempMap.put("smsCode", CommonUtils2.putAndGet(saBundle, "smsType", tempMap, "smsType", "smsCode"));
                    tempMap.put("paySerialNum", CommonUtils2.putAndGet(saBundle, "smsSessionId", tempMap, "smsSessionId", "paySerialNum"));
                    // smsValidateType goes into smsInfo whenever the key exists, even with a null
                    // value, whereas the SMS send request skips empty values.
                    if (saBundle.containsKey("smsValidateType"))
                        tempMap.put("smsValidateType", saBundle.getString("smsValidateType"));

                    paySmsBuilder.append(",").append(VoiceUtils.buildJsonFieldFromObject(tempMap, "smsInfo"));

                    paySmsBuilder.append(",").append(VoiceUtils.buildJsonFieldFromObject(saBundle.getBoolean("payFailGoPay"), "payFailGoPay"));

                    //cvv2 或 expDate 非空才会传
                    if (!TextUtils.isEmpty(saBundle.getString("cvv2"))
                            || !TextUtils.isEmpty(saBundle.getString("expDate"))) {
                        Map<String, Object> map5 = new HashMap<String, Object>();
                        map5.put("cvv2", saBundle.getString("cvv2") == null ? "" : saBundle.getString("cvv2"));
                        map5.put("expDate", saBundle.getString("expDate") == null ? "" : saBundle.getString("expDate"));

                        paySmsBuilder.append(",").append(VoiceUtils.buildJsonFieldFromObject(map5, "bankCardInfo"));
                        paySmsBuilder.append(",").append(VoiceUtils.buildJsonFieldFromObject(true, "checkCvv2OrExpDateGoPay"));
                    }

                    // Face verification needs both the serial number and the token to be
                    // non-empty. It switches the endpoint to validateAndPays.do.
                    if (!TextUtils.isEmpty(saBundle.getString("faceVerifySerialNo"))
                            && !TextUtils.isEmpty(saBundle.getString("faceVerifyToken"))) {
                        isFaceVerify = true;

                        HashMap<String, Object> faceMap = new HashMap<>();
                        faceMap.put("faceSerialNo", CommonUtils2.putAndGet(saBundle, "faceVerifyToken", faceMap, "faceToken", "faceVerifySerialNo"));

                        CommonUtils2.appendMap(paySmsBuilder, ",", faceMap, "validateFaceElement");

                    }

                    //CA签名证书
                    if (saBundle.getBoolean("isNeedCert", false)) {
                        HashMap<String, Object> mapTemp2 = new HashMap<>();
                        mapTemp2.put("signData", CommonUtils2.putAndGet(saBundle, "sn", mapTemp2, "sn", "signData"));
                        mapTemp2.put("signValue", saBundle.getString("signValue"));

                        CommonUtils2.appendMap(paySmsBuilder, ",", mapTemp2, "certSign");
                    }

                    if (!TextUtils.isEmpty(saBundle.getString("reqSource"))) {
                        //请求来源
                        CommonUtils2.appendBundleValue(paySmsBuilder, ",", saBundle, "reqSource", "reqSource");
                    }

                    //白条支付令牌
                    if (!TextUtils.isEmpty(saBundle.getString("loanPayWhiteToken"))) {
                        CommonUtils2.appendBundleValue(paySmsBuilder, ",", saBundle, "loanPayWhiteToken", "loanPayWhiteToken");
                    }

                    appendPaySwitches(paySmsBuilder);

                    //商户订单号列表
                    ArrayList<Long> list = new ArrayList<>();
                    // Each id must parse as a long. A non-numeric entry throws
                    // NumberFormatException here, outside the try below, so no request is queued.
                    if (saBundle.getStringArray("merchantOrderIds") != null) {
                        String[] orderIds = saBundle.getStringArray("merchantOrderIds");
                        for (String orderId : orderIds) {
                            list.add(Long.parseLong(orderId));
                        }
                    }
                    // list.toString() gives a bracketed list, e.g. ids "1001" and "1002" become
                    // "[1001, 1002]"; with no ids it is "[]". It is passed to formatRawPair as is.
                    paySmsBuilder.append(",").append(VoiceUtils.buildJsonField(list.toString(), "merchantOrderIds"));

                    paySmsBuilder.append("}");
                }

                // 请求报文含短信验证码及卡安全信息，不输出到日志
                LogUtils2.logInfo("SdkFrontCashierNetHelper", "smsPaymentNetRequest request param: ***");
                Map<String, String> param2 = new HashMap<>();
                CashierBeanRequest request2 = null;
                try {
                    SymmetricCrypto.addSymmetryParams(param2, SymmetricCrypto.encrypt(paySmsBuilder.toString()));
                    // validateAndPays.do is used when face data was supplied; otherwise
                    // validateSmsAndPays.do.
                    if (isFaceVerify) {
                        request2 = new CashierBeanRequest(Request.Method.POST, baseUrl + "pays/validateAndPays.do", param2, new CashierResponseListener(this, updateCallback, t),
                                new CallbackOnlyErrorListener(this, updateCallback));
                    } else {
                        request2 = new CashierBeanRequest(Request.Method.POST, baseUrl + "pays/validateSmsAndPays.do", param2, new CashierResponseListener(this, updateCallback, t),
                                new CallbackOnlyErrorListener(this, updateCallback));
                    }
                    RequestManager.getInstance().addRequest(request2, this, false);
                } catch (Exception e2) {
                    LogUtils2.logError("EPA_", e2.getMessage());
                    new CallbackOnlyErrorListener(this, updateCallback).onErrorResponse(new VolleyError(e2));
                }
                break;
            default:
                break;
        }
    }
}
