/*
 * Asks the server to send a code by SMS to a new mobile number, then maps the reply onto a
 * BindMobileCallback. sendBindMobileSmsCode builds the encrypted POST and queues it. Volley later
 * calls BindSmsSuccessListener, which hands the reply back to handleBindSmsResponse, or
 * BindSmsErrorListener on transport errors. The class keeps no state, so one instance can serve
 * several requests, each carrying its own callback.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paypwdmanager.c.GatewayEncryptor;
import com.mivaro.mobile.epa.paypwdmanager.model.MobileNoResponse;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmNetworkRequest;
import text.CommonUtils2;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 发送绑定短信
 *
 */

public class BindMobileSmsRequester {

    public BindMobileSmsRequester() {
    }

    public void sendBindMobileSmsCode(String mobile, String sceneId, final BindMobileCallback callback, UomBean uomBean) {
        HashMap<String, String> params = null;
        // The mobile number and scene id become a two-entry map, which is serialized to JSON and
        // then encrypted as the request body.
        params = CommonUtils2.paramsOf("mobileNo", mobile, "sceneId", sceneId);
        JSONObject jsonObject = new JSONObject(params);
        LogUtils.d("jsonObject：" + jsonObject);

        StringBuilder builder = new StringBuilder();
        // Builds the trade-server URL for the path below, handing the helper a fresh StringBuilder
        // as its buffer.
        String url = CommonUtils2.ftis2UrlWithPath(
                Environment_Config.getInstance(),
                true,
                Environment_Config.FTIS2ServerName.trade,
                builder,
                "safe/sendNewMobileSmsCode");
        LogUtils.d("sendBindMobileSmsCode", "url:" + url);

        NetworkBeanRequest request = new PpmNetworkRequest(
                Request.Method.POST,
                url,
                GatewayEncryptor.encryptGatewayData(jsonObject.toString()),
                new BindSmsSuccessListener(this, callback),
                new BindSmsErrorListener(this, callback));
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendBindMobileSmsCode", false);
    }

    /**
     * Sorts a reply three ways. A missing response or body gives onError("", "no_data"). Code
     * "0000" gives onSuccess with the parsed MobileNoResponse. Any other code, for example "E001",
     * gives onError with that code and the server's message.
     */
    final void handleBindSmsResponse(NetworkBean response, final BindMobileCallback callback) {
        if (null != response && null != response.result) {
            MobileNoResponse mobileNoResponse = new MobileNoResponse(response.result);
            if ("0000".equals(mobileNoResponse.responseCode)) {
                if (null != callback) {
                    callback.onSuccess(mobileNoResponse);
                }
            } else {
                if (null != callback) {
                    callback.onError(mobileNoResponse.responseCode, mobileNoResponse.responseMsg);
                }
            }
        } else {
            if (null != callback) {
                callback.onError("", "no_data");
            }
        }
    }

    public interface BindMobileCallback {
        void onSuccess(MobileNoResponse response);

        void onError(String responseCode, String responseMsg);
    }
}
