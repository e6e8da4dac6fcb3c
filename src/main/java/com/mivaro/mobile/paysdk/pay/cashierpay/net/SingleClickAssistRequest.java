package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import static com.mivaro.mobile.epa.voice.answer.VoiceUtils.buildJsonFieldFromMap;
import static com.mivaro.mobile.epa.voice.answer.VoiceUtils.buildJsonFieldFromObject;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.common.network.SessionTimeoutRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import text.CommonUtils2;

/**
 * Action 1044 posts to justOpenSingleClick.do. requestWithErrorListener posts to
 * singleClickPayGuideOpen.do with the caller's error listener and its own encryption.
 */
public class SingleClickAssistRequest<T> extends CashierRequest<T> {


    /**
     * Read once when the class loads. A later change to serviceBaseUrl is not seen.
     */
    private static final String baseUrl = UrlConfig.getInstance().serviceBaseUrl;

    @Override
    public void requestByAction(Bundle params, int What, UpdateCallback<CashierBean> callback, Class<T> responseClass) {
        String url;
        Map<String, String> requestPamas;
        SessionTimeoutRequest request = null;
        switch (What) {
            case 1044:
                StringBuilder authOpenParam = CommonUtils2.newBuilderString("{");
                // authInfo is sent only when the bundle holds no ifaaMessage. Otherwise ifaaInfo
                // is sent in its place.
                if (params.getString("ifaaMessage") == null) {
                    Map<String, Object> mCustomerJsons = new HashMap<>();
                    mCustomerJsons.put("pwdType", CommonUtils2.putBundleString(params, "payPwd", mCustomerJsons, "payPwd", "pwdType"));
                    // encryptAlgorithm needs both a configured hashAlgorithm and the bundle's
                    // pwdType equal to "1".
                    if (!TextUtils.isEmpty(PaySwitchConfig.hashAlgorithm)
                            && "1".equals(params.getString("pwdType"))) {
                        mCustomerJsons.put("encryptAlgorithm", PaySwitchConfig.hashAlgorithm);
                    }
                    mCustomerJsons.put("supportSecurityKeyboard", PaySwitchConfig.getSignMode());
                    authOpenParam.append(buildJsonFieldFromMap(mCustomerJsons, "authInfo"));
                }
                if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                    if (authOpenParam.length() > 1) {
                        authOpenParam.append(",");
                    }
                    authOpenParam.append(buildJsonFieldFromObject(true, "needUpdateAuthData"));
                }
                boolean isuseIFAAMessage = false;
                String ifaaMessage = null;
                if (params.getString("ifaaMessage") != null) {
                    isuseIFAAMessage = true;
                    ifaaMessage = params.getString("ifaaMessage");
                }
                // A non-empty channel replaces any ifaaMessage from the bundle and forces ifaaInfo
                // to be sent.
                if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                    ifaaMessage = PayKernelApplication.getChannel();
                    isuseIFAAMessage = true;
                }
                if (isuseIFAAMessage) {
                    Map<String, Object> mIfaaInfo = CommonUtils2.singleEntryMap("ifaaMessage", ifaaMessage);
                    mIfaaInfo.put("ifaaDeviceId", IfaaSdkHelper.getDeviceId());
                    // A new random value is made per request, so repeated calls never share an
                    // ifaaOutBizNo.
                    mIfaaInfo.put("ifaaOutBizNo", UUID.randomUUID().toString());
                    mIfaaInfo.put("ifaaVersion", KernelConfig.sdkVersion);
                    mIfaaInfo.put("authType", "1");
                    // 仅含"{"时不加前置逗号
                    if (authOpenParam.length() == 1) {
                        authOpenParam.append(buildJsonFieldFromMap(mIfaaInfo, "ifaaInfo"));
                    } else {
                        CommonUtils2.appendMapValue(authOpenParam, ",", mIfaaInfo, "ifaaInfo");
                    }
                }
                String authOpenRequestParam = authOpenParam.append("}").toString();
                requestPamas = new HashMap<String, String>();
                try {
                    SymmetricCrypto.addSymmetryParams(requestPamas, SymmetricCrypto.encrypt(authOpenRequestParam));
                    url = baseUrl + "singleClickPay/justOpenSingleClick.do";
                    // The callback is handed to the error listener, so non-logon errors call back
                    // with null.
                    request = new SessionTimeoutRequest(Request.Method.POST, url, requestPamas, new CashierResponseListener(this, callback, responseClass), new SingleClickErrorListener(this, callback));
                    RequestManager.getInstance().addRequest(request, this, false);
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    new SingleClickErrorListener(this, callback).onErrorResponse(new VolleyError(e));
                }
                break;
            // Other codes queue no request, and the callback is never called.
            default:
                break;
        }
    }

    @Override
    public void requestWithErrorListener(Bundle params, int What, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> responseClass) {
        // The What code is ignored, and errors go to the caller's listener rather than
        // SingleClickErrorListener.
        String mUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), baseUrl, "singleClickPay/singleClickPayGuideOpen.do");
        SessionTimeoutRequest requestm = null;
        StringBuilder singleClickParam = CommonUtils2.newBuilderString("{");
        CommonUtils2.appendBundleString(params, "sysInfo", "sysInfo", singleClickParam, ",");
        singleClickParam.append(buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo")).append(",")
                .append(buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo")).append(",")
                .append(buildJsonFieldFromObject("02", "platformType")).append(",")
                .append(buildJsonFieldFromObject(buildAppParams(params), "platformInfo")).append(",")
                .append(buildJsonFieldFromObject(SymmetricCrypto.createRandomPass(), "clientKey")).append("}");
        String singleClickRequestParam = singleClickParam.toString();
        HashMap<String, String> singleHashMap = new HashMap<>();
        try {
            // Encrypted with DeviceStatisticsUtil, not SymmetricCrypto as in requestByAction.
            DeviceStatisticsUtil.encryptParams(singleHashMap, DeviceStatisticsUtil.encryptData(singleClickRequestParam));
            requestm = new SessionTimeoutRequest(Request.Method.POST, mUrl, singleHashMap, new CashierResponseListener(this, callback, responseClass), errorListener);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
            return;
        }
        RequestManager.getInstance().addRequest(requestm, this, false);
    }

    /**
     * Always null. URLs are built inside the request methods.
     */
    @Override
    public String resolveUrl(Bundle params, int What, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> responseClass) {
        return null;
    }


}
