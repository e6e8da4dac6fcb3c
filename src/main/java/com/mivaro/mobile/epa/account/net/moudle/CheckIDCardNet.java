package com.mivaro.mobile.epa.account.net.moudle;

import android.os.Bundle;

import com.android.volley.Request;
import com.mivaro.mobile.epa.account.net.PasswordNetHelper;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.network.core.RequestManager;
import com.mivaro.mobile.epa.network.core.ResponseCallback;
import com.mivaro.mobile.epa.network.core.StringRequest;
import com.mivaro.mobile.epa.model.account.PasswordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 验证身份证号
 */
public class CheckIDCardNet extends PasswordNetHelper<PasswordBean>{

    /**
     * Sends userNo as "userAlias" and idNo inside an RSA-built "data" parameter; only "service"
     * goes in plain text.
     */
    @Override
    public void passWrodRequest(Bundle bundle,ResponseCallback<PasswordBean> observer, Class<PasswordBean> clazz) {
        List<NameValuePair> nvpList = new ArrayList<NameValuePair>();
        nvpList.add(new BasicNameValuePair("service", "validate_user_identity"));
        Map<String, String> param = new HashMap<String, String>();
        param.put("userAlias", bundle.getString("userNo"));
        param.put("idNo",bundle.getString("idNo"));
        nvpList.add(new BasicNameValuePair("data", builderRSAParam(param)));
    	String url = builderUrl(AppConfig2.getInstance().userServiceUrl, "validateUserIndetity.do?", nvpList);
    	// This helper also acts as the error listener, and the observer wraps success parsing into
    	// clazz.
    	StringRequest request = new StringRequest(Request.Method.GET, url, null,getRequestObserver(observer, clazz),this);
    	RequestManager.getInstance().addRequest(request, this);
    }
    
}
