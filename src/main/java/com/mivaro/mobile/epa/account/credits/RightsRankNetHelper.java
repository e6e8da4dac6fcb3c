package com.mivaro.mobile.epa.account.credits;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.account.membercenter3.MemberGradeResponse;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import text.CommonUtils2;

/**
 * Description  会员等级权益
 */
public class RightsRankNetHelper {

    /**
     * Fetches the member grade rights. It takes no paging arguments.
     */
    public void queryRightsRank(final RightsRankCallback callback) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().userCenterUrl, "gradeInfo.do");

        // Requires the current bean to be an ExchangeRmdNumBean. Otherwise this line throws before
        // any request is queued.
        String urlLog = "no:" + ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "gradeInfo"));

        urlLog = "url:" + url;

        // Unlike the credits query, the parameters are handed to the request rather than appended
        // to the URL.
        EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, params, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                ApiResponse apiResponse = (ApiResponse) response;
                handleResponse(apiResponse, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });
        RequestManager.getInstance().addToRequestQueue(beanRequest, "sendRightsRankInfoReq", false);
    }

    /**
     * A null response or missing data fails with an empty code and "no_data". A null callback
     * silently drops the result.
     */
    private void handleResponse(ApiResponse apiResponse, final RightsRankCallback callback) {
        if (apiResponse == null || apiResponse.getJSONObjectData() == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }

        // Only "0000" counts as success. Other codes pass the server code and message through to
        // onFailure.
        if ("0000".equals(apiResponse.getResponseCode())) {
            apiResponse.getJSONObjectData().toString();

            if (callback != null) {
                callback.onSuccess(new MemberGradeResponse(apiResponse.getJSONObjectData()));
            }
        } else {
            if (callback != null) {
                callback.onFailure(apiResponse.getResponseCode(), apiResponse.getResponseMsg());
            }
        }

    }

    public interface RightsRankCallback {
        void onSuccess(MemberGradeResponse response);

        void onFailure(String responseCode, String responseMsg);
    }
}
