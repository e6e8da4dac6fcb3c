package com.mivaro.mobile.rechargepaysdk.pay.cashier.request.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.request.CashierRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.SalesModeBean;
import com.mivaro.mobile.rechargepaysdk.pay.config.KernelConfig;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Builds the JSON body for each recharge step, encrypts it into form params and queues a POST
 * whose success goes to CashierResponseListener. T is the class the response data is parsed into.
 */
public class RechargeRequester<T> extends BaseRequestListener {

    /**
     * Error handling for the submit and SMS-pay steps. A NeedLogonError is only logged and never
     * reaches the callback. Any other error is toasted and handed to the callback inside a
     * CashierBean via setError, so callers can tell a failure from a null response.
     */
    private Response.ErrorListener createErrorListener(final UpdateCallback<CashierBean> cashierUpdateCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError instanceof NeedLogonError) {
                    CommonUtils2.logVolleyError(volleyError, CommonUtils2.newBuilderString("NeedLogonError:"), "com.mivaro.mobile.rechargepaysdk.pay.i.a.b.b");
                } else {
                    ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(volleyError));

                }
                if (null != cashierUpdateCallback && !(volleyError instanceof NeedLogonError)) {
                    CashierBean cashierBean = new CashierBean();
                    // 将volleyError传递出去
                    cashierBean.setError(volleyError);
                    cashierUpdateCallback.onUpdate(cashierBean);
                }
            }
        };
    }

    /**
     * Used for the SMS-send and slider steps, whose failures never reach the callback.
     */
    private Response.ErrorListener createLogonErrorListener() {
        return new LogonErrorListener(this);
    }

    /**
     * 发送快捷支付
     */
    private static final int ACTION_SEND_QUICKPAY_REQUEST = 1001;
    /**
     * 发送短信验证码
     */
    private static final int ACTION_SEND_SMS_REQUEST = 1002;
    /**
     * 短信快捷支付
     */
    private static final int ACTION_SEND_SMS_PAY_REQUEST = 1003;
    /**
     * 滑动验证
     */
    private static final int ACTION_SEND_SCROLL_VERIFY_REQUEST = 1004;

    /**
     * action must be one of the ACTION_ codes; any other value sends nothing. A missing long in
     * arguments becomes 0 for payMoney, and a missing string becomes null.
     */
    public void dispatchRecharge(final Bundle arguments, int action, final UpdateCallback<CashierBean> cashierUpdateCallback, final Class<T> classs) {
        CashierRequest request = null;

        switch (action) {
            case ACTION_SEND_QUICKPAY_REQUEST: {//快捷支付
                StringBuilder quickPayBuilder = CommonUtils2.newBuilderString("{");
                CommonUtils2.appendPairsWithBundle(CommonUtils2.appendBundleEntries(arguments, "payOrderId", "payOrderId", quickPayBuilder, ",", "orderType"), "orderType", quickPayBuilder, ",", arguments, "rate", "rate", ",");
                String simplePass = CommonUtils2.appendBundleEntries(arguments, "installment", "installment", quickPayBuilder, ",", "simplePass");
                quickPayBuilder.append(VoiceUtils.buildJsonFieldFromObject(simplePass, "simplePass"));
                quickPayBuilder.append(",");
                String payPwd = arguments.getString("payPwd");
                quickPayBuilder.append(VoiceUtils.buildJsonFieldFromObject(payPwd, "payPwd"));
                // encryptAlgorithm is sent only when a hash algorithm is configured and simplePass
                // is "1".
                if (!TextUtils.isEmpty(PaySwitchConfig.hashAlgorithm)) {
                    if ("1".equals(arguments.getString("simplePass"))) {
                        quickPayBuilder.append(",");
                        quickPayBuilder.append(VoiceUtils.buildJsonFieldFromObject(PaySwitchConfig.hashAlgorithm, "encryptAlgorithm"));
                    }
                }

                // This writes the channel into the caller's Bundle as ifaaMessage, so it must stay
                // before the check below, which then adds the four ifaa fields.
                if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                    arguments.putString("ifaaMessage", PayKernelApplication.getChannel());
                    quickPayBuilder.append(",");
                    quickPayBuilder.append(VoiceUtils.buildJsonFieldFromObject(true, "needUpdateAuthData"));
                }

                // An ifaaMessage already present in arguments also adds these fields, even when
                // the channel is empty.
                if (null != arguments.getString("ifaaMessage")) {
                    quickPayBuilder.append(",");
                    quickPayBuilder.append(VoiceUtils.buildJsonFieldFromObject(arguments.getString("ifaaMessage"), "ifaaMessage"));
                    quickPayBuilder.append(",");
                    quickPayBuilder.append(VoiceUtils.buildJsonFieldFromObject(IfaaSdkHelper.getDeviceId(), "ifaaDeviceId"));
                    quickPayBuilder.append(",");
                    // A new out-biz number is generated for every submit, so a repeated call never
                    // reuses one.
                    quickPayBuilder.append(VoiceUtils.buildJsonFieldFromObject(UUID.randomUUID().toString(), "ifaaOutBizNo"));
                    quickPayBuilder.append(",");
                    quickPayBuilder.append(VoiceUtils.buildJsonFieldFromObject(com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.sdkVersion, "ifaaVersion"));
                }
                // payMode is a list of JSON object strings. List.toString joins them as "[{...},
                // {...}]", and that text is passed as the payMode value.
                List<String> payModes = new ArrayList<>();
                Map<String, Object> map = new HashMap<>();
                map.put("providerCode", CommonUtils2.putBundleString(arguments, "rcsCode", map, "rcsCode", "provideCode"));
                map.put("payChannelCode", CommonUtils2.putBundleString(arguments, "payTypeCode", map, "payTypeCode", "payChannelCode"));
                map.put("payMoney", arguments.getLong("payMoney"));
                String quickAuthIdCode = arguments.getString("quickAuthId");
                if (!TextUtils.isEmpty(quickAuthIdCode)) {
                    map.put("bankName", CommonUtils2.putBundleString(arguments, "quickAuthId", map, "quickAuthId", "bankName"));
                }
                String payModeInfo = JSON.toJSONString(map);
                payModes.add(payModeInfo);
                quickPayBuilder.append(",");
                quickPayBuilder.append(VoiceUtils.buildJsonField(payModes.toString(), "payMode"));
                quickPayBuilder.append("}");
                String requestParam = quickPayBuilder.toString();
                Map<String, String> params = new HashMap<>();
                try {
                    SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(requestParam));
                    request = new CashierRequest(Request.Method.POST, KernelConfig.getInstance().baseUrl + "recharge/submit.do?", params, new CashierResponseListener(this, cashierUpdateCallback, classs), createErrorListener(cashierUpdateCallback));
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                }
                RequestManager.getInstance().addRequest(request, this, false);
            }
            break;
            // For SMS send, payMode carries rcsCode, payTypeCode, quickPayScene and payMoney, plus
            // bankName only when quickAuthId is non-empty.
            case ACTION_SEND_SMS_REQUEST: {//发送短信
                StringBuilder smsBuilder = CommonUtils2.newBuilderString("{");
                String type = CommonUtils2.appendBundleEntries(arguments, "payOrderId", "payOrderId", smsBuilder, ",", "smsType");
                smsBuilder.append(VoiceUtils.buildJsonFieldFromObject(type, "smsType"));
                smsBuilder.append(",");
                String orderType = arguments.getString("orderType");
                smsBuilder.append(VoiceUtils.buildJsonFieldFromObject(orderType, "orderType"));
                List<String> payModes = new ArrayList<>();
                Map<String, Object> map = new HashMap<>();
                map.put("rcsCode", arguments.getString("rcsCode"));
                String quickAuthIdCode = arguments.getString("quickAuthId");
                if (!TextUtils.isEmpty(quickAuthIdCode)) {
                    map.put("bankName", CommonUtils2.putBundleString(arguments, "quickAuthId", map, "quickAuthId", "bankName"));
                }
                map.put("payTypeCode", CommonUtils2.putBundleString(arguments, "providerCode", map, "providerCode", "payTypeCode"));
                map.put("quickPayScene", CommonUtils2.putBundleString(arguments, "payChannelCode", map, "payChannelCode", "quickPayScene"));
                map.put("payMoney", arguments.getLong("payMoney"));
                String payMode = JSON.toJSONString(map);
                payModes.add(payMode);

                smsBuilder.append(",");
                smsBuilder.append(VoiceUtils.buildJsonField(payModes.toString(), "payMode"));
                smsBuilder.append("}");
                String requestParam = CommonUtils2.logAndReturn(smsBuilder, new StringBuilder().append("smsSendNetRequest request param:"), "com.mivaro.mobile.rechargepaysdk.pay.i.a.b.b");
                Map<String, String> params = new HashMap<>();
                try {
                    SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(requestParam));
                    request = new CashierRequest(Request.Method.POST, KernelConfig.getInstance().baseUrl + "recharge/sendSms.do?", params, new CashierResponseListener(this, cashierUpdateCallback, classs), createLogonErrorListener());
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                }
                RequestManager.getInstance().addRequest(request, this, false);
            }
            break;
            case ACTION_SEND_SMS_PAY_REQUEST: {//短信快捷支付
                StringBuilder sendToPayBuilder = CommonUtils2.newBuilderString("{");
                CommonUtils2.appendPairsWithBundle(CommonUtils2.appendBundleEntries(arguments, "payOrderId", "payOrderId", sendToPayBuilder, ",", "orderType"), "orderType", sendToPayBuilder, ",", arguments, "rate", "rate", ",");
                String signature = CommonUtils2.appendBundleEntries(arguments, "uuidStr", "uuidStr", sendToPayBuilder, ",", "signature");
                sendToPayBuilder.append(VoiceUtils.buildJsonFieldFromObject(signature, "signature"));
                sendToPayBuilder.append(",");
                sendToPayBuilder.append(VoiceUtils.buildJsonFieldFromObject(arguments.getString("signTime"), "signTime"));
                List<String> payModes = new ArrayList<>();
                Map<String, Object> map = new HashMap<>();
                map.put("rcsCode", arguments.getString("rcsCode"));
                String quickAuthIdCode = arguments.getString("quickAuthId");
                if (!TextUtils.isEmpty(quickAuthIdCode)) {
                    map.put("bankName", CommonUtils2.putBundleString(arguments, "quickAuthId", map, "quickAuthId", "bankName"));
                }
                map.put("payTypeCode", CommonUtils2.putBundleString(arguments, "providerCode", map, "providerCode", "payTypeCode"));
                map.put("payChannelCode", arguments.getString("payChannelCode"));
                map.put("payMoney", arguments.getLong("payMoney"));
                String payModeFirst = JSON.toJSONString(map);
                payModes.add(payModeFirst);
                // The caller must store the bean under the exact key "salseMode". When it is
                // present, payMode gets a second entry after the card entry, e.g. "[{card...},
                // {activity...}]".
                SalesModeBean activityInfoBean = (SalesModeBean) arguments.getParcelable("salseMode");
                Map<String, Object> map2 = new HashMap<>();
                if (null != activityInfoBean) {
                    String activityCode = activityInfoBean.getActivityCode();
                    // salesAmount must be a whole-number string such as "200". A null value or
                    // "2.00" makes Long.parseLong throw NumberFormatException out of
                    // dispatchRecharge.
                    map2.put("payMoney", Long.parseLong(activityInfoBean.getSalesAmount()));
                    map2.put("payChannelCode", activityInfoBean.getPayChannelCode());
                    map2.put("payTypeCode", activityInfoBean.getPayTypeCode());
                    map2.put("providerCode", activityInfoBean.getProviderCode());
                    map2.put("rcsCode", activityInfoBean.getRcsCode());
                    map2.put("activityCode", activityCode);
                    String payModesLast = JSON.toJSONString(map2);
                    payModes.add(payModesLast);
                }
                Map<String, Object> smsInfoMap = new HashMap<>();
                smsInfoMap.put("smsCode", CommonUtils2.putBundleString(arguments, "smsType", smsInfoMap, "smsType", "smsCode"));
                smsInfoMap.put("paySerialNum", CommonUtils2.putBundleString(arguments, "smsSessionId", smsInfoMap, "smsSessionId", "paySerialNum"));
                sendToPayBuilder.append(",");
                sendToPayBuilder.append(VoiceUtils.buildJsonFieldFromMap(smsInfoMap, "smsInfo"));
                sendToPayBuilder.append(",");
                sendToPayBuilder.append(VoiceUtils.buildJsonField(payModes.toString(), "payMode"));
                sendToPayBuilder.append("}");
                String requestParam = sendToPayBuilder.toString();
                Map<String, String> params = new HashMap<>();
                try {
                    SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(requestParam));
                    request = new CashierRequest(Request.Method.POST, KernelConfig.getInstance().baseUrl + "recharge/validateSms.do?", params, new CashierResponseListener(this, cashierUpdateCallback, classs), createErrorListener(cashierUpdateCallback));
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                }
                RequestManager.getInstance().addRequest(request, this, false);
            }
            break;
            // The slider check body ends after token, and failures go to LogonErrorListener.
            case ACTION_SEND_SCROLL_VERIFY_REQUEST: {//滑动验证
                StringBuilder verifyBuilder = CommonUtils2.newBuilderString("{");
                String token = CommonUtils2.appendBundleEntries(arguments, "payOrderId", "payOrderId", verifyBuilder, ",", "token");
                verifyBuilder.append(VoiceUtils.buildJsonFieldFromObject(token, "token"));
                verifyBuilder.append("}");
                String requestParam = CommonUtils2.logAndReturn(verifyBuilder, new StringBuilder().append("scrollVerifyNetRequest request param:"), "com.mivaro.mobile.rechargepaysdk.pay.i.a.b.b");
                Map<String, String> params = new HashMap<>();

                try {
                    SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(requestParam));
                    request = new CashierRequest(Request.Method.POST, KernelConfig.getInstance().baseUrl + "sliderPuzzle/validate.do?", params, new CashierResponseListener(this, cashierUpdateCallback, classs), createLogonErrorListener());
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                }
                RequestManager.getInstance().addRequest(request, this, false);
            }
            break;
            default:
                break;
        }

    }

    /**
     * Opens the cashier session. Unlike dispatchRecharge, the body is encrypted with
     * DeviceStatisticsUtil rather than SymmetricCrypto, errors go to the caller's errorListener,
     * and the showCashier URL is returned.
     */
    public String requestCashier(Bundle arguments, UpdateCallback<CashierBean> cashierUpdateCallback, Response.ErrorListener errorListener, Class<T> classs) {
        CashierRequest request = null;
        String serverUrl = KernelConfig.getInstance().baseUrl;
        StringBuilder buffer = new StringBuilder();
        Map<String, Object> authInfoMap = new HashMap<>();
        String url = CommonUtils2.concatTwo(serverUrl, "recharge/showCashier.do?");
        String orderInfo = arguments.getString("orderInfo");
        authInfoMap.put("orderInfo", orderInfo);
        // clientKey is a fresh value from createRandomPass on every call, and platformType is
        // always "02".
        String requestParam = buffer.append("{").append(VoiceUtils.buildJsonFieldFromMap(authInfoMap, "authInfo")).append(",").append(VoiceUtils.buildJsonFieldFromMap(buildDeviceInfo(), "deviceInfo")).append(",").append(VoiceUtils.buildJsonFieldFromMap(buildNetworkInfo(), "riskCtlInfo")).append(",").append(VoiceUtils.buildJsonFieldFromObject("02", "platformType")).append(",").append(VoiceUtils.buildJsonFieldFromMap(buildAppParams(arguments), "platformInfo")).append(",").append(VoiceUtils.buildJsonFieldFromObject(SymmetricCrypto.createRandomPass(), "clientKey")).append("}").toString();
        Map<String, String> params = new HashMap<>();
        try {
            DeviceStatisticsUtil.encryptParams(params, DeviceStatisticsUtil.encryptData(requestParam));
            request = new CashierRequest(Request.Method.POST, url, params, new CashierResponseListener(this, cashierUpdateCallback, classs), errorListener);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
        return url;
    }

}
