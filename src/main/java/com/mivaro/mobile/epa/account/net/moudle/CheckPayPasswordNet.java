package com.mivaro.mobile.epa.account.net.moudle;

import android.os.Bundle;

import com.android.volley.Request;
import com.mivaro.mobile.epa.account.net.PasswordNetHelper;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.network.core.RequestManager;
import com.mivaro.mobile.epa.network.core.ResponseCallback;
import com.mivaro.mobile.epa.network.core.StringRequest;
import com.mivaro.mobile.epa.model.account.PasswordBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Checks the pay password for the given userNo through the member service.
 */
public class CheckPayPasswordNet extends PasswordNetHelper<PasswordBean> {

    @Override
    public void passWrodRequest(Bundle bundle,ResponseCallback<PasswordBean> observer, Class<PasswordBean> clazz) {
        
        // If UTF-8 encoding fails, the stack trace is printed and no request is sent, so the
        // observer is never called.
        try {
            List<NameValuePair> nvpList = new ArrayList<NameValuePair>();
            nvpList.add(new BasicNameValuePair("service", "findMemberNoAndValidatePaypassword"));
            Map<String, String> param = new HashMap<String, String>();
            param.put("flag", "ego");
            param.put("userNo", bundle.getString("userNo"));
            // The password is URL-encoded before RSA packing, so the server must decode it after
            // decryption.
            param.put("password", URLEncoder.encode(bundle.getString("payPwd"), "utf-8"));
            nvpList.add(new BasicNameValuePair("data", builderRSAParam(param)));
            
            // Uses memberServiceUrl, unlike the other password helpers, which use userServiceUrl.
            String url = builderUrl(AppConfig2.getInstance().memberServiceUrl, "findMemberNoAndValidatePaypassword.do?", nvpList);
        	StringRequest request = new StringRequest(Request.Method.GET, url, null,getRequestObserver(observer, clazz),this);
        	RequestManager.getInstance().addRequest(request, this);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    

}
