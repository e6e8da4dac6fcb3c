/*
 * Sends the red-packet payment password to the "validatePassWordYg" service in one of two forms
 * and reports the result through PasswordValidateCallback. validatePasswordEncrypted and
 * validatePassword post the same fields; they differ only in pwdType and in whether the password
 * is hashed with MD5 first. Both send responses to handleValidateResponse, which separates three
 * outcomes: "0000" is success, "A003" carries an SMS validation id, and any other code is a
 * failure. The id passed to onValidateIdReceived is the value SmsValidateRequest.verifySmsCode
 * later expects.
 */
package com.mivaro.mobile.epa.ebuyredpacket.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.ebuyredpacket.bean.SmsValidateBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

public class PasswordValidateRequest extends NetDataHelper {

    /**
     * For each response, exactly one of these three methods is called, provided the callback is
     * not null.
     */
    public interface PasswordValidateCallback {

        /** 密码校验成功 */
        void onSuccess();

        /** 返回码A003时密码校验返回的redPacketSmgYgValidateId */
        void onValidateIdReceived(String validateId);

        /** 失败 */
        void onFailure(String responseCode, String responseMsg);
    }

    /**
     * 密码输入：密码经MD5后上送
     *
     * @param password 原始密码
     * @param consumeNo 消费红包券号
     *
     * @param callback 回调
     */
    public void validatePasswordEncrypted(String password, String consumeYgValidateId,
                                          String consumeNo,
                                          String faresAccountType, final PasswordValidateCallback callback) {
        // consumeYgValidateId and faresAccountType are not described in the Javadoc. They are sent
        // unchanged, alongside consumeNo.
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl, "redPacketYg/redPacketYiGou.do");

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        JSONObject value = CommonUtils2.addNameValue("service", "validatePassWordYg", params);
        try {
            // pwdType "1" goes with the MD5 digest below, while validatePassword sends "2" with
            // the unhashed text. The two pairings must stay matched.
            value.put("pwdType", "1");
            // The password is hashed with MD5 first, and the digest is then encrypted again with
            // the rest of the payload.
            value.put("passWord", EpaEncrypt.getMD5Str(password));
            value.put("consumeYgValidateId", consumeYgValidateId);
            value.put("consumeNo", consumeNo);
            value.put("faresAccountType", faresAccountType);
        } catch (JSONException e) {
        }
        // The service payload is encrypted once, after all five fields are present, and sent as
        // the "data" parameter.
        params.add(new BasicNameValuePair("data", EpaEncrypt.pbeLocalEncrypt(value.toString())));
        EpaBeanRequest request = new EpaBeanRequest(url, params,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        EPABean bean = (EPABean) response;
                        handleValidateResponse(bean, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onFailure("", VolleyErrorHelper.getMessage(error));
                        }
                    }
                });

        // The request is queued asynchronously, and the outcome arrives later through
        // handleValidateResponse or the error listener.
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * 密码输入：密码原样上送
     *
     * @param password 密码
     * @param consumeNo 消费红包券号
     *
     * @param callback 回调
     */
    public void validatePassword(String password, String consumeYgValidateId, String consumeNo,
                                 String faresAccountType, final PasswordValidateCallback callback) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl, "redPacketYg/redPacketYiGou.do");

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        JSONObject value = CommonUtils2.addNameValue("service", "validatePassWordYg", params);
        try {
            // The password is sent as given with pwdType "2". It is protected in transit only by
            // the pbeLocalEncrypt call on the whole payload.
            value.put("pwdType", "2");
            value.put("passWord", password);
            value.put("consumeYgValidateId", consumeYgValidateId);
            value.put("consumeNo", consumeNo);
            value.put("faresAccountType", faresAccountType);
        } catch (JSONException e) {
        }
        // Same encryption and parameter layout as validatePasswordEncrypted, so the two methods
        // share one response handler.
        params.add(new BasicNameValuePair("data", EpaEncrypt.pbeLocalEncrypt(value.toString())));
        EpaBeanRequest request = new EpaBeanRequest(url, params,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        EPABean bean = (EPABean) response;
                        handleValidateResponse(bean, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onFailure("", VolleyErrorHelper.getMessage(error));
                        }
                    }
                });

        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * A null bean, or an "A003" response without a data object, ends in onFailure with an empty
     * code and "no_data". Other non-"0000" codes pass the server's code and message through.
     */
    private void handleValidateResponse(EPABean bean, final PasswordValidateCallback callback) {
        if (bean == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }
        if ("0000".equals(bean.getResponseCode())) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else if("A003".equals(bean.getResponseCode())) {
            if (callback != null) {
                JSONObject data = bean.getJSONObjectData();
                if (data != null) {
                    SmsValidateBean smsBean = new SmsValidateBean(data);
                    callback.onValidateIdReceived(smsBean.validateId);
                } else {
                    callback.onFailure("", "no_data");
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure(bean.getResponseCode(), bean.getResponseMsg());
            }
        }
    }

    /**
     * This class-level error hook does nothing. Network errors are handled by the ErrorListener
     * created in each method.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
