package com.mivaro.mobile.epa.account.net.moudle;

import android.os.Bundle;

import com.android.volley.Request;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.net.PasswordNetHelper;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.network.core.RequestManager;
import com.mivaro.mobile.epa.network.core.ResponseCallback;
import com.mivaro.mobile.epa.network.core.StringRequest;
import com.mivaro.mobile.epa.model.account.PasswordBean;
import com.mivaro.mobile.epa.utils.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 设置登录密码
 */
public class SetLoginPasswordNet extends PasswordNetHelper<PasswordBean>{

    /**
     * Resets the login password; the bundle must provide idNo, loginPwd, userNo and randomKey.
     */
    @Override
    public void passWrodRequest(Bundle bundle,ResponseCallback<PasswordBean> observer, Class<PasswordBean> clazz) {
        List<NameValuePair> nvpList = new ArrayList<NameValuePair>();
        nvpList.add(new BasicNameValuePair("service", "reset_user_password"));
        Map<String, String> param = new HashMap<String, String>();
        param.put("idNo",bundle.getString("idNo"));
        try {
            // If encoding fails, "password" is left out of the map, but the request is still sent.
            param.put("password", URLEncoder.encode(bundle.getString("loginPwd"), "utf-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        
        param.put("userAlias", bundle.getString("userNo"));
        param.put("randomKey", bundle.getString("randomKey"));
        // The device code is added so the server can tie the reset to this device.
        param.put("deviceCode",DeviceUtils.getDeviceCode(EPApp.getInstance()));
        // Every field goes into the RSA-built "data" value, and only "service" stays readable in
        // the URL.
        nvpList.add(new BasicNameValuePair("data", builderRSAParam(param)));
    	String url = builderUrl(AppConfig2.getInstance().userServiceUrl, "resetUserPassword.do?", nvpList);
    	StringRequest request = new StringRequest(Request.Method.GET, url, null,getRequestObserver(observer, clazz),this);
    	RequestManager.getInstance().addRequest(request, this);
    }
    
}
