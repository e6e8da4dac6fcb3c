/*
 * Submits a face-verification request that refers to a face image by object id, and reports the
 * parsed ValidateIdResponse through a FaceUploadCallback. uploadFacePic builds an encrypted POST
 * to the basic server and queues it. FaceUploadSuccessListener routes replies back into
 * handleFaceUploadResponse, while FaceUploadErrorListener reports transport errors. In this flow,
 * transport errors arrive on onFailure and server-side outcomes on onSuccess or onError, so
 * callers can tell the two apart.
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
import com.mivaro.mobile.epa.paypwdmanager.model.PpmNetworkRequest;
import com.mivaro.mobile.epa.paypwdmanager.model.ValidateIdResponse;
import text.CommonUtils2;

import java.util.Map;

import org.json.JSONObject;

/**
 * 上传照片接口
 *
 */

public class FacePicUploader {

    public FacePicUploader() {
    }

    public void uploadFacePic(String faceObjectId, final FaceUploadCallback callback, UomBean uomBean) {
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.ftis2UrlWithPath(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, builder, "advancedRealAuth/faceVerifySingle.do?");
        // The body has three fields: faceObjectId, faceFile and the sceneSource added below. The
        // put call requires paramsOf to return a mutable map.
        Map<String, String> params = CommonUtils2.paramsOf("faceObjectId", faceObjectId, "faceFile", "");
        params.put("sceneSource", "01");
        JSONObject jsonObject = new JSONObject(params);
        LogUtils.d("sendUploadFacePicReq", "url:" + url);
        NetworkBeanRequest request = new PpmNetworkRequest(
                Request.Method.POST,
                url,
                GatewayEncryptor.encryptGatewayData(jsonObject.toString()),
                new FaceUploadSuccessListener(this, callback),
                new FaceUploadErrorListener(this, callback));
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendUploadFacePicReq", false);
    }

    /**
     * A null response or null body gives onError("", "no_data"). Code "0000" gives onSuccess. Any
     * other code gives onError with the server's code and message. This method never calls
     * onFailure.
     */
    final void handleFaceUploadResponse(NetworkBean response, final FaceUploadCallback callback) {
        if (null != response && null != response.result) {
            ValidateIdResponse validateIdResponse = new ValidateIdResponse(response.result);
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

    public interface FaceUploadCallback {
        void onSuccess(ValidateIdResponse response);

        void onError(String responseCode, String responseMsg);

        void onFailure(String responseCode, String responseMsg);
    }
}
