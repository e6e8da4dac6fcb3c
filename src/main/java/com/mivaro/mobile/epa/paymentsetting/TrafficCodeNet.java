package com.mivaro.mobile.epa.paymentsetting;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.model.moreinfo.OpenStatusBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import text.CommonUtils2;

/**
 * Queries the traffic code open status and delivers it to trafficListener as an OpenStatusBean.
 */
public class TrafficCodeNet extends BaseEpaRequestHelper {

    private UpdateCallback<OpenStatusBean> trafficListener;

    public void setTrafficListener(UpdateCallback<OpenStatusBean> trafficListener) {
        this.trafficListener = trafficListener;
    }

    /**
     * A null response shows a network toast and gives no callback. Otherwise the JSON data is
     * wrapped whatever the response code.
     */
    public Response.Listener<ApiResponse> trafficResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else {
                if (trafficListener != null) {
                    OpenStatusBean obj = new OpenStatusBean(response.getJSONObjectData());
                    trafficListener.onUpdate(obj);
                }

            }
        }
    };

    public void queryTrafficCode() {

        String userAlias = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().tradeFtisUrl, "payment/getTrafficCode");

        // GET with no parameters. Unlike the other helpers, no UOM parameters are set on this
        // request.
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, userAlias, null,
                trafficResponseListener, this);
        RequestManager.getInstance().add(request, this, false);
    }
}
