package com.mivaro.mobile.epa.hsloan.request;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.hsloan.bean.BaseResponseBean;
import com.mivaro.mobile.epa.hsloan.cache.LoanSession;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 实名认证请求
 */

public class IdentityRequests {


    /**
     * 查询身份认证及未完成申请状态
     */
    public void queryVerifyStatus(Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        String path = "advancedRealAuth/queryIdentityVerifyAndUnEndApplyStatus";
        StringBuilder url = new StringBuilder();
        String requestUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic,url, path);
        // 1 is Volley's Request.Method.POST value. The body is null and the listeners receive the
        // NetworkBean as is.
        NetworkBeanRequest userRequest = new NetworkBeanRequest(1, requestUrl, null,
                listener,
                errorListener);
        userRequest.setHeaders(CommonHeaders.headers);
        VolleyRequestController.getInstance().addToRequestQueue(userRequest);
    }


    /**
     * Submits the ID card images by the object ids in idCardMap (frontObjectId, backObjectId) and
     * applies. A missing id is put as null, which JSONObject drops from the JSON. The callback
     * gets onSuccess with a BaseResponseBean, or fail with the Volley error message.
     */
    public void idCardVerify(final Activity activity, final String authSourceNo, final Map<String, String> idCardMap, final String photoSource, final VerifyCallback callback, UomBean uomObject) {
        String path = "idCardFaceVerify/idCardVerifyAndApply";
        StringBuilder url = new StringBuilder();
        String requestUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade,
                url, path);
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject tunnelData = new JSONObject();
            tunnelData.put("frontObjectId", idCardMap.get("frontObjectId"));
            tunnelData.put("backObjectId", idCardMap.get("backObjectId"));
            // The images travel by object id, so both file fields are sent empty.
            tunnelData.put("frontFile","");
            tunnelData.put("backFile","");
            tunnelData.put("authSourceNo", authSourceNo);
            tunnelData.put("terminalNo", "45");
            tunnelData.put("photoSource", photoSource);
            tunnelData.put("egoAppToken", RiskInfoProxy.getDefaultDfpToken());
            // The JSON is encrypted as one string and posted as the only field, data. If anything
            // in this block throws, params stays empty and buildQueryString returns null.
            String encryData = SymCrypto.encrypt(tunnelData.toString());
            params.put("data", encryData);
        } catch (Exception e) {
        }
        NetworkBeanRequest userRequest = new NetworkBeanRequest(requestUrl, buildQueryString(params),
                new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean response) {
                        NetworkBean bean = response;
                        // A response that arrives after the activity is destroyed is dropped, and
                        // the callback is not called.
                        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                            return;
                        }
                        BaseResponseBean result = new BaseResponseBean(bean.result);
                        callback.onSuccess(result);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.fail(VolleyErrorHelper.getMessage(error));
            }
        });
        userRequest.setUomObject(uomObject);
        userRequest.setHeaders(CommonHeaders.headers);
        VolleyRequestController.getInstance().addToRequestQueue(userRequest);

    }



    public interface VerifyCallback {
        void onSuccess(BaseResponseBean baseResponseBean);

        void fail(String errorMsg);
    }

    /**
     * Form-encodes params with UTF-8. A null or empty map gives null. Entries with a null key or
     * value are skipped, so a map with only such entries gives an empty string. Pairs follow the
     * map's iteration order. Example: {data=a b} gives "data=a+b&".
     */
    public static String buildQueryString(Map<String, String> params) {
        if (params == null || params.size() <= 0) {
            return null;
        }
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    query.append(URLEncoder.encode(key, "utf-8"));
                    query.append('=');
                    query.append(URLEncoder.encode(value, "utf-8"));
                    query.append('&');
                }
            }
            // The trailing '&' is kept.
            return query.toString();
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this is not expected to run.
            throw new RuntimeException(CommonUtils2.concatTwo("Encoding not supported: ", "utf-8"), e);
        }
    }

    /**
     * Submits the face image by faceObjectId and applies. Errors go to RequestErrorListener, which
     * offers a retry, and not to listener.
     */
    public void requestUserRealNameAuth(final Activity activity, final String authSourceNo, final String faceObjectId, final Response.Listener<BaseResponseBean> listener, UomBean uomObject) {
        String path = "idCardFaceVerify/faceVerifyAndApply";
        StringBuilder url = new StringBuilder();
        String requestUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade,
                url, path);
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject tunnelData = new JSONObject();
            tunnelData.put("faceFile", "");
            tunnelData.put("faceObjectId", faceObjectId);
            tunnelData.put("authSourceNo", authSourceNo);
            tunnelData.put("terminalNo", "45");
            String encryData = SymCrypto.encrypt(tunnelData.toString());
            params.put("data", encryData);
        } catch (Exception e) {
        }
        NetworkBeanRequest userRequest = new NetworkBeanRequest(requestUrl, buildQueryString(params),
                new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean response) {
                        NetworkBean bean = response;
                        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                            return;
                        }
                        BaseResponseBean result = new BaseResponseBean(bean.result);
                        listener.onResponse(result);
                    }
                }, new RequestErrorListener(IdentityRequests.this, activity, authSourceNo, faceObjectId, listener,uomObject));
        userRequest.setUomObject(uomObject);
        userRequest.setHeaders(CommonHeaders.headers);
        VolleyRequestController.getInstance().addToRequestQueue(userRequest);

    }

    /**
     * Completes the user profile. Only userName, idNo, activeSource and ip vary per call; every
     * other field is a fixed value.
     */
    public void completeUserInfo(String userName, String idNo, Response.Listener listener, Response.ErrorListener errorListener, UomBean uomObject) {
        JSONObject tunnelData = new JSONObject();
        Map<String, String> params = new HashMap<>();

        try {
            tunnelData.put("aesLoginPassword", "");
            tunnelData.put("aesSimplePaymentPassword", "");
            tunnelData.put("bindMobile", "");
            tunnelData.put("ignoreIdExceedCheck", "");
            tunnelData.put("remainIdCardFlag", "");
            tunnelData.put("tunnelData", "");
            tunnelData.put("activeSource", LoanSession.getChannel());
            tunnelData.put("existSimplePsw", "0");
            tunnelData.put("userName", userName);
            //身份证类型
            tunnelData.put("idType", "131000000010");
            tunnelData.put("idNo", idNo);
            tunnelData.put("province", "江苏");
            tunnelData.put("city", "南京");
            tunnelData.put("district", "玄武");
            tunnelData.put("address", "示例路");
            tunnelData.put("occupation", "职员");

            tunnelData.put("ip", DeviceInfoUtil.getHostIp());
            // This runs after every put, so a field added below this line would not be sent. On
            // any exception params stays empty and postData is null.
            params.put("data", SymCrypto.encrypt(tunnelData.toString()));
        } catch (Exception e) {
        }
        String path = "userService/completeUserInfoBySimplePsw";
        StringBuilder url = new StringBuilder();
        String requestUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic,
                url, path);
        String postData = buildQueryString(params);
        NetworkBeanRequest userRequest = new NetworkBeanRequest(1, requestUrl, postData, listener,
                errorListener);
        userRequest.setUomObject(uomObject);
        userRequest.setHeaders(CommonHeaders.headers);
        VolleyRequestController.getInstance().addToRequestQueue(userRequest);
    }
}
