package com.mivaro.mobile.epa.logonpwdmanager.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.config.UrlConfig;
import com.mivaro.mobile.epa.logonpwdmanager.model.BasicBean;
import com.mivaro.mobile.epa.logonpwdmanager.request.NoHeaderBeanRequest;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Submits a new login password. The password is merged into the session JSON carried in the
 * bundle, together with the token and account from LogonPwdManager.
 */
public class PasswordUpdateService {
    public void updatePassword(String pwd, final Bundle bundle, final PasswordUpdateCallback callback, UomBean uomBean, boolean isSecure) {
        StringBuilder builder = new StringBuilder(UrlConfig.getInstance().httpsUrl);
        builder.append("safe/safeHandlerNoLogin.do?");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("service", "updateLoginPwd"));

        try {
            JSONObject jSONObject;
            // A missing or empty "sessionJson" starts from an empty object. Otherwise its fields
            // are kept, and the keys below overwrite any with the same name.
            if (TextUtils.isEmpty(bundle.getString("sessionJson"))) {
                jSONObject = new JSONObject();
            } else {
                jSONObject = new JSONObject(bundle.getString("sessionJson"));
            }

            // pwd is placed as given, and the whole JSON is encrypted below.
            jSONObject.put("password", pwd);
            jSONObject.put("code", bundle.getString("code"));
            jSONObject.put("token", LogonPwdManager.getInstance().getToken());
            // "isLogin" is filled from getAccount().
            jSONObject.put("isLogin", LogonPwdManager.getInstance().getAccount());
            jSONObject.put("deviceId", bundle.getString("deviceId"));
            jSONObject.put("source", bundle.getString("source"));
            // "useSecure" is sent only when isSecure is true. Otherwise the key is absent rather
            // than "0".
            if (isSecure) {
                jSONObject.put("useSecure", "1");
            }
            // The whole JSON is encrypted in one piece, and isProduction() selects which key is
            // used.
            String data = URLEncoder.encode(RSAEncrypt.encryptByFTISPublicKey(jSONObject.toString(), UrlConfig.getInstance().isProduction()), "UTF-8");
            nameValuePairs.add(new BasicNameValuePair("data", data));
        } catch (Exception e2) {
            LogUtils.logException(e2);
        }
        String url = builder.toString() + URLEncodedUtils.format(nameValuePairs, "UTF-8");
        NetworkBeanRequest request = new NoHeaderBeanRequest(url, new Response.Listener() {
            public void onResponse(Object obj) {
                NetworkBean bean = (NetworkBean) obj;
                if (callback != null) {
                    BasicBean basicBean = new BasicBean(bean.result);
                    // Handled the same way as the support-type query: "0000" is success, "5015"
                    // means verification is required, and anything else fails with the server's
                    // code and message.
                    if ("0000".equals(basicBean.getResponseCode())) {
                        callback.onSuccess();
                    } else if ("5015".equals(basicBean.getResponseCode())) {
                        callback.onVerifyRequired();
                    } else {
                        callback.onFailure(basicBean.getResponseCode(), basicBean.getResponseMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (callback != null) {
                    callback.onFailure("VolleyError", VolleyErrorHelper.getMessage(volleyError));
                }
            }
        });
        request.setUomObject(uomBean);
        // Queued under the same tag as the lookup services.
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendQueryLoginUserInfo", false);
    }

    public interface PasswordUpdateCallback {
        void onSuccess();
        void onFailure(String code, String message);
        void onVerifyRequired();
    }

}
