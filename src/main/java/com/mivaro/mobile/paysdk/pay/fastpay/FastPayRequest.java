package com.mivaro.mobile.paysdk.pay.fastpay;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the single-click pay requests. Each body is a hand-written JSON string that is encrypted
 * with SymmetricCrypto, put into a form map and posted to a path under baseUrl. requestByAction
 * picks the sender from requestCode.
 */
public class FastPayRequest<T> extends CashierRequest<T> {
    /**
     * Password check and pay. payOrderId opens the object with no comma, so every later field must
     * write its own leading ",". simplePass and payPwd are sent only when their values are
     * non-null.
     */
    private void sendAuthRequest(Bundle data, UpdateCallback<CashierBean> callback, Class<T> cls) {
        String url = UrlConfig.getInstance().baseUrl;
        Response.ErrorListener errorListener = new NewFastPayErrorListener(this ,callback);
        Bundle bData = data;
        StringBuilder temp = CommonUtils2.newBuilderString("{");
        temp.append(VoiceUtils.buildJsonFieldFromObject(bData.getString("payOrderId"), "payOrderId"));
                if(bData.getString("simplePass")!=null){
                CommonUtils2.appendBundleValue(temp, ",", bData, "simplePass", "simplePass");

                }
                if(bData.getString("payPwd")!=null){
                    CommonUtils2.appendBundleValue(temp, ",", bData, "payPwd", "payPwd");
                }
                // encryptAlgorithm is sent only when a hash algorithm is configured and simplePass
                // is "1". Putting the literal first keeps this false, not throwing, when
                // simplePass is absent.
                if (!TextUtils.isEmpty(PaySwitchConfig.hashAlgorithm)&&"1".equals(bData.getString("simplePass"))) {
                    temp.append(",");
                    temp.append(VoiceUtils.buildJsonFieldFromObject(PaySwitchConfig.hashAlgorithm, "encryptAlgorithm"));
                }
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromObject(PaySwitchConfig.getSignMode(), "supportSecurityKeyboard"));
        // The channel is also written back into the caller's Bundle, since bData is the same
        // object as data. appendIfaaInfo below therefore receives the bundle with "ifaaMessage"
        // already set.
        if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
             bData.putString("ifaaMessage", PayKernelApplication.getChannel());
             temp.append(",");
             temp.append(VoiceUtils.buildJsonFieldFromObject(true, "needUpdateAuthData"));
                }
        appendIfaaInfo(bData, temp);
        temp.append(",");
        // scpUniqueId is always the last field before the closing brace. New fields belong above
        // it, each with its own leading comma.
        temp.append(VoiceUtils.buildJsonFieldFromObject(bData.getString("scpUniqueId"), "scpUniqueId"));
        temp.append("}");
        String param = temp.toString();
        CashierBeanRequest request = null;
        try {
        Map<String, String> map = new HashMap<String, String>();
        // The ciphertext goes into the map as it is. SdkLoginRequest URL-encodes it first.
        SymmetricCrypto.addSymmetryParams(map, SymmetricCrypto.encrypt(param));
        request = new CashierBeanRequest(Request.Method.POST, url+"singleClickPay/validatePwdAndPay.do", map,
                createResponseListener(callback, cls), errorListener);
        }catch (Exception e){
            LogUtils2.logInfo("EPA_", e.getMessage());
            }
        // 加入请求队列
        RequestManager.getInstance().addRequest(request, this, false);
    }
    /**
     * Sends the SMS code for single-click pay. smsValidateType is tested with containsKey, so a
     * key that is present but null is still appended.
     */
    private  void sendSmsRequest (Bundle data, UpdateCallback<CashierBean> callback, Class<T> cls){
        String url = UrlConfig.getInstance().baseUrl;
        Response.ErrorListener errorListener = new NewFastPayErrorListener(this ,callback);
        Bundle bData = data;
        StringBuilder temp = CommonUtils2.newBuilderString("{");
        // The value returned by appendBundleEntries is what gets sent under cyclePayModeKey.
        String tempInserparam=CommonUtils2.appendBundleEntries(bData, "payOrderId", "payOrderId", temp, ",", "cyclePayModeKey");
        temp.append(VoiceUtils.buildJsonFieldFromObject(tempInserparam, "cyclePayModeKey"));
                if (bData.containsKey("smsValidateType")) {
                    CommonUtils2.appendBundleValue(temp, ",", bData, "smsValidateType","smsValidateType");
                    }
          String  param=CommonUtils2.logAndReturn(temp,CommonUtils2.appendPairReturnNew(temp, "}", "sendSmsNetRequest param:"),"NewFastPayNetHelper");
        CashierBeanRequest request = null;
        try {
        Map<String, String> map = new HashMap<String, String>();
        SymmetricCrypto.addSymmetryParams(map, SymmetricCrypto.encrypt(param));
        request = new CashierBeanRequest(Request.Method.POST, url+"singleClickPay/sendMsg.do", map,
                createResponseListener(callback, cls), errorListener);
        }catch (Exception e){
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        // 加入请求队列
        RequestManager.getInstance().addRequest(request, this, false);
    }
    /**
     * Checks SMS or face data and pays. smsInfo is always sent, even when smsCode is null.
     */
    private void validatePayRequest(Bundle data, UpdateCallback<CashierBean> callback, Class<T> cls) {
        String url = UrlConfig.getInstance().baseUrl;
        Response.ErrorListener errorListener = new NewFastPayErrorListener(this ,callback);
        Bundle bData = data;
        StringBuilder temp = CommonUtils2.newBuilderString("{");
        String tempInserparam4=CommonUtils2.appendBundleEntries(bData, "payOrderId", "payOrderId", temp, ",", "uuidStr");
        CommonUtils2.appendFieldAndBundleValue(tempInserparam4, "uuidStr", temp, ",", bData, "signature", "signature", ",");
        // This call appends with no leading comma, so the call before it has to leave the text
        // ending in ",".
        String  tempInserparam5=CommonUtils2.appendBundleEntries(bData, "signTime", "signTime", temp, ",", "cyclePayModeKey");
        temp.append(VoiceUtils.buildJsonFieldFromObject(tempInserparam5, "cyclePayModeKey"));
        Map<String ,Object>smsinfo=new HashMap<String ,Object>();
        smsinfo.put("smsCode",bData.getString("smsCode"));
        if(bData.containsKey("smsValidateType")){
                    smsinfo.put("smsValidateType",bData.getString("smsValidateType"));
                    }
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromMap(smsinfo, "smsInfo"));
        // The face test both adds validateFaceElement and picks the endpoint, so the body and the
        // URL always agree.
        boolean isFace=false;
        // Face data is used only when both the serial number and the token are non-empty. If
        // either is empty, the SMS endpoint is used.
        if(!TextUtils.isEmpty(bData.getString("faceVerifySerialNo"))&&!TextUtils.isEmpty(bData.getString("faceVerifyToken"))){
                    isFace=true;
                    Map<String ,String> faceinfo=new HashMap<>();
                    String tempInserparam1=CommonUtils2.putBundleString(bData, "faceVerifyToken", faceinfo, "faceToken", "faceVerifySerialNo");
                    faceinfo.put("faceSerialNo",tempInserparam1);
                    CommonUtils2.appendMapValue(temp, ",", faceinfo, "validateFaceElement");
                    }
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromObject(bData.getString("scpUniqueId"), "scpUniqueId"));
        temp.append("}");
        String param = temp.toString();
        CashierBeanRequest request = null;
        try {
        Map<String, String> map = new HashMap<String, String>();
        SymmetricCrypto.addSymmetryParams(map, SymmetricCrypto.encrypt(param));
        if(isFace) {
            request = new CashierBeanRequest(Request.Method.POST, url + "singleClickPay/validateAndPay.do", map,
                    createResponseListener(callback, cls), errorListener);
        }else{
            request = new CashierBeanRequest(Request.Method.POST, url + "singleClickPay/validateSmsAndPay.do", map,
                    createResponseListener(callback, cls), errorListener);
        }
        }catch (Exception e){
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        // 加入请求队列
        RequestManager.getInstance().addRequest(request, this, false);
    }
    /**
     * Upgrade request. The body holds payOrderId, a fixed platformType "02" and platformInfo.
     * Requests 1042 and 1043 send the same body to different endpoints.
     */
    private void updatePayRequest(Bundle data, UpdateCallback<CashierBean> callback, Class<T> cls) {
        String url = UrlConfig.getInstance().baseUrl;
        Response.ErrorListener errorListener = new NewFastPayErrorListener(this ,callback);
        Bundle bData = data;
        StringBuilder temp = CommonUtils2.newBuilderString("{");
        CommonUtils2.appendBundleString(bData, "payOrderId", "payOrderId", temp, ",");
        temp.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType"));
        temp.append(",");
        temp.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(bData), "platformInfo"));
        temp.append("}");
        String param = CommonUtils2.logAndReturn(temp, new StringBuilder().append("updateNetRequest param:"), "NewFastPayNetHelper");
        CashierBeanRequest request = null;
        try {
            Map<String, String> map = new HashMap<String, String>();
            SymmetricCrypto.addSymmetryParams(map, SymmetricCrypto.encrypt(param));
           request = new CashierBeanRequest(Request.Method.POST, url + "singleClickPay/updateSingleClickPay.do", map,
                    createResponseListener(callback, cls), errorListener);
        }catch(Exception e){
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        // 加入请求队列
        RequestManager.getInstance().addRequest(request, this, false);
    }
    /**
     * Does nothing for this class. Every request here goes through requestByAction.
     */
    @Override
    public void requestWithErrorListener(Bundle data, int requestCode, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
    }
    @Override
    public void requestByAction(Bundle data, int requestCode, UpdateCallback<CashierBean> callback, Class<T> cls){
        // 1040 auth, 1039 SMS, 1041 validate, 1038 upgrade, 1042 decline upgrade, 1043 decline
        // opening. Any other code sends nothing.
        switch (requestCode) {
            case 1040:
                sendAuthRequest(data,callback,cls);
                break;
            case 1039:
                sendSmsRequest(data,callback,cls);
                break;
            case 1041:
                validatePayRequest(data,callback,cls);
                break;
            case 1038:
                updatePayRequest(data,callback,cls);
                break;
            // Both listeners are null here, so the callback is never called for this request.
            case 1042:{
                String url = UrlConfig.getInstance().baseUrl;
                Response.ErrorListener errorListener = null;
                Bundle bData = data;
                StringBuilder temp = CommonUtils2.newBuilderString("{");
                CommonUtils2.appendBundleString(bData, "payOrderId", "payOrderId", temp, ",");
                temp.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType"));
                temp.append(",");
                temp.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(bData), "platformInfo"));
                temp.append("}");
                String param = CommonUtils2.logAndReturn(temp, new StringBuilder().append("noUpdateNetRequest param:"), "NewFastPayNetHelper");
                CashierBeanRequest request = null;
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    SymmetricCrypto.addSymmetryParams(map, SymmetricCrypto.encrypt(param));
                    request = new CashierBeanRequest(Request.Method.POST, url + "singleClickPay/noUpgrade.do", map,
                            null, errorListener);
                }catch(Exception e){
                    LogUtils2.logInfo("EPA_", e.getMessage());
                }
                // 加入请求队列
                RequestManager.getInstance().addRequest(request, this, false);}
                break;
            // Same body as 1042, posted to noOpen.do, also without listeners.
            case 1043:{
                String url = UrlConfig.getInstance().baseUrl;
                Response.ErrorListener errorListener =null;
                Bundle bData = data;
                StringBuilder temp = CommonUtils2.newBuilderString("{");
                CommonUtils2.appendBundleString(bData, "payOrderId", "payOrderId", temp, ",");
                temp.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType"));
                temp.append(",");
                temp.append(VoiceUtils.buildJsonFieldFromObject(buildAppParams(bData), "platformInfo"));
                temp.append("}");
                String param = CommonUtils2.logAndReturn(temp, new StringBuilder().append("noOpenNetRequest param:"), "NewFastPayNetHelper");
                CashierBeanRequest request = null;
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    SymmetricCrypto.addSymmetryParams(map, SymmetricCrypto.encrypt(param));
                    request = new CashierBeanRequest(Request.Method.POST, url + "singleClickPay/noOpen.do", map,
                            null, errorListener);
                }catch(Exception e){
                    LogUtils2.logInfo("EPA_", e.getMessage());
                }
                // 加入请求队列
                RequestManager.getInstance().addRequest(request, this, false);}
                break;
        }
    }
    /**
     * Always returns null. Each sender builds its own URL from baseUrl.
     */
    @Override
    public String resolveUrl(Bundle data, int requestCode, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls) {
        return null;
    }

}
