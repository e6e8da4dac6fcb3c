package com.mivaro.mobile.epa.launcher.home.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求功能通知接口
 */
public class HomeNoticeDataHelper extends BaseEpaRequestHelper {

    private UpdateCallback<NoticeResponse> mNotice;

    /**
     * Failures are ignored, so a network error never reaches mNotice.
     */
    private Response.ErrorListener mCommonErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    /**
     * 通知接口
     */
    private Response.Listener<ApiResponse> mNoticeListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            // A null response is dropped and mNotice is not told.
            if (response == null) {
                return;
            }

            // The observer is read when the reply arrives; if none is set the reply is discarded.
            // No server code is checked here, so every non-null reply is handed on.
            if (mNotice != null) {
                CommonUtils2.newBuilderString("mNotice").append(response.getJSONObjectData()).toString();
                NoticeResponse result = new NoticeResponse(response.getJSONObjectData());

                mNotice.onUpdate(result);
            }
        }
    };


    public void sendNoticeActivateRequest(String function) {
        String result = "sendNoticeActivateRequest ";
        result += function;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        try {
            params.add(new BasicNameValuePair("service", "getFunctionNotice"));
            params.add(new BasicNameValuePair("plateformType", "02"));
            params.add(new BasicNameValuePair("version", EpaUtils.getVersionName(EPApp.instance)));
            params.add(new BasicNameValuePair("function", function));

        } catch (Exception e) {
        }

        // "getFunctionNotice.do" is appended with no separator, so financePreviewUrl must already
        // end with one.
        StringBuffer sb = new StringBuffer(EndpointConfig.getInstance().financePreviewUrl);
        sb.append("getFunctionNotice.do");

        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(sb.toString(), params, mNoticeListener, mCommonErrorListener);
        RequestManager.getInstance().addToRequestQueue(epaBeanRequest, this, false);

    }


    /**
     * Only one observer is kept; the last one set receives replies.
     */
    public void setNoticeObserver(UpdateCallback<NoticeResponse> callBack) {
        mNotice = callBack;
    }

}
