package com.mivaro.mobile.epa.paymentsetting;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Queries face pay info with a GET to custAliasUrl and reports through queryListener.
 */
public class FacePayInfoNet extends BaseEpaRequestHelper {

    private UpdateCallback<ApiResponse> queryListener =null;

    /**
     * The listener fires only when the response has a JSON data object. Otherwise nothing is
     * reported.
     */
    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response != null && response.getJSONObjectData()!=null) {
                if (queryListener!=null){
                    queryListener.onUpdate(response);
                }
            }
        }
    };

    public void queryFacePayInfo() {

        // Exceptions while building or queuing are swallowed, so a failure here gives no callback.
        try {
            EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, EndpointConfig.getInstance().custAliasUrl,
                    null,
                    responseListener, this);

            RequestManager.getInstance().add(request, this, false);
        } catch (Exception e) {

        }
    }

    public void setQueryListener(UpdateCallback<ApiResponse> queryListener) {
        this.queryListener = queryListener;
    }
}
