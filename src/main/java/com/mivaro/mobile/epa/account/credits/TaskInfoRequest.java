package com.mivaro.mobile.epa.account.credits;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.account.membercenter3.TaskGroups;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *
 *    个人中心任务服务接口
 * */
public class TaskInfoRequest {

    private final static String sendQueryTaskInfoReq = "sendQueryTaskInfoReq";

    public TaskInfoRequest() {
    }

    /**
     * Fetches the user center task groups. Parameters are encoded into the URL query string.
     */
    public void queryTaskInfo(final TaskInfoCallback callback) {
        StringBuilder params = new StringBuilder();
        String serverUrl = CommonUtils2.appendTwoReturn(params, EndpointConfig.getInstance().csiServiceUrl, "getUserCenterTaskInfo.do?");
        List<NameValuePair> parList = new ArrayList();
        parList.add(new BasicNameValuePair("service", "getUserCenterTaskInfo"));
        serverUrl = CommonUtils2.appendUrlEncoded(parList, "UTF-8", new StringBuilder().append(serverUrl));
        String prefixedUrl = "url:" + serverUrl;
        EpaBeanRequest2 beanRequest = new EpaBeanRequest2(serverUrl, new Response.Listener() {


            @Override
            public void onResponse(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                TaskInfoRequest.this.dispatchTaskInfo(apiResponse, callback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // Network errors report an empty code, the same as a response with no data.
                    callback.onFailure("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        RequestManager.getInstance().addRequest(beanRequest, this.sendQueryTaskInfoReq, false);
    }

    /**
     * Only "0000" builds TaskGroups. A missing response or data object gives an empty code with
     * "no_data". Any other code is passed on with the server message.
     */
    private void dispatchTaskInfo(ApiResponse apiResponse, TaskInfoCallback callback) {
        if (apiResponse == null || apiResponse.getJSONObjectData() == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }
        if ("0000".equals(apiResponse.getResponseCode())) {
            if (callback != null) {
                TaskGroups groups = new TaskGroups(apiResponse.getJSONObjectData());
                callback.onSuccess(groups);
            }
        } else if (callback != null) {
            callback.onFailure(apiResponse.getResponseCode(), apiResponse.getResponseMsg());
        }
    }


    /**
     * Both methods are always called with a null check first, so callers may pass null to ignore
     * the result.
     */
    public interface TaskInfoCallback {
        void onSuccess(TaskGroups apiResponse);

        void onFailure(String code, String msg);
    }
}
