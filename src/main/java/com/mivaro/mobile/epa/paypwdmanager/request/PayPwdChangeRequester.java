/*
 * Sends a payment-password change application carrying a contact phone and a transformed new
 * password, and reports the parsed SimpleResponse through a ChangePwdCallback. changePayPwdApply
 * builds an encrypted POST and queues it. ChangePwdSuccessListener passes replies to
 * handleChangePwdResponse. ChangePwdErrorListener reports transport errors through the same
 * onError method.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.paypwdmanager.c.GatewayEncryptor;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmNetworkRequest;
import com.mivaro.mobile.epa.paypwdmanager.model.SimpleResponse;
import text.CommonUtils2;

import java.util.Map;

import org.json.JSONObject;

public class PayPwdChangeRequester {

    public PayPwdChangeRequester() {
    }

    public void changePayPwdApply(String mobile, String newPwd, final ChangePwdCallback callback, UomBean uomBean) {
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.ftis2UrlWithPath(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, builder, "advancedRealAuth/changePswApply.do?");
        Map<String, String> params = CommonUtils2.paramsOf("contactPhone", mobile);
        // The new password is passed through FunctionUtil.getMD5Str, and only that result goes
        // into the body under paymentPassword. The whole JSON body is then encrypted by
        // GatewayEncryptor.
        String newPaypwdMD5 = FunctionUtil.getMD5Str(newPwd);
        params.put("paymentPassword", newPaypwdMD5);
        JSONObject jsonObject = new JSONObject(params);
        NetworkBeanRequest request = new PpmNetworkRequest(
                Request.Method.POST,
                url,
                GatewayEncryptor.encryptGatewayData(jsonObject.toString()),
                new ChangePwdSuccessListener(this, callback),
                new ChangePwdErrorListener(this, callback));
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "changePayPwdApply", false);
    }

    /**
     * A null response or null body gives onError("", "no_data"). Code "0000" gives onSuccess. Any
     * other code, for example "E001", gives onError with that code and the server's message.
     * Transport errors also arrive on onError with an empty code, so a caller can tell the cases
     * apart only by code and message.
     */
    final void handleChangePwdResponse(NetworkBean response, final ChangePwdCallback callback) {
        if (null != response && null != response.result) {
            SimpleResponse simpleResponse = new SimpleResponse(response.result);
            if ("0000".equals(simpleResponse.responseCode)) {
                if (null != callback) {
                    callback.onSuccess(simpleResponse);
                }
            } else {
                if (null != callback) {
                    callback.onError(simpleResponse.responseCode, simpleResponse.responseMsg);
                }
            }
        } else {
            if (null != callback) {
                callback.onError("", "no_data");
            }
        }
    }

    public interface ChangePwdCallback {
        void onSuccess(SimpleResponse response);

        void onError(String responseCode, String responseMsg);
    }
}
