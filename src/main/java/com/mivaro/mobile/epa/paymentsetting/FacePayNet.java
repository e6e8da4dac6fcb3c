package com.mivaro.mobile.epa.paymentsetting;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Closes face pay and queries its status. Each listener receives any non-null response, whatever
 * its code.
 */
public class FacePayNet extends BaseEpaRequestHelper {

    private UpdateCallback<ApiResponse> statusListener;
    private UpdateCallback<ApiResponse> closeListener;

    /**
     * Null responses are dropped without a callback.
     */
    private Response.Listener<ApiResponse> closeResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response != null) {
                if (closeListener != null) {
                    closeListener.onUpdate(response);
                }
            }
        }
    };

    private Response.Listener<ApiResponse> statusResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response != null) {
                if (statusListener != null) {
                    statusListener.onUpdate(response);
                }
            }
        }
    };

    /**
     * builderUrl puts the service pair into the query string, so the POST has no body.
     */
    public void closeFacePay() {
        List<NameValuePair> lstNameValue = new ArrayList<>();
        lstNameValue.add(new BasicNameValuePair("service", "closeFacePay"));

        String url = builderUrl(EndpointConfig.getInstance().ftisBaseUrl, "safe/closeFacePay.do?",
                lstNameValue);

        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url, null,
                closeResponseListener, this);
        CommonUtils2.applyUomParams(request, "sz", "paymentsetting", true).add(request, this, false);
    }

    public void queryFacePayStatus() {
        List<NameValuePair> lstNameValue = new ArrayList<>();
        lstNameValue.add(new BasicNameValuePair("service", "queryFacePayStatus"));


        String userAlias = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().tradeFtisUrl, "payment/queryFacePayStatus");

        // POST with a null body to the trade FTIS status path.
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, userAlias, null,
                statusResponseListener, this);
        CommonUtils2.applyUomParams(request, "sz", "paymentsetting", true).add(request, this, false);
    }

    public void setCloseListener(UpdateCallback<ApiResponse> closeListener) {
        this.closeListener = closeListener;
    }

    public void setStatusListener(UpdateCallback<ApiResponse> statusListener) {
        this.statusListener = statusListener;
    }
}
