package com.mivaro.mobile.epa.launcher.newdiscovery.e;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.ActivityList;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import text.CommonUtils2;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Fetches the activity list and reports either an ActivityList or a failure code and message.
 */
public class ActivityListRequest extends BaseEpaRequestHelper {
    public ActivityListRequest() {

    }

    /**
     * Callback may be null; every path checks it before use, so the request still runs without
     * one.
     */
    public void fetchActivityList(final ActivityListRequest.ListCallback callback) {

        String requestUrl = "discovery/queryActivityList2";
        StringBuilder parseUrl = new StringBuilder();
        String serverUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, parseUrl, requestUrl);

        List<NameValuePair> postDataMap = new ArrayList<NameValuePair>();
        // The body is a single "data" field holding an empty JSON object, "{}".
        JSONObject jsonObject = new JSONObject();
        postDataMap.add(new BasicNameValuePair(
                "data", jsonObject.toString()));


        EpaBeanRequest2 activityListRequest = new EpaBeanRequest2(serverUrl,
                postDataMap, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                handleResponse(response,callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network-level failures report an empty code plus the message from
                // VolleyErrorHelper2.
                if (callback != null) {
                    callback.queryFail("",
                        VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });

        // Same queue tag as ContentRequest, so both requests are grouped under it.
        RequestManager.getInstance().addRequest(activityListRequest, "VolleyRequestController", false);
    }

    /**
     * Missing data is checked before the code, so a "0000" response without a data object still
     * reports "no_data".
     */
    private void handleResponse(ApiResponse response, ListCallback callback) {

        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
        } else if (ActivityListRequest.CODE_SUCCESS.equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject resultObject = response.getJSONObjectData();
                if (resultObject != null) {
                    callback.onSuccess(new ActivityList(resultObject));
                } else {
                    callback.queryFail("", "no_data");
                }
            }
        } else { // failed
            // Server-side failure passes the server's own code and message through unchanged.
            if (callback != null) {
                callback.queryFail(response.getResponseCode(),
                        response.getResponseMsg());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
    /**
     * Only "0000" counts as success; calling equals on the constant also makes a null response
     * code fall to the failure branch.
     */
    private static final String CODE_SUCCESS = "0000";
    public interface ListCallback {
        public void onSuccess(ActivityList result);

        public void queryFail(String code, String message);
    }

}
