package com.mivaro.mobile.epa.launcher.deeplink;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Queries deeplink content by plan code. Results and failures go to the callback, which may be
 * null.
 */
public class DeeplinkRequest extends BaseEpaRequestHelper {
    public void queryDeeplink(String planCode, String queryCode, DeeplinkCallback callback) {
        StringBuilder ussiPath = new StringBuilder();
        String baseUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, ussiPath, "fipcds/queryByPlanCodeVerrify");

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        JSONObject object = new JSONObject();

        // Errors here are swallowed, so the request is still sent with whatever fields were put.
        try {
            object.put("planCode", planCode);
            // reqNo is the current time in milliseconds, as a string.
            object.put("reqNo", "" + System.currentTimeMillis());
            object.put("version", EpaUtils.getVersionName(EPApp.instance));
            object.put("subChannel", EPApp.instance.getChannelId());

            // The query code travels as the session key with empty data. DeeplinkResponse reads
            // the same fipcdsSession key from the reply.
            JSONObject sessionJson = new JSONObject();
            sessionJson.put("businessType", "DEEPLINK");
            sessionJson.put("dataType", "JSONSTRING");
            sessionJson.put("data", "");
            sessionJson.put("key", queryCode);
            object.put("fipcdsSession", sessionJson);

        } catch (Exception e) {
        }

        // The whole body is sent as one form field named "data" holding the JSON text.
        params.add(new BasicNameValuePair("data",object.toString()));

        EpaBeanRequest2 request = new EpaBeanRequest2(baseUrl, params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                handleResponse(apiResponse, callback);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            // Network errors are reported with an empty error code plus a message.
                            callback.queryFail("", VolleyErrorHelper2.getMessage(error));
                        }
                    }
                });
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    private void handleResponse(ApiResponse response, DeeplinkCallback callback) {
        // A missing response or missing data is reported as "no_data" with an empty code.
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
            return;
        }
        // Only "0000" counts as success. Other codes pass the server's code and message through.
        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject dataJson = response.getJSONObjectData();
                if (dataJson != null) {
                    callback.querySuccess(new DeeplinkResponse(dataJson));
                } else {
                    callback.queryFail("", "no_data");
                }
            }
        } else {
            if (callback != null) {
                callback.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    /**
     * Errors are handled by the per-request listener above, and this override does nothing.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }


    public interface DeeplinkCallback {
        void querySuccess(DeeplinkResponse response);

        void queryFail(String errorCode, String errorMsg);
    }
}
