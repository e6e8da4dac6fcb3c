package com.mivaro.mobile.epa.account.credits;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.account.membercenter3.ContributionResponse;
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
 * Fetches contribution details from the user center and reports the result through
 * CreditsChartCallback.
 */
public class CreditsChartRequest {

    private final static String sendCreditsChartInfoReq = "sendCreditsChartInfoReq";

    public CreditsChartRequest() {
    }

    public void queryContributeDetail(final CreditsChartCallback callback) {
        StringBuilder buffer = new StringBuilder();
        String serverUrl = CommonUtils2.appendTwoReturn(buffer, EndpointConfig.getInstance().userCenterUrl, "contributeDetail.do");
        List<NameValuePair> parList = new ArrayList();
        parList.add(new BasicNameValuePair("service", "contributeDetail"));
        String prefixedUrl = "url:" + serverUrl;
        // Here the parameters go to the request itself, not into the URL query string.
        EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(serverUrl, parList, new Response.Listener() {
            public void onResponse(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                CreditsChartRequest.this.dispatchContributeDetail(apiResponse, callback);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // Network errors report an empty code, the same as a response with no data.
                    callback.onFailure("", VolleyErrorHelper2.getErrorMessage(error));
                }

            }
        });
        RequestManager.getInstance().addRequest(beanRequest2, sendCreditsChartInfoReq, false);
    }

    /**
     * An empty code with "no_data" means no response or no data object. Otherwise the server's own
     * code and message are passed on. With a null callback the result is dropped.
     */
    private void dispatchContributeDetail(ApiResponse apiResponse, CreditsChartCallback callback) {
        if (apiResponse == null || apiResponse.getJSONObjectData() == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }
        if ("0000".equals(apiResponse.getResponseCode())) {
            String rspFriend = apiResponse.getJSONObjectData().toString();
            if (callback != null) {
                callback.onSuccess(new ContributionResponse(apiResponse.getJSONObjectData()));
            }
        } else if (callback != null) {
            callback.onFailure(apiResponse.getResponseCode(), apiResponse.getResponseMsg());
        }
    }


    public interface CreditsChartCallback {
        void onSuccess(ContributionResponse apiResponse);

        void onFailure(String code, String msg);

    }
}
