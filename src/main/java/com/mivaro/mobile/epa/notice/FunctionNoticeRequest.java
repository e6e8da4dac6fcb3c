package com.mivaro.mobile.epa.notice;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 功能通知
 */
public class FunctionNoticeRequest extends BaseEpaRequestHelper {

    /**
     * Responses are dropped while this is null. It is read when the reply arrives, not when the
     * request is sent.
     */
    private UpdateCallback<NoticeResponse> noticeObserver;

    /**
     * 功能通知激活信息接口
     */
    public void sendNoticeActivateRequest(String function) {
        List<NameValuePair> requestDataList = new ArrayList<>();
        // If building a pair throws, the request still goes out with only the pairs added before
        // the failure.
        try {
            requestDataList.add(new BasicNameValuePair("service", "getFunctionNotice"));
            requestDataList.add(new BasicNameValuePair("plateformType", "02"));//平台类型
            requestDataList.add(new BasicNameValuePair("version", EpaUtils.getVersionName(EPApp.instance)));
            requestDataList.add(new BasicNameValuePair("function", function));
        } catch (Exception e) {

        }
        // No separator is added, so the base URL must end with its own slash.
        StringBuffer sbUrl = new StringBuffer(EndpointConfig.getInstance().financePreviewUrl);
        sbUrl.append("getFunctionNotice.do");

        EpaBeanRequest2 request = new EpaBeanRequest2(sbUrl.toString(), requestDataList, responseListener, null);
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }

    /**
     * 激活信息返回
     */
    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            // A null response or a missing observer ends here before anything is parsed.
            if (response == null || noticeObserver == null) {
                return;
            }
            StringBuilder sb = new StringBuilder("mNotice");
            sb.append(response.getJSONObjectData());
            sb.toString();

            NoticeResponse mNotice = new NoticeResponse(response.getJSONObjectData());

            noticeObserver.onUpdate(mNotice);
        }
    };

    /**
     * A later call replaces the earlier observer. Setting it after sending still receives a
     * pending reply.
     */
    public void setNoticeObserver(UpdateCallback<NoticeResponse> noticeObserver) {
        this.noticeObserver = noticeObserver;
    }
}
