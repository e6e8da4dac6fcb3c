package com.mivaro.mobile.epa.account.net;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.TypedNetHelper;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import text.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends password and identity checks. sendNetRequest picks the request by code: 1 checks the pay
 * password, 2 resets the login password, 3 validates identity. All three share requestObserver.
 */
public class CountNetHelper<T> extends TypedNetHelper<T> {
    @Override
    public void setListener(UpdateCallback<T> updateCallback) {
        this.callbackListener = updateCallback;
    }

    @Override
    public void sendNetRequest(Bundle bundle, int requestCode) {
        switch (requestCode) {
            case 1:
                checkPayPasswordRequest(bundle);
                break;
            case 2:
                setPayPasswordRequest(bundle);
                break;
            case 3:
                checkIDCardNoRequest(bundle);
                break;
            // Any other code sends nothing and never notifies the callback.
            default:
                break;
        }
    }

    @Override
    public void setClass(Class<T> clazz) {
        this.clazz = clazz;
    }


    private Response.Listener<ApiResponse> requestObserver = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // The dialog is dismissed before any check, so it closes even when the response is
            // empty.
            ProgressDialog2.dismissDialog();
            // With no payload the callback is not notified at all.
            if (response == null || response.getJSONObjectData() == null) return;
            CommonUtils2.stringBuilderOf("request　observer  :")
                    .append(response.getJSONObjectData().toString()).toString();
            // The payload is mapped onto the type given to setClass, so setClass must run before a
            // response arrives.
            T t = JSON.parseObject(response.getJSONObjectData().toString(), clazz);
            if (callbackListener != null) {
                callbackListener.onUpdate(t);
            }

        }
    };

    public void checkPayPasswordRequest(Bundle bundle) {
        try {
            List<NameValuePair> nameValueParams = new ArrayList<NameValuePair>();
            nameValueParams.add(new BasicNameValuePair("service", "findMemberNoAndValidatePaypassword"));
            Map<String, String> map = new HashMap<String, String>();
            map.put("flag", "ego");
            map.put("userNo", bundle.getString("userNo"));
            // The pay password is URL-encoded as UTF-8 before being put into the RSA-built data
            // parameter.
            map.put("password", URLEncoder.encode(bundle.getString("payPwd"), "utf-8"));
            URLEncoder.encode(bundle.getString("payPwd"), "utf-8");
            nameValueParams.add(new BasicNameValuePair("data", builderRSAParam(map)));
            String url = builderUrl(EndpointConfig.getInstance().payPasswordBaseUrl, "findMemberNoAndValidatePaypassword.do?", nameValueParams);
            // Parameters travel in the URL of a GET request, and this helper acts as the error
            // listener.
            Request request = new EpaBeanRequest2(Request.Method.GET, url, null, requestObserver, this);
            String checkUrl = "pwd url check:" + request.getUrl();
            RequestManager.getInstance().addToRequestQueue(request, this, false);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    public void setPayPasswordRequest(Bundle bundle) {
        String pwd = bundle.getString("userNo") + ":" + bundle.getString("loginPwd");
        List<NameValuePair> nameValueParams = new ArrayList<NameValuePair>();
        nameValueParams.add(new BasicNameValuePair("service", "reset_user_password"));
        Map<String, String> map = new HashMap<String, String>();
        map.put("idNo", bundle.getString("idNo"));
        try {
            // If encoding fails, the request is still sent, but without "password".
            map.put("password", URLEncoder.encode(bundle.getString("loginPwd"), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("userAlias", bundle.getString("userNo"));
        map.put("deviceCode", DeviceInfoUtil.getPhoneIMEI(EPApp.instance));

        nameValueParams.add(new BasicNameValuePair("data", builderRSAParam(map)));
        String url = builderUrl(EndpointConfig.getInstance().accountUrl, "resetUserPassword.do?", nameValueParams);
        Request request = new EpaBeanRequest2(Request.Method.GET, url, null, requestObserver, this);
        CommonUtils2.stringBuilderOf("pwd url set :").append(request.getUrl()).toString();
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }


    public void checkIDCardNoRequest(Bundle bundle) {
        List<NameValuePair> nameValueParams = new ArrayList<NameValuePair>();
        nameValueParams.add(new BasicNameValuePair("service", "validate_user_identity"));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("idNo", CommonUtils2.putFromBundle(bundle, "userNo", map, "userAlias", "idNo"));
        nameValueParams.add(new BasicNameValuePair("data", builderRSAParam(map)));
        String url = builderUrl(EndpointConfig.getInstance().accountUrl, "validateUserIndetity.do?", nameValueParams);
        Request request = new EpaBeanRequest2(Request.Method.GET, url, null, requestObserver, this);
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }

}
