package com.mivaro.mobile.epa.account.credits;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.account.membercenter3.TradeDetailResponse;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import text.CommonUtils2;

/**
 * 全部积分明细网络请求Helper
 */
public class CreditsInfoNetHelper {

    /**
     * Requests one page of credit details. Page size is always 20, and pageNo is sent as given.
     */
    public void queryCreditsInfo(String pageNo, final CreditsInfoCallback callback) {
        // The path ends in "?", so the encoded query can be appended to it directly.
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().userCenterUrl, "getUserCenterIntegralInfo.do?");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pageSize", "20"));
        params.add(new BasicNameValuePair("pageNo", pageNo));
        // Pairs are joined with "&" and percent-encoded as UTF-8, for example
        // "pageSize=20&pageNo=2".
        String query = URLEncodedUtils.format(params, "UTF-8");
        url = url + query;

        final String urlLog = "url:" + url;

        // The parameters are already in the URL, so this constructor takes no parameter list.
        EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                ApiResponse apiResponse = (ApiResponse) response;
                handleResponse(apiResponse, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // A network error has no server code, so an empty code is passed.
                    callback.onFailure("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        RequestManager.getInstance().addToRequestQueue(beanRequest, "sendMyCreditsInfoReq", false);
    }

    /**
     * Reports to the callback at most once, and drops the result if the callback is null. A null
     * response or missing data fails with an empty code and "no_data".
     */
    private void handleResponse(ApiResponse apiResponse, final CreditsInfoCallback callback) {
        if (apiResponse == null || apiResponse.getJSONObjectData() == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }

        // Only "0000" counts as success. Any other code, including null, goes to onFailure with
        // the server's message.
        if ("0000".equals(apiResponse.getResponseCode())) {
            StringBuilder response = new StringBuilder();
            response.append("onResponse: ").append(apiResponse.getJSONObjectData().toString());
            response.toString();
            if (callback != null) {
                callback.onSuccess(new TradeDetailResponse(apiResponse.getJSONObjectData()));
            }
        } else {
            if (callback != null) {
                callback.onFailure(apiResponse.getResponseCode(), apiResponse.getResponseMsg());
            }
        }

    }

    public interface CreditsInfoCallback {
        void onSuccess(TradeDetailResponse response);

        void onFailure(String responseCode, String responseMsg);
    }

}
