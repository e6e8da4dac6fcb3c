package com.mivaro.mobile.epa.launcher.newdiscovery.e;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.DataPackage;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;

import java.util.ArrayList;
import java.util.List;

import text.CommonUtils2;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the content package and stores its repoUrl in DataPackage before reporting success.
 */
public class ContentRequest extends BaseEpaRequestHelper {
    public ContentRequest() {

    }

    /**
     * Callback may be null; note that the DataPackage is then never updated, because parsing
     * happens inside the callback check.
     */
    public void fetchContent(final ContentRequest.ContentCallback callback) {

        String requestUrl = "fipcds/queryContentByPlanCode";
        StringBuilder parseUrl = new StringBuilder();
        String serverUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, parseUrl, requestUrl);

        List<NameValuePair> postDataMap = new ArrayList<NameValuePair>();
        JSONObject jsonObject = new JSONObject();
        // If any put throws, the fields added before it stay and that partial object is still
        // sent.
        try {
            jsonObject.put("planCode", "discoveryOccupyScreen");
            // A fresh request number per call, taken from the current time in milliseconds as a
            // string.
            jsonObject.put("reqNo", System.currentTimeMillis()+"");
            jsonObject.put("version", EpaUtils.getVersionName(EPApp.instance));

            List<String> codeSet = new ArrayList<String>();
            // The array always holds exactly one entry, the app's channel id.
            codeSet.add(EPApp.instance.getChannelId());
            JSONArray cgCodeSet = new JSONArray(codeSet);
            jsonObject.put("forceCgCodeSet", cgCodeSet);
        } catch (Exception e) {
            // 数据容错：保证JSONObject正常
        }

        postDataMap.add(new BasicNameValuePair(
                "data", jsonObject.toString()));


        EpaBeanRequest2 contentRequest = new EpaBeanRequest2(serverUrl,
                postDataMap, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                handleResponse(response,callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.queryFail("",
                        VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });

        RequestManager.getInstance().addRequest(contentRequest, "VolleyRequestController", false);
    }

    /**
     * Data presence is tested before the code, so a success code with no data object reports
     * "no_data".
     */
    private void handleResponse(ApiResponse response, ContentCallback callback) {

        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
        } else if (ContentRequest.CODE_SUCCESS.equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject resultObject = response.getJSONObjectData();
                if (resultObject != null) {
                    // Parsed before onSuccess so the callback can read
                    // DataPackage.getInstance().getRepoUrl() right away.
                    DataPackage.getInstance().parse(resultObject);
                    callback.onSuccess();
                } else {
                    callback.queryFail("", "no_data");
                }
            }
        } else { // failed
            // Non-"0000" codes, including a null code, forward the server's code and message.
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
     * Only this exact string is treated as success.
     */
    private static final String CODE_SUCCESS = "0000";
    public interface ContentCallback {
        public void onSuccess();

        public void queryFail(String code, String message);
    }

}
