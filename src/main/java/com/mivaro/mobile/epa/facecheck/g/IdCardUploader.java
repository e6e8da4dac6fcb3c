package com.mivaro.mobile.epa.facecheck.g;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.facecheck.FaceCheckManager;
import com.mivaro.mobile.epa.facecheck.FaceCheckResult;
import com.mivaro.mobile.epa.facecheck.f.FaceVerifyResponse;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

public class IdCardUploader {

    /**
     * Uploads the front and back ID card images under the keys "frontObjectId" and "backObjectId",
     * with one extension for each image.
     */
    public void uploadIdCardImages(OssManager.MapCallback callback) {
        List<String> extensions = new ArrayList<>();
        extensions.add(".png");
        extensions.add(".png");

        Map<String, byte[]> tempFilePaths = new HashMap<>();
        // Each side is JPEG-encoded at quality 100 into its own stream, so the back image bytes
        // are never appended to the front ones.
        Bitmap bitmap = PreCheckManager.getInstance().idCardInfo.getOriginalFrontImage();
        ByteArrayOutputStream baos;
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        tempFilePaths.put("frontObjectId", baos.toByteArray());
        bitmap = PreCheckManager.getInstance().idCardInfo.getOriginalBackImage();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        tempFilePaths.put("backObjectId", baos.toByteArray());
        // Upload failures go to IdCardUploadFailCallback, which can rerun this upload with the
        // same callback.
        OssManager.getInstance().uploadAll(extensions, tempFilePaths, callback, new IdCardUploadFailCallback(this, callback));
    }


    /**
     * Sends the two uploaded object ids together with params. uploadResults is read by the same
     * keys that uploadIdCardImages used.
     */
    public void submitIdCard(Map<String, String> uploadResults, Map<String, String> params, String serverNameSuffix) {
        StringBuilder stringBuilder = new StringBuilder();
        String url = CommonUtils2.buildUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, stringBuilder, serverNameSuffix);

        // params is changed in place, so a retry with the same map overwrites both ids.
        params.put("frontObjectId", uploadResults.get("frontObjectId"));
        params.put("backObjectId", uploadResults.get("backObjectId"));

        JSONObject jo = new JSONObject(params);

        final Map<String, String> reqPar = new HashMap();

        final boolean isPrd = Environment_Config.mNetType.equals(Environment_Config.NetType.PRD);
        // Same scheme as FaceUploader: the random pass is RSA-encrypted as "rpd", encrypts the
        // JSON as "data", and is kept to decrypt the reply.
        final String randomPass = EpaEncrypt.createRandomPass();
        try {
            reqPar.put("rpd", RSAEncrypt.encryptByFTISPublicKey(randomPass, isPrd));
            reqPar.put("data", URLEncoder.encode(EpaEncrypt.encrypt(randomPass, jo.toString()), "UTF-8"));
        } catch (Exception e) {
        }
        // The error listener keeps uploadResults, params and the suffix, so a resend does not
        // upload the images again.
        NetworkBeanRequest nbr = new NetworkBeanRequest(Request.Method.POST,
                url, EpaCommonUtils.buildRequestParams(reqPar), new Response.Listener<NetworkBean>() {

            @Override
            public void onResponse(NetworkBean response) {
                // A reply that arrives after the ID card check has finished is dropped.
                if (CommonUtils2.isIdCardCheckFinished()) return;

                ProgressViewDialog.getInstance().dismissProgressDialog();
                FaceVerifyResponse resp = new FaceVerifyResponse(randomPass, response.getResult());
                // "5015" gives NEEDLOGON, and "0000" with a token gives SUCCESS. Every other case,
                // including a reply that could not be decrypted, gives FAILURE with the decrypted
                // response code.
                if ("5015".equals(resp.getResponseCode())) {
                    PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                    FaceCheckManager.instance.callback.onResult(FaceCheckResult.NEEDLOGON, "");
                } else if("0000".equals(resp.getResponseCode())){
                    PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                    if(!TextUtils.isEmpty(resp.token)){
                        FaceCheckManager.instance.callback.onResult(FaceCheckResult.SUCCESS, resp.token);
                    } else {
                        Toast.makeText(EpaKitsApplication.getInstance(), "token 缺失", Toast.LENGTH_SHORT).show();
                        FaceCheckManager.instance.callback.onResult(FaceCheckResult.FAILURE, resp.getResponseCode());
                    }
                } else {
                    PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                    FaceCheckManager.instance.callback.onResult(FaceCheckResult.FAILURE, resp.getResponseCode());
                }
            }
        }, new IdCardRequestErrorListener(this, uploadResults, params, serverNameSuffix));
        EpaCommonUtils.configureRequest(nbr);
        VolleyRequestController.getInstance().addToRequestQueue(nbr);
    }
}
