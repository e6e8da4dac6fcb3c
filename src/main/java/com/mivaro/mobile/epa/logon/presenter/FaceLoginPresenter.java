package com.mivaro.mobile.epa.logon.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.net.FaceLoginStatusBean;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;
import com.mivaro.mobile.epa.logon.net.LogonNetworkRequest;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends the face-login switch query and the face-login status update, and maps each outcome to a
 * callback code: -100 for a network error, -101 for a status update whose response code is not
 * "0000", and -102 when no result body arrives.
 */
public class FaceLoginPresenter {

    public interface FaceSwitchCallback {
        void onSuccess(FaceLoginStatusBean result);

        void onError(int code, String message);
    }

    /**
     * Queries the face-login switch for userAlias. The random key is made per call and captured by
     * the response listener, so each response is read with the key of its own request.
     */
    public void queryFaceLoginSwitch(
            Activity activity,
            String userAlias,
            String targetId,
            String targetTpl,
            final FaceSwitchCallback callback) {

        final String key = SymCrypto.generateRandomKey();
        JSONObject params = new JSONObject(CommonUtils2.mapOfTwoPairs(
                2,
                "paramKey",
                "faceLogin",
                "userAlias",
                userAlias));

        String data = params.toString();
        LogUtils.d("FaceIdentifyPresenter", "sendQueryFaceSwitchRequest data: " + data);
        // Only this encrypted string is sent as the request body.
        data = EpaCommonUtils.encryptSingleData(key, data);

        StringBuffer buffer = new StringBuffer(LogonUrls.getInstance().getBasicServerUrl());
        buffer.append("login/queryFaceLoginSwitch");
        final String url = buffer.toString();
        LogUtils.d("FaceIdentifyPresenter", "sendQueryFaceSwitchRequest url: " + url);

        NetworkBeanRequest request = new LogonNetworkRequest(activity, url, data,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object object) {
                        NetworkBean responseBean = (NetworkBean) object;
                        handleFaceSwitchResponse(responseBean, key, callback);
                    }
                }, new FaceSwitchErrorListener(callback));

        // Tags the request with targetTpl and targetId through its reporting object.
        UomBean uomBean = new UomBean("dl", targetTpl, targetId);
        request.setUomObject(uomBean);
        // Queued without cache, with this presenter as the tag.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * Any non-null result body counts as success, and no response code is checked here. The bean
     * gets the same key that encrypted the request, not a fresh one.
     */
    private void handleFaceSwitchResponse(NetworkBean faceSwitchResponse, String key, FaceSwitchCallback callback) {
        if (faceSwitchResponse != null) {
            JSONObject response = faceSwitchResponse.result;
            if (response != null) {
                FaceLoginStatusBean faceBean = new FaceLoginStatusBean(response, key);
                LogUtils.i("FaceIdentifyPresenter",
                        CommonUtils2.newBuilderString("onFaceIdentifySwitchResponse:").append(faceBean.getResult())
                                .toString());
                if (callback != null) {
                    callback.onSuccess(faceBean);
                }
                return;
            }
        }

        if (callback != null) {
            callback.onError(-102, "no_data");
        }
    }

    public interface StatusUpdateCallback {
        void onSuccess(LogonNetworkBean result);

        void onError(int code, String message);
    }

    /**
     * Posts faceLoginStatus, imageBest and the current token as userAlias. The JSON is
     * URL-encoded, then RSA-encrypted, then encoded again as the "data" query pair.
     */
    public void updateFaceLoginStatus(
            Activity activity,
            String faceLoginStatus,
            String imageBest,
            final StatusUpdateCallback callback) {
        final String userAlias = LogonUserInfoUtil.getToken();
        final List params = new LinkedList();
        Map<String, String> postMap = new HashMap<>();
        try {
            postMap.put("faceLoginStatus", faceLoginStatus);
            postMap.put("imageBest", imageBest);
            postMap.put("userAlias", userAlias);

            JSONObject json = new JSONObject(postMap);
            String targetUrl = LogonUrls.getInstance().getTradeServerUrl() + "faceLogin/updateFaceLoginStatus.do?";
            String data = URLEncoder.encode(json.toString(), "UTF-8");
            data = EpaCommonUtils.encryptByRsaPublicKey(data);
            params.add(new BasicNameValuePair("data", data));
            // targetUrl already ends in "?", so the formatted pair is appended directly, e.g.
            // "...updateFaceLoginStatus.do?data=<encoded>".
            String url = targetUrl + URLEncodedUtils.format(params, "UTF-8");
            NetworkBeanRequest request = new LogonNetworkRequest(activity, url, new Response.Listener() {
                @Override
                public void onResponse(Object object) {
                    NetworkBean response = (NetworkBean) object;
                    handleStatusUpdateResponse(response, callback);
                }
            }, new StatusUpdateErrorListener(callback));
            VolleyRequestController.getInstance().addToRequestQueue(request);

        } catch (Exception e) {
            // If any step above throws, the exception is only logged and neither callback method
            // runs.
            LogUtils.logException(e);
        }
    }

    private void handleStatusUpdateResponse(NetworkBean response, StatusUpdateCallback callback) {
        if (response != null) {
            JSONObject result = response.result;
            if (result != null) {
                LogonNetworkBean bean = new LogonNetworkBean(result);
                // Only "0000" counts as success. Any other code goes to onError(-101) with the
                // server message.
                if ("0000".equals(bean.getResponseCode())) {
                    if (callback != null) {
                        callback.onSuccess(bean);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(-101, bean.getResponseMsg());
                    }
                }
                return;
            }
        }

        if (callback != null) {
            callback.onError(-102, "no_data");
        }
    }
}
