package com.mivaro.mobile.epa.assetsanalysis.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.response.ApiResponse;
import text.CommonUtils2;

public class AssetsListRequest extends BaseEpaRequestHelper {

    private Response.Listener<ApiResponse> listener;

    public void queryAssetsList(Response.Listener<ApiResponse> listener) {
        this.listener = listener;
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().basicFtisUrl, "myPage/queryAssetsList");
        EpaBeanRequest2 request = new EpaBeanRequest2(0, url, null, listener, this);
        CommonUtils2.applyUomParams(request, "", "", false).addToRequestQueue(request, "VolleyRequestController", false);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if(listener!=null){
            listener.onResponse(null);
        }
    }
}
