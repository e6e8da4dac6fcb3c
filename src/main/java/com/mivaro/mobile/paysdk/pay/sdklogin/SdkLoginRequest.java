package com.mivaro.mobile.paysdk.pay.sdklogin;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Login, risk-control and slider-captcha requests. Each body is encrypted and then URL-encoded as
 * UTF-8 before it goes into the form map.
 */
public class SdkLoginRequest<T> extends CashierRequest<T> {

    /**
     * Read once when the class is initialised. A later change to UrlConfig's baseUrl does not
     * reach these URLs.
     */
    private static final String baseUrl = UrlConfig.getInstance().baseUrl;

    /**
     * Login with a password (isPwd) or with an SMS code. authInfo always carries loginPWD, code
     * and loginType. The unused one is an empty string, loginType is "0" for password and "1" for
     * SMS, and orderInfo is always empty.
     */
    private void loginRequest(Bundle extras, boolean isPwd, UpdateCallback<CashierBean> callback, Class<T> cls) {
        Response.ErrorListener errorListener = new LoadingErrorListener(this);
        String loginSelectUrl = "showNewCashier/loginAndShowNewCashier.do?";
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), baseUrl, loginSelectUrl);
        StringBuilder temp = CommonUtils2.newBuilderString("{");
        temp.append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo"));
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType"));
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo"));
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(extras), "platformInfo"));
        Map<String, Object> mapAuthInfo = new HashMap<>();
        mapAuthInfo.put("orderInfo", "");
        mapAuthInfo.put("memberID", extras.getString("memberID"));
        if (isPwd) {
            mapAuthInfo.put("loginPWD", extras.getString("loginPWD"));
            mapAuthInfo.put("code", "");
            mapAuthInfo.put("loginType", "0");
        } else {
            mapAuthInfo.put("loginPWD", "");
            mapAuthInfo.put("code", extras.getString("code"));
            mapAuthInfo.put("loginType", "1");
            // Unlike the other senders, which use containsKey, this one sends smsValidateType only
            // when it is non-empty.
            if (!TextUtils.isEmpty(extras.getString("smsValidateType"))) {
                mapAuthInfo.put("smsValidateType", extras.getString("smsValidateType"));
            }
        }
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromMap(mapAuthInfo, "authInfo"));
        temp.append("}");
        String param = temp.toString();
        CashierBeanRequest request = null;
        try {
            Map<String, String> map = new HashMap<>();
            // The catch also covers the checked UnsupportedEncodingException that
            // URLEncoder.encode can throw.
            SymmetricCrypto.addSymmetryParams(map, URLEncoder.encode(SymmetricCrypto.encrypt(param), "UTF-8"));
            request = new CashierBeanRequest(Request.Method.POST, url, map, createResponseListener(callback, cls), errorListener);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * Risk check posted before login. Its error listener passes errors other than NeedLogonError
     * to the callback.
     */
    private void riskRequest(Bundle extras, UpdateCallback<CashierBean> callback, Class<T> cls) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), baseUrl, "loginRisk/riskControlBeforeLogin.do?");
        Response.ErrorListener errorListener = new RiskErrorListener(this, callback);
        StringBuilder temp = CommonUtils2.newBuilderString("{");
        temp.append(VoiceUtils.buildJsonFieldFromObject(buildDeviceInfo(), "deviceInfo"));
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType"));
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromObject(extras.getString("eppAccountName"), "eppAccountName"));
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo"));
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(extras), "platformInfo"));
        // Appended after platformInfo, so the helper is given the "," separator.
        if (extras.containsKey("smsValidateType")) {
            CommonUtils2.appendBundleValue(temp, ",", extras, "smsValidateType", "smsValidateType");
        }
        String param = CommonUtils2.logAndReturn(temp, CommonUtils2.appendPairReturnNew(temp, "}", "sdkRiskControl request param:"), "com.mivaro.mobile.paysdk.pay.j.a.c");
        CashierBeanRequest request = null;
        try {
            Map<String, String> map = new HashMap<>();
            SymmetricCrypto.addSymmetryParams(map, URLEncoder.encode(SymmetricCrypto.encrypt(param), "UTF-8"));
            request = new CashierBeanRequest(Request.Method.POST, url, map, createResponseListener(callback, cls), errorListener);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * Registers a slider puzzle for sceneId. The value returned by appendBundleEntries is sent as
     * valiNo, along with captchaCode.
     */
    private void sdkGetRegister(Bundle extras, UpdateCallback<CashierBean> callback, Class<T> cls) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), baseUrl, "sliderPuzzle/register.do?");
        Response.ErrorListener errorListener = new LoadingErrorListener(this);
        StringBuilder temp = CommonUtils2.newBuilderString("{");
        String tempInserparam = CommonUtils2.appendBundleEntries(extras, "sceneId", "sceneId", temp, ",", "valiNo");
        temp.append(VoiceUtils.buildJsonFieldFromObject(tempInserparam, "valiNo"));
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromObject(extras.getString("captchaCode"), "captchaCode"));
        temp.append("}");
        String param = temp.toString();
        LogUtils2.logDebug("com.mivaro.mobile.paysdk.pay.j.a.c", "getSlidingTicket request param:" + param);
        CashierBeanRequest request = null;
        try {
            Map<String, String> map = new HashMap<>();
            SymmetricCrypto.addSymmetryParams(map, URLEncoder.encode(SymmetricCrypto.encrypt(param), "UTF-8"));
            request = new CashierBeanRequest(Request.Method.POST, url, map, createResponseListener(callback, cls), errorListener);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * Validates a slider result. The value returned by appendBundleEntries is sent as token,
     * followed by valiNo and sceneId.
     */
    private void sdkCheck(Bundle extras, UpdateCallback<CashierBean> callback, Class<T> cls) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), baseUrl, "sliderPuzzle/validate.do?");
        Response.ErrorListener errorListener = new LoadingErrorListener(this);
        StringBuilder temp = CommonUtils2.newBuilderString("{");
        String tempInserparam = CommonUtils2.appendBundleEntries(extras, "payOrderId", "payOrderId", temp, ",", "token");
        CommonUtils2.appendFieldAndBundleValue(tempInserparam, "token", temp, ",", extras, "valiNo", "valiNo", ",");
        // Written with no leading comma, so the call before it has to end the text with ",".
        temp.append(VoiceUtils.buildJsonFieldFromObject(extras.getString("sceneId"), "sceneId"));
        temp.append("}");
        String param = CommonUtils2.logAndReturn(temp, new StringBuilder().append("checkSlidingTicket request param:"), "com.mivaro.mobile.paysdk.pay.j.a.c");
        CashierBeanRequest request = null;
        try {
            Map<String, String> map = new HashMap<>();
            SymmetricCrypto.addSymmetryParams(map, URLEncoder.encode(SymmetricCrypto.encrypt(param), "UTF-8"));
            request = new CashierBeanRequest(Request.Method.POST, url, map, createResponseListener(callback, cls), errorListener);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * Request 1020 sends a login phone code to userAlias, with platformInfo holding only
     * builderVersion. Any other type posts an empty JSON object "{}" to the bind endpoint.
     */
    private void sdkLogin(Bundle extras, int type, UpdateCallback<CashierBean> callback, Class<T> cls) {
        // The URL and the body branch on the same test, type == 1020, so they always agree.
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), baseUrl, type == 1020 ? "user/sendLoginPhoneCode.do?" : "user/sdkBindEppUserWithoutPwd.do?");
        Response.ErrorListener errorListener = new LoadingErrorListener(this);
        String param;
        if (type == 1020) {
            StringBuilder temp = new StringBuilder();
            Map<String, Object> mapAuthInfo = new HashMap<>();
            mapAuthInfo.put("builderVersion", KernelConfig.productId);
            temp.append("{");
            temp.append(VoiceUtils.buildJsonFieldFromObject(extras.getString("userAlias"), "userAlias"));
            temp.append(",");
            temp.append(VoiceUtils.buildJsonFieldFromMap(mapAuthInfo, "platformInfo"));
            if (extras.containsKey("smsValidateType")) {
                CommonUtils2.appendBundleValue(temp, ",", extras, "smsValidateType", "smsValidateType");
            }
            param = CommonUtils2.logAndReturn(temp, CommonUtils2.appendPairReturnNew(temp, "}", "sdkGetPhoneCode request param:"), "com.mivaro.mobile.paysdk.pay.j.a.c");
        } else {
            param = CommonUtils2.logAndReturn(CommonUtils2.newBuilderConcat("{", "}"), CommonUtils2.newBuilderString("sdkBindAccount request param:"), "com.mivaro.mobile.paysdk.pay.j.a.c");
        }
        CashierBeanRequest request = null;
        try {
            Map<String, String> map = new HashMap<>();
            SymmetricCrypto.addSymmetryParams(map, URLEncoder.encode(SymmetricCrypto.encrypt(param), "UTF-8"));
            request = new CashierBeanRequest(Request.Method.POST, url, map, createResponseListener(callback, cls), errorListener);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    @Override
    public void requestWithErrorListener(Bundle data, int requestCode, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
    }

    /**
     * 1019 is password login and 1021 is SMS login. 1020 and 1022 go to sdkLogin, 1028 is the risk
     * check, and 1048 and 1049 are slider register and validate. Any other code sends nothing.
     */
    @Override
    public void requestByAction(Bundle extras, int requestCode, UpdateCallback<CashierBean> callback, Class<T> cls) {
        switch (requestCode) {
            case 1019:
                loginRequest(extras, true, callback, cls);
                return;
            case 1020:
                sdkLogin(extras, 1020, callback, cls);
                return;
            case 1021:
                loginRequest(extras, false, callback, cls);
                return;
            case 1022:
                sdkLogin(extras, 1022, callback, cls);
                return;
            case 1028:
                riskRequest(extras, callback, cls);
                return;
            case 1048:
                sdkGetRegister(extras, callback, cls);
                return;
            case 1049:
                sdkCheck(extras, callback, cls);
                return;
            default:
                return;
        }
    }

    /**
     * Always returns null. URLs are built inside each sender.
     */
    @Override
    public String resolveUrl(Bundle data, int requestCode, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        return null;
    }
}
