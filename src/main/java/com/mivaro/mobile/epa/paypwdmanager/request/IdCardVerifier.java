/*
 * Asks the server to run OCR and verification on ID-card images stored under object ids, and
 * reports the parsed IdCardCheckResponse through an IdCardCallback. verifyIdCardOcr fills a JSON
 * body from the caller's id map and scene, encrypts it and queues a POST. IdCardSuccessListener
 * routes replies back into handleIdCardResponse, and IdCardErrorListener reports transport errors
 * through onFailure. The class keeps no state between calls.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.paypwdmanager.c.GatewayEncryptor;
import com.mivaro.mobile.epa.paypwdmanager.model.IdCardCheckResponse;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmNetworkRequest;
import text.CommonUtils2;

import java.util.Map;

import org.json.JSONObject;

public class IdCardVerifier {

    public IdCardVerifier() {
    }

    /**
     * ids is expected to hold frontObjectId, backObjectId and frontCutObjectId. For a missing key
     * get returns null, and Android's JSONObject.put with a null value removes the mapping, so
     * that field is left out of the body.
     */
    public void verifyIdCardOcr(Map<String, String> ids, String scene, final IdCardCallback callback, UomBean uomBean) {
        StringBuilder builder = new StringBuilder();
        String idcardCheckUrl = CommonUtils2.ftis2UrlWithPath(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, builder, "advancedRealAuth/idCardOcrAndVerifyForMobile?");

        JSONObject jsonObject = new JSONObject();
        // backCutObjectId and authSourceNo are always sent empty and terminalNo is fixed. Only the
        // three image ids and the scene change from call to call.
        try {
            jsonObject.put("frontObjectId", ids.get("frontObjectId"));// 身份证正面图片的id
            jsonObject.put("backObjectId", ids.get("backObjectId"));// 身份证背面图片的id
            jsonObject.put("frontCutObjectId", ids.get("frontCutObjectId"));// 正面头像剪裁大图
            jsonObject.put("backCutObjectId", "");// 背面头像剪裁大图
            jsonObject.put("sceneSource", scene);// 实名场景
            jsonObject.put("authSourceNo", "");// 实名认证来源单号
            jsonObject.put("terminalNo", "45");// 终端号
        } catch (Exception e) {
            //ignore
        }

        NetworkBeanRequest idcardCheckRequest = new PpmNetworkRequest(
                Request.Method.POST,
                idcardCheckUrl,
                GatewayEncryptor.encryptGatewayData(jsonObject.toString()),
                new IdCardSuccessListener(this, callback),
                new IdCardErrorListener(this, callback));
        idcardCheckRequest.setUomObject(uomBean);
        // Most requests in this package are queued with a tag and a flag; this one is queued with
        // neither.
        VolleyRequestController.getInstance().addToRequestQueue(idcardCheckRequest);
    }

    /**
     * A null response or body gives onError("", "no_data"). Code "0000" gives onSuccess with the
     * parsed response. Any other code gives onError with the server's code and message, so
     * onFailure comes only from the error listener.
     */
    final void handleIdCardResponse(NetworkBean response, final IdCardCallback callback) {
        if (null != response && null != response.result) {
            IdCardCheckResponse idCardCheckResponse = new IdCardCheckResponse(response.result);
            if ("0000".equals(idCardCheckResponse.responseCode)) {
                if (null != callback) {
                    callback.onSuccess(idCardCheckResponse);
                }
            } else {
                if (null != callback) {
                    callback.onError(idCardCheckResponse.responseCode, idCardCheckResponse.responseMsg);
                }
            }
        } else {
            if (null != callback) {
                callback.onError("", "no_data");
            }
        }
    }

    public interface IdCardCallback {
        void onSuccess(IdCardCheckResponse response);

        void onError(String responseCode, String responseMsg);

        void onFailure(String responseCode, String responseMsg);
    }
}
