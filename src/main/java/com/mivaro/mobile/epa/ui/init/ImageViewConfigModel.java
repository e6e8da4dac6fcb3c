package com.mivaro.mobile.epa.ui.init;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.model.moreinfo.ImageViewConfigBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;

import text.CommonUtils2;

public class ImageViewConfigModel extends BaseEpaRequestHelper {

    public void getImageViewConfig() {
        // Rebuilt on each call, so the current financePreviewUrl is always used.
        String previewUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),
                EndpointConfig.getInstance().financePreviewUrl, "getImageViewConfig.do");
        EpaBeanRequest2 request = new EpaBeanRequest2(previewUrl, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                // Responses that are null or have no data object are dropped without notice.
                if (response == null || response.getJSONObjectData() == null) {
                    return;
                }
                // The config bean is built only when the response code is "0000".
                if ("0000".equals(response.getResponseCode())) {
                    new ImageViewConfigBean(response.getJSONObjectData());
                }
            }
        }, errorListener);
        RequestManager.getInstance().addRequest(request, this, false);
    }

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };
}
