package com.mivaro.mobile.epa.facecheck.g;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.sensetime.liveness.silent.session.SessionManager;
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

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

public class FaceUploader {

    /**
     * Uploads the captured best image under the key "imageBest", with one extension given for the
     * one file.
     */
    public void uploadBestImage(OssManager.MapCallback callback) {
        List<String> extensions = new ArrayList<>();
        extensions.add(".png");
        Map<String, byte[]> tempFilePaths = new HashMap<String, byte[]>();
        tempFilePaths.put("imageBest", SessionManager.getInstance().getLicenseBytes());
        // Upload failures go to UploadFailCallback, which can rerun this same upload with the same
        // callback.
        OssManager.getInstance().uploadAll(extensions, tempFilePaths, callback, new UploadFailCallback(this, callback));
    }

    /**
     * Sends bestFace together with params. params is changed in place, so a retry with the same
     * map just overwrites "bestFace".
     */
    public void submitBestFace(final String bestFace, Map<String, String> params, String serverNameSuffix) {
        StringBuilder stringBuilder = new StringBuilder();
        String url = CommonUtils2.buildUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, stringBuilder, serverNameSuffix);

        params.put("bestFace", bestFace);
        JSONObject jo = new JSONObject(params);

        final Map<String, String> reqPar = new HashMap();

        final boolean isPrd = Environment_Config.mNetType.equals(Environment_Config.NetType.PRD);
        // A new random pass is made for each request. It is RSA-encrypted as "rpd" and encrypts
        // the JSON body as "data". The reply is decrypted with it too, which is why the listener
        // keeps it.
        final String randomPass = EpaEncrypt.createRandomPass();
        try {
            reqPar.put("rpd", RSAEncrypt.encryptByFTISPublicKey(randomPass, isPrd));
            reqPar.put("data", URLEncoder.encode(EpaEncrypt.encrypt(randomPass, jo.toString()), "UTF-8"));
        } catch (Exception e) {
        }
        // The error listener keeps bestFace, params and the suffix so that a retry resends the
        // same content under a new random pass.
        NetworkBeanRequest nbr = new NetworkBeanRequest(Request.Method.POST,
                url, EpaCommonUtils.buildRequestParams(reqPar), new Response.Listener<NetworkBean>() {

            @Override
            public void onResponse(NetworkBean response) {
                // A reply that arrives after the face check has finished is ignored.
                if (CommonUtils2.isFaceCheckFinished()) return;

                ProgressViewDialog.getInstance().dismissProgressDialog();
                FaceVerifyResponse resp = new FaceVerifyResponse(randomPass, response.getResult());
                // "5015" gives NEEDLOGON, and "0000" gives SUCCESS only when a token came back.
                // Every other case, including a reply that could not be read, gives FAILURE.
                if ("5015".equals(resp.getResponseCode())) {
                    SessionManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                    FaceCheckManager.instance.callback.onResult(FaceCheckResult.NEEDLOGON, "");
                } else if("0000".equals(resp.getResponseCode())){
                    SessionManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                    if(!TextUtils.isEmpty(resp.token)){
                        FaceCheckManager.instance.callback.onResult(FaceCheckResult.SUCCESS, resp.token);
                    } else {
                        Toast.makeText(EpaKitsApplication.getInstance(), "token 缺失", Toast.LENGTH_SHORT).show();
                        FaceCheckManager.instance.callback.onResult(FaceCheckResult.FAILURE, response.getResponseCode());
                    }
                } else {
                    SessionManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                    FaceCheckManager.instance.callback.onResult(FaceCheckResult.FAILURE, response.getResponseCode());
                }
            }
        }, new RequestErrorListener(this, bestFace, params, serverNameSuffix));
        EpaCommonUtils.configureRequest(nbr);
        VolleyRequestController.getInstance().addToRequestQueue(nbr);
    }
}
