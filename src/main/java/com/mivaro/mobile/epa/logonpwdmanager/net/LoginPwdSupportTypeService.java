package com.mivaro.mobile.epa.logonpwdmanager.net;

import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logonpwdmanager.config.UrlConfig;
import com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypesBean;
import com.mivaro.mobile.epa.logonpwdmanager.request.NoHeaderBeanRequest;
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

public class LoginPwdSupportTypeService {


    /**
     * For each request outcome, one method is called: success, a "5015" verification demand, or
     * failure.
     */
    public interface SupportTypeCallback {
        void onSuccess(SupportTypesBean supportTypesBean);
        void onFailure(String code, String message);
        void onVerifyRequired();
    }

    /**
     * @param deviceId    设备号
     * @param isLogin     是否登录
     * @param userAlias   用户账号
     * @param callback    回调
     */
    public void querySupportTypes(String deviceId, String isLogin,  String userAlias, SupportTypeCallback callback, UomBean uomBean) {
        // The parameters travel as RSA-encrypted, URL-encoded JSON in the "data" parameter. Only
        // "service" is sent in clear text.
        StringBuilder builder = new StringBuilder(UrlConfig.getInstance().httpsUrl);
        builder.append("safe/safeHandlerNoLogin.do?");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("service", "updateLoginPwdSupportTypes"));

        try {
            Map<String, String> params = new HashMap<String, String>();
            // deviceId is sent exactly as passed in.
            params.put("deviceId", deviceId);
            params.put("isLogin", isLogin);
            params.put("userAlias", userAlias);
            JSONObject jsonObject = new JSONObject(params);
            LogUtils.d("jsonObject：" + jsonObject);
            String data = URLEncoder.encode(RSAEncrypt.encryptByFTISPublicKey(jsonObject.toString(), UrlConfig.getInstance().isProduction()), "UTF-8");
            nameValuePairs.add(new BasicNameValuePair("data", data));
        } catch (Exception e2) {
            LogUtils.logException(e2);
        }

        // format encodes the already-encoded data a second time, so the server gets it
        // double-encoded. Changing either encoding step changes the payload.
        String url = builder.toString() + URLEncodedUtils.format(nameValuePairs, "UTF-8");
        NetworkBeanRequest request = new NoHeaderBeanRequest(url, new LoginUserInfoSuccessListener(this, callback), new LoginUserInfoErrorListener(this, callback));
        request.setUomObject(uomBean);

        // Queued under the tag "sendQueryLoginUserInfo", which the other services here also use.
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendQueryLoginUserInfo", false);
    }

}
