package com.mivaro.mobile.epa.ui.init;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.config2.PreferenceStore;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends the version switch request and hands the same response object to the callback first, then
 * to the secondary callback.
 */
public class VersionSwitchLoader extends BaseEpaRequestHelper {


    private UpdateCallback<ApiResponse> secondaryCallback;


    public void setSecondaryCallback(UpdateCallback<ApiResponse> callback) {
        this.secondaryCallback = callback;
    }


    private UpdateCallback<ApiResponse> callback;

    public void setCallback(UpdateCallback<ApiResponse> callback) {
        this.callback = callback;
    }

    //版本开关
    public void requestVersionSwitch(Bundle bundle) {
        String channelId = PreferenceStore.getInstance().getString("CHANNEL_ID", "yifubao");
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("platformType", bundle.getString("platformType")));
        valuePairs.add(new BasicNameValuePair("versionName", bundle.getString("versionName")));
        valuePairs.add(new BasicNameValuePair("channel", channelId));

        StringBuffer sb = new StringBuffer(EndpointConfig.getInstance().configUrl).append("SNVersionSwitch.do");
        EpaBeanRequest2 request = new EpaBeanRequest2(sb.toString(), valuePairs, responseListener, errorListener);
        RequestManager.getInstance().addRequest(request, this, false);
    }

    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(final ApiResponse response) {

            // On a null response a toast is shown and neither callback is called.
            if (response == null) {

                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);

                return;
            }
            if ("0000".equals(response.getResponseCode())) {
                JSONObject data = response.getJSONObjectData();
                String content = "开关数据json:" + data;
                // On success the "data" object is wrapped in an AppConfigBean. A parse failure
                // instead marks the response with "define_error" and the JSON error message, and
                // it is still delivered.
                if (data.has("data")) {
                    try {
                        JSONObject configObject = data.getJSONObject("data");
                        response.setData(new AppConfigBean(configObject));
                    } catch (Exception e) {
                        response.setErrorCode("define_error");
                        response.setErrorMessage(EPApp.instance.getResources().getString(R.string.jsonerror));
                    }
                }
            }
            if (callback != null) {
                callback.onUpdate(response);
            }
            if (secondaryCallback != null) {
                secondaryCallback.onUpdate(response);
            }
        }
    };





    /**
     * Network errors show a toast and deliver a null response to both callbacks.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            if (callback != null) {
                callback.onUpdate(null);
            }
            if (secondaryCallback != null) {
                secondaryCallback.onUpdate(null);
            }
        }
    };


}
