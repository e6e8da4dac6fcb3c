package com.mivaro.mobile.epa.logonpwdmanager.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logonpwdmanager.config.UrlConfig;
import com.mivaro.mobile.epa.logonpwdmanager.model.BasicBean;
import com.mivaro.mobile.epa.logonpwdmanager.request.NoHeaderBeanRequest;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Looks up user info for an alias without login. On success it stores the result in LogonPwdState
 * before notifying the callback.
 */
public class UserInfoService {

    public interface UserInfoCallback {
        void onSuccess();
        void onFailure(String code, String message);
    }

    /**
     * @param userAlias   用户账号
     * @param callback  回调
     */
    public void queryUserInfo(String userAlias, final UserInfoCallback callback, UomBean uomBean) {
        StringBuilder builder = new StringBuilder(UrlConfig.getInstance().httpsUrl);
        builder.append("safe/userInfoWithNoLogin.do?");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("service", "findUserInfoWithNoLogin"));

        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userAlias", userAlias);
            // The requested fields travel as one underscore-joined string.
            params.put("fields", "bindMobile_userName_idNo_idType");
            JSONObject jsonObject = new JSONObject(params);
            LogUtils.d("jsonObject：" + jsonObject);
            // Same scheme as the other services: the JSON is RSA-encrypted, URL-encoded, and then
            // form-encoded again into the query.
            String data = URLEncoder.encode(RSAEncrypt.encryptByFTISPublicKey(jsonObject.toString(), UrlConfig.getInstance().isProduction()), "UTF-8");
            nameValuePairs.add(new BasicNameValuePair("data", data));
        } catch (Exception e2) {
            LogUtils.logException(e2);
        }

        String url = builder.toString() + URLEncodedUtils.format(nameValuePairs, "UTF-8");
        NetworkBeanRequest request = new NoHeaderBeanRequest(url, new Response.Listener() {
            public void onResponse(Object obj) {
                NetworkBean bean = (NetworkBean) obj;
                BasicBean basicBean = new BasicBean(bean.result);
                // Only "0000" counts as success. This service has no separate verification code,
                // unlike the support-type and password services.
                if ("0000".equals(basicBean.getResponseCode())) {
                    // Parsing runs before onSuccess so the callback reads fresh values from
                    // LogonPwdState. It runs even when the callback is null.
                    LogonPwdState.parseUserInfo(basicBean.getJson());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else if (callback != null) {
                    callback.onFailure(basicBean.getResponseCode(), basicBean.getResponseMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (callback != null) {
                    // Network errors use the fixed code "VolleyError", which keeps them apart from
                    // server response codes.
                    callback.onFailure("VolleyError", VolleyErrorHelper.getMessage(volleyError));
                }
            }
        });

        request.setUomObject(uomBean);
        // Shares the queue tag "sendQueryLoginUserInfo" with the other services.
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendQueryLoginUserInfo", false);
    }
}
