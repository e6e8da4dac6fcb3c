package com.mivaro.mobile.epa.launcher.mypage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.launcher.mypage.auth.AuthLevel;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;
import com.mivaro.mobile.epa.utils.EpaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 我的页面请求
 */
public class MyPageRequest {
    public MyPageRequest(MyPageCallback callback) {
        this.callback = callback;
    }

    /**
     * Logged-out users send no data parameter.
     */
    public void fetchIconAndNotice(String txJsExpID) {
        //获取图标和公告
        StringBuilder builder = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, builder, "myPage/getMyPageIconAndNotice.do");

        List<NameValuePair> params = new ArrayList<>();
        //未登录不传参
        if (EPApp.instance.isLoggedIn()) {
            Map<String, Object> userMap = new HashMap<>();
            try {
                // authFlag is derived from the current session info through
                // AuthLevel.levelFromValue. userInfoFullFlag is "1" when the user info is full,
                // otherwise "0".
                userMap.put("authFlag", AuthLevel.levelFromValue(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthFlagSimple()));
                userMap.put("userInfoFullFlag", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull() ? "1" : "0");
                JSONObject jsonObject = new JSONObject(userMap);
                // The payload is RSA-encrypted and sent as the single "data" parameter.
                String requestStr = EpaUtils.rsaEncryptWithFtisKey(jsonObject.toString());
                params.add(new BasicNameValuePair("data", requestStr));
            } catch (Exception e) {
            }
        }

        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(url, params, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                ApiResponse result = (ApiResponse) response;
                callback.onIconNoticeLoaded(result);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onIconNoticeError(error);
            }
        });
        epaBeanRequest.setUomParams("wdy", "Gzi", txJsExpID, false);
        RequestManager.getInstance().addRequest(epaBeanRequest, "getMyPageIconAndNotice", false);
    }

    /**
     * This requests advert type "mine-topbg" on channel "1". If encryption fails, the request goes
     * out without "data".
     */
    public void fetchTopBackground(String txJsExpID) {
        //获取顶部背景
        StringBuilder builder = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(
                Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, builder,
                "advert/getAdvert.do");

        List<NameValuePair> params = new ArrayList<>();
        try{
            Map<String, String> userMap = new HashMap<>();
            userMap.put("channel", "1");
            userMap.put("types", "mine-topbg");
            JSONObject jsonObject = new JSONObject(userMap);
            String requestStr = EpaUtils.rsaEncryptWithFtisKey(jsonObject.toString());
            params.add(new BasicNameValuePair("data", requestStr));
        }catch (Exception e){}

        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(url, params, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                ApiResponse result = (ApiResponse) response;
                callback.onTopBackgroundLoaded(result);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onTopBackgroundError(error);
            }
        });
        epaBeanRequest.setUomParams("wdy", "Gzi", txJsExpID, false);
        RequestManager.getInstance().addRequest(epaBeanRequest, "getTopBackground", false);
    }

    public void postEyesStatus(String txJsExpID) {
        //上传眼睛状态
        StringBuilder builder = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(
                Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, builder,
                "myPage/setEyesStatus.do");

        List<NameValuePair> params = new ArrayList<>();
        try{
            Map<String, String> userMap = new HashMap<>();
            // The status comes from the callback at build time, so it must already hold the value
            // to upload.
            userMap.put("status", callback.getEyesStatus());
            JSONObject jsonObject = new JSONObject(userMap);
            String requestStr = EpaUtils.rsaEncryptWithFtisKey(jsonObject.toString());
            params.add(new BasicNameValuePair("data", requestStr));
        }catch (Exception e){}

        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(url, params, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                ApiResponse result = (ApiResponse) response;
                callback.onEyesStatusLoaded(result);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onEyesStatusError(error);
            }
        });
        epaBeanRequest.setUomParams("wdy", "Gzi", txJsExpID, false);
        RequestManager.getInstance().addRequest(epaBeanRequest, "setEvesStatus", false);
    }

    /**
     * Every call generates a new random AES key. The same key encrypts the body, goes along
     * through setUomParamsWithRpdpwd, and is captured by the listener to decrypt the reply. All
     * three must use this one key.
     */
    public void fetchConfig(String txJsExpID) {
        //查询我的页面配置，请求和返回数据均加密
        StringBuilder builder = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, builder, "myPage/queryMyPageInfoNew");

        String requestStr = "";
        String AES256Key = SymCrypto.generateRandomKey();

        try {
            Map<String, String> userMap = new HashMap<>();
            userMap.put("code", "");
            JSONObject jsonObject = new JSONObject(userMap);
            // If encryption throws, requestStr stays "" and the POST is sent with an empty body.
            requestStr = CommonUtils2.encryptNetworkRequest(AES256Key, jsonObject.toString());
        } catch (Exception e) {
        }

        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(Request.Method.POST, url, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                ApiResponse result = (ApiResponse) response;
                // A missing reply, missing data, or a decrypt with no result is reported as
                // onConfigLoaded(null), not as an error.
                if (result != null && result.getJSONObjectData() != null) {
                    SingleDecryptNetworkBean bean = new SingleDecryptNetworkBean(result.getJSONObjectData(), AES256Key);
                    if (bean.getResult() != null) {
                        // The decrypted result is wrapped in a fresh ApiResponse so callers read
                        // it like any other response.
                        ApiResponse innerApiResponse = new ApiResponse(bean.getResult());
                        callback.onConfigLoaded(innerApiResponse);
                    } else {
                        callback.onConfigLoaded(null);
                    }
                } else {
                    callback.onConfigLoaded(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConfigError(error);
            }
        }, requestStr);
        epaBeanRequest.setUomParamsWithRpdpwd("wdy", "Gzi", txJsExpID, AES256Key, false);
        RequestManager.getInstance().addRequest(epaBeanRequest, "getMyPageConf", false);
    }

    /**
     * This uses the mgmt server instead of basic, and sets no UOM parameters, so no txJsExpID is
     * attached.
     */
    public void fetchAppIcons() {
        //获取我的页面图标
        StringBuilder builder = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.mgmt, builder, "icon/getAppIconByType.do");
        List<NameValuePair> params = new ArrayList<>();
        try{
            Map<String, String> userMap = new HashMap<>();
            userMap.put("iconType", "mypage");
            userMap.put("channel", "1");
            JSONObject jsonObject = new JSONObject(userMap);
            String requestStr = EpaUtils.rsaEncryptWithFtisKey(jsonObject.toString());
            params.add(new BasicNameValuePair("data", requestStr));

        }catch (Exception e){}

        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(url, params, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                ApiResponse result = (ApiResponse) response;
                callback.onAppIconLoaded(result);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onAppIconError(error);
            }
        });
        // Each fetch is queued under its own tag.
        RequestManager.getInstance().addRequest(epaBeanRequest, "getAppIconByType", false);

    }


    private MyPageCallback callback;

}
