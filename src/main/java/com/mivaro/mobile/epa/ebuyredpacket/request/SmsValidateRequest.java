/*
 * Handles the SMS step of the red-packet flow. sendSmsCode asks the server, through
 * "sendValidateSmgYg", to send a code. verifySmsCode submits that code to "validateSmgYg" together
 * with the validation id and consumeNo. Both report only success or failure: "0000" is success,
 * any other server code is passed on with its message, and a null response or a network error
 * gives an empty code. The send request carries only the plain service parameter, while the verify
 * request encrypts its fields into "data" like the other requests in this package.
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
import com.mivaro.mobile.epa.kits.common.Environment_Config;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

public class SmsValidateRequest extends NetDataHelper {

    /** 发送短信验证码回调 */
    public interface SmsSendCallback {

        /** 发送短信验证码：成功 */
        void onSuccess();

        /** 失败 */
        void onFailure(String responseCode, String responseMsg);
    }

    /** 短信验证码校验回调 */
    public interface SmsVerifyCallback {

        /** 短信验证码校验成功 */
        void onSuccess();

        /** 失败 */
        void onFailure(String responseCode, String responseMsg);
    }

    /** 发送短信服务接口：sendValidateSmgYg */
    public void sendSmsCode(final SmsSendCallback callback) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl, "redPacketYg/redPacketYiGou.do");

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Unlike the other requests, params holds only the unencrypted service pair, with no
        // "data" parameter.
        params.add(new BasicNameValuePair("service", "sendValidateSmgYg"));

        EpaBeanRequest request = new EpaBeanRequest(url, params,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        EPABean bean = (EPABean) response;
                        handleSendResponse(bean, callback);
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

        // The request is queued asynchronously, and the result comes back through
        // handleSendResponse or the error listener.
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * Only the response code is checked; no data object is read.
     */
    private void handleSendResponse(EPABean bean, SmsSendCallback callback) {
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
        } else {
            if (callback != null) {
                callback.onFailure(bean.getResponseCode(), bean.getResponseMsg());
            }
        }
    }

    /** 短信验证码校验：validateSmgYg */
    public void verifySmsCode(String validateId, String smsVerifyCode, String consumeNo, final
        SmsVerifyCallback callback) {
        // validateId is the value received in PasswordValidateRequest's "A003" path, and it is
        // sent back under the same key SmsValidateBean reads.
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl, "redPacketYg/redPacketYiGou.do");

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        JSONObject value = CommonUtils2.addNameValue("service", "validateSmgYg", params);
        try {
            // "code" carries the SMS code the user entered, as a string.
            value.put("code", smsVerifyCode);
            value.put("redPacketSmgYgValidateId", validateId);
            value.put("consumeNo", consumeNo);
        } catch (JSONException e) {
        }
        // All three fields must be put before this step, which encrypts the JSON text once into
        // the "data" parameter.
        params.add(new BasicNameValuePair("data", EpaEncrypt.pbeLocalEncrypt(value.toString())));
        EpaBeanRequest request = new EpaBeanRequest(url, params,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        EPABean bean = (EPABean) response;
                        handleVerifyResponse(bean, callback);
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
     * Same mapping as handleSendResponse: null gives "no_data", "0000" gives onSuccess, and any
     * other code forwards the server's code and message.
     */
    private void handleVerifyResponse(EPABean bean, SmsVerifyCallback callback) {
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
        } else {
            if (callback != null) {
                callback.onFailure(bean.getResponseCode(), bean.getResponseMsg());
            }
        }
    }

    /**
     * This class-level error hook does nothing. Network errors reach the callback through each
     * request's own ErrorListener.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
