package com.mivaro.mobile.epa.ui.init;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 统计开关接口
 */


public class CountSwitchModel extends BaseEpaRequestHelper {

    /**
     * Built once when the instance is created, from ftisBaseUrl plus "preview/". A later
     * change to the endpoint does not reach this instance.
     */
    private String previewUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().ftisBaseUrl, "preview/");

    /**
     * 统计配置开关接口
     */
    public void updateCountSwitch() {
        List<NameValuePair> requestParams = new ArrayList<>();
        Map<String, String> packageParams = new HashMap<>();
        // Only the app's version name is reported, wrapped as JSON in the "data" parameter.
        packageParams.put("version", AppUpdateManager.getVersionName(EPApp.instance));
        requestParams.add(new BasicNameValuePair("service", "updateCountSwitch"));
        requestParams.add(new BasicNameValuePair("data", new JSONObject(packageParams).toString()));
        // The parameters go into the URL via builderUrl, so the request below is a GET with a null
        // body.
        String url = builderUrl(previewUrl, "updateCountSwitch.do?", requestParams);
        String urlText = "url = " + url;
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null, responseListener, errorListener);
        RequestManager.getInstance().addRequest(request, this, false);
    }

    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (apiResponse != null) {
                String response = "response = " + apiResponse.getResponseCode();
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };
}
