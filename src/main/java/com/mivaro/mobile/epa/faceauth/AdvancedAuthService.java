package com.mivaro.mobile.epa.faceauth;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.bean.BaseBean2;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import text.CommonUtils2;
import shared.crypto.core.util.gateway.encrypt.ByteUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Advanced Auth 网络接口
 */
public class AdvancedAuthService {

    /**
     * 人脸认证
     */
    public void applyFaceVerify(final UomBean uomBean, final Activity activity,
                         String authSourceNo, String imageObjectId,
                         final Response.Listener<BaseBean2> listener) {
        // Face verification request. The JSON payload is encrypted with the type from
        // ByteUtil.getEncryptType(), which is the same value AuthHeaders sends as encryptType.
        // Errors go to a dialog that lets the user retry the same call.
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, urlBuilder, "advancedRealAuth/applyByFaceVerifyST.do");
        JSONObject json = new JSONObject();
        // Failures from put are ignored, so a bad field yields a payload without it rather than an
        // exception.
        try {
            json.put("imageObjectId", imageObjectId);
            json.put("authSourceNo", authSourceNo);
            json.put("terminalNo", "45");
        } catch (Exception e) {
        }
        String data = json.toString();
        String content = NetEncryptDataUtil.packageSymEncryptGatewayData(data, ByteUtil.getEncryptType());
        NetworkBeanRequest request = new NetworkBeanRequest(url, content, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean bean = (NetworkBean) response;
                // Responses are dropped once the activity is destroyed, so the listener never runs
                // against a dead screen.
                if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    BaseBean2 result = new BaseBean2(bean.result);
                    listener.onResponse(result);
                }
            }
        }, new RetryErrorListener(this, uomBean, activity, authSourceNo, imageObjectId, listener));
        request.setUomObject(uomBean);
        request.setHeaders(AuthHeaders.headers());
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }


    /**
     * 查询当前用户实名认证状态
     */
    public void queryVerifyStatus(final Response.Listener<BaseBean2> listener,
                                  final Response.ErrorListener errorListener) {
        // Queries verification status for the configured scene code. Unlike the other calls, the
        // body is not encrypted: it is the form field data=<URL-encoded JSON>. The result is
        // delivered without any activity check.
        Map<String, String> param = new HashMap<>();
        param.put("authSourceNo", AppConfig.getSceneCode());
        JSONObject jsonObject = new JSONObject(param);
        String param2 = CommonUtils2.newBuilderString("data=").append(URLEncoder.encode(jsonObject.toString())).toString();
        StringBuilder urlBuilder = new StringBuilder();
        String url =
                CommonUtils2.buildServerUrl(
                        Environment_Config.getInstance(), true,
                        Environment_Config.FTIS2ServerName.basic, urlBuilder, "advancedAuth/queryUserIdentityVerifyStatus.do");
        NetworkBeanRequest networkBeanRequest = new NetworkBeanRequest(url, param2,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        NetworkBean result = (NetworkBean) response;
                        listener.onResponse(new BaseBean2(result.getResult()));
                    }
                }, errorListener);
        networkBeanRequest.setHeaders(AuthHeaders.headers());
        VolleyRequestController.getInstance().addToRequestQueue(networkBeanRequest);
    }


    public void idCardOcrVerify(final Activity activity, String authSourceNo,
                         final Map<String, String> imageObjectIds, String photoSource,
                         final AuthResultCallback callback, final UomBean uomBean) {
        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, urlBuilder, "advancedRealAuth/idCardOcrAndVerifyForMobile.do");
        JSONObject json = new JSONObject();
        try {
            // When a key is missing from imageObjectIds, get returns null and JSONObject.put with
            // a null value leaves that field out. backCutObjectId, in contrast, is always sent, as
            // an empty string.
            json.put("frontObjectId", imageObjectIds.get("frontObjectId"));
            json.put("backObjectId", imageObjectIds.get("backObjectId"));
            json.put("frontCutObjectId", imageObjectIds.get("frontCutObjectId"));
            json.put("backCutObjectId", "");
            json.put("sceneSource", "04");
            json.put("authSourceNo", authSourceNo);
            json.put("terminalNo", "45");
            json.put("photoSource", photoSource);
            json.put("egoAppToken", RiskInfoProxy.getDefaultDfpToken());
        } catch (Exception e) {
        }
        String data = json.toString();
        String content = NetEncryptDataUtil.packageSymEncryptGatewayData(data, ByteUtil.getEncryptType());
        NetworkBeanRequest request = new NetworkBeanRequest(url, content, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean bean = (NetworkBean) response;
                if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    BaseBean2 result = new BaseBean2(bean.result);
                    // For A544 the callback is not called at all. The progress dialog is closed
                    // and the server message is shown instead, so callers must not wait for
                    // onSuccess or fail in this case.
                    if("A544".equals(result.getResponseCode())){
                        PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(), result.getResponseMsg(), "确定", null, false);
                    }else{
                        callback.onSuccess(result);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors reach the callback without the activity-destroyed check that the success
                // path makes.
                callback.fail(VolleyErrorHelper.getMessage(error));
            }
        });
        request.setUomObject(uomBean);
        request.setHeaders(AuthHeaders.headers());
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * Result of idCardOcrVerify. Exactly one method runs per request, and neither runs for
     * response code A544.
     */
    public interface AuthResultCallback {

        void onSuccess(BaseBean2 result);

        void fail(String message);
    }

}
