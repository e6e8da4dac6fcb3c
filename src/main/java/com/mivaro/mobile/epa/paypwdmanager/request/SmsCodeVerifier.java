/*
 * Sends a new mobile number and an SMS code to a verification URL from PpmEnvConfig, and reports
 * the parsed CardValidateIdResponse through a SmsVerifyCallback. validateNewMobileSmsCode builds
 * and queues an encrypted POST. SmsVerifySuccessListener hands replies back to
 * handleSmsVerifyResponse, and SmsVerifyErrorListener reports transport errors through the same
 * onError method. No state is kept between calls.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paypwdmanager.c.GatewayEncryptor;
import com.mivaro.mobile.epa.paypwdmanager.common.PpmEnvConfig;
import com.mivaro.mobile.epa.paypwdmanager.model.CardValidateIdResponse;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmNetworkRequest;
import text.CommonUtils2;

import java.util.Map;

import org.json.JSONObject;

/**
 * 验证短信验证码接口
 *
 */

public class SmsCodeVerifier {

    public SmsCodeVerifier() {
    }

    public void validateNewMobileSmsCode(String newMobile, String smsCode, String sceneId, final SmsVerifyCallback callback, UomBean uomBean) {
        // The URL comes from PpmEnvConfig, not from the URL helper the other POST requesters in
        // this package use.
        String url = PpmEnvConfig.getInstance().ppmManualVerifySmsUrl;
        Map<String, String> params = null;
            // The body gets three fields: mobileNo, smsCode and sceneId. The put below requires
            // paramsOf to return a mutable map.
            params = CommonUtils2.paramsOf("mobileNo", newMobile, "smsCode", smsCode);

            params.put("sceneId", sceneId);

        JSONObject jsonObject = new JSONObject(params);
        LogUtils.d("jsonObject：" + jsonObject);
        LogUtils.d("validateNewMobileSmsCode", "url:" + url);

        NetworkBeanRequest request = new PpmNetworkRequest(
                Request.Method.POST,
                url,
                GatewayEncryptor.encryptGatewayData(jsonObject.toString()),
                new SmsVerifySuccessListener(this, callback),
                new SmsVerifyErrorListener(this, callback));
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "validateNewMobileSmsCode", false);
    }

    /**
     * A null response or body gives onError("", "no_data"). Code "0000" gives onSuccess with the
     * parsed response. Any other code gives onError with the server's code and message.
     */
    final void handleSmsVerifyResponse(NetworkBean response, final SmsVerifyCallback callback) {
        if (null != response && null != response.result) {
            CardValidateIdResponse validateIdResponse = new CardValidateIdResponse(response.result);
            if ("0000".equals(validateIdResponse.responseCode)) {
                if (null != callback) {
                    callback.onSuccess(validateIdResponse);
                }
            } else {
                if (null != callback) {
                    callback.onError(validateIdResponse.responseCode, validateIdResponse.responseMsg);
                }
            }
        } else {
            if (null != callback) {
                callback.onError("", "no_data");
            }
        }
    }

    public interface SmsVerifyCallback {
        void onSuccess(CardValidateIdResponse response);

        void onError(String responseCode, String responseMsg);
    }
}
