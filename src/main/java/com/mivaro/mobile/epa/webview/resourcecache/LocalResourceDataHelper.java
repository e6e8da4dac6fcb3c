package com.mivaro.mobile.epa.webview.resourcecache;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.response.ApiResponse;

import text.CommonUtils2;

/**
 * Both requests share one listener field, so the listener from the latest call receives every
 * later response, including one for an earlier request.
 */
public class LocalResourceDataHelper extends BaseEpaRequestHelper {

    private UpdateCallback<ApiResponse> mDataListener;
    private String VERSIONLIST_URL = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().staticManageUrl, "queryMaxVersionListByAppid_1_11.html");
    private String SOURCEDETAIL_URL = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().staticManageUrl, "getStaticResByAppid_");

    /**
     * Example: sourceId 5 and version 3 give the base URL plus
     * "getStaticResByAppid_5_3_1_11.html".
     */
    private String getSOURCEDETAIL_URL(int sourceId, int version) {
        StringBuilder sb = new StringBuilder();
        sb.append(SOURCEDETAIL_URL);
        sb.append(String.valueOf(sourceId));
        sb.append("_");
        sb.append(String.valueOf(version));
        sb.append("_1_11.html");
        return sb.toString();
    }

    public void getSourceDetail(UpdateCallback<ApiResponse> listener, int sourceId, int version) {
        String submitUrl = getSOURCEDETAIL_URL(sourceId, version);
        mDataListener = listener;
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, submitUrl, null, mGetSourceListerner, mErrorListener);
        RequestManager.getInstance().addRequest(request, this, false);
    }

    public void getSourceList(UpdateCallback<ApiResponse> listener) {
        mDataListener = listener;
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, VERSIONLIST_URL, null, mGetSourceListerner, mErrorListener);
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * Only an error code of "0" is passed on; a null response or any other code reaches the
     * listener as null.
     */
    private Response.Listener<ApiResponse> mGetSourceListerner = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (mDataListener != null) {
                if (response == null) {
                    mDataListener.onUpdate(null);
                } else {
                    if ("0".equals(response.getErrorCode())) {
                        mDataListener.onUpdate(response);
                    } else {
                        mDataListener.onUpdate(null);
                    }
                }
            }
        }
    };

    /**
     * Network and parse failures reach the listener as null, the same as a non-zero error code.
     */
    private Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (mDataListener != null) {
                mDataListener.onUpdate(null);
            }
        }
    };

}
