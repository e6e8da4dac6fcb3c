package com.mivaro.mobile.epa.lifepayment.request;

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
import org.json.JSONObject;

/**
 * Fetches the notice for one function type. Replies go to noticeObserver, and this helper itself
 * is passed as the error listener.
 */
public class FunctionNoticeRequest extends BaseEpaRequestHelper {

    private Response.Listener<ApiResponse> noticeListener = new Response.Listener<ApiResponse>() {
        
        @Override
        public void onResponse(ApiResponse response) {
            // A null reply or an unset observer drops the result silently. NoticeResponse is built
            // from the JSON data as returned.
            if (response != null && noticeObserver != null) {
                JSONObject json = response.getJSONObjectData();
                NoticeResponse res = new NoticeResponse(json);
                noticeObserver.onUpdate(res);
            }
            
        }
    };
    private UpdateCallback<NoticeResponse> noticeObserver;

    public void sendNoticeActivateRequest(String functionType) {
        List<NameValuePair> requestParams;
        EpaBeanRequest2 registBeanRequest;
        requestParams = new ArrayList<NameValuePair>();
        // These parameters are sent unencrypted, unlike the other lifepayment requests. If one add
        // throws, the parameters after it are left out.
        try {
            requestParams.add(new BasicNameValuePair("service", "getFunctionNotice"));
            requestParams.add(new BasicNameValuePair("plateformType", "02"));
            requestParams.add(new BasicNameValuePair("version", EpaUtils.getVersionName(EPApp.instance)));
            requestParams.add(new BasicNameValuePair("function", functionType));
        } catch (Exception e) {
        }
        
        // The method path is appended directly, so financePreviewUrl must end with a separator.
        StringBuffer sb = new StringBuffer(EndpointConfig.getInstance().financePreviewUrl);
        sb.append("getFunctionNotice.do");
        registBeanRequest = new EpaBeanRequest2(sb.toString(), requestParams, noticeListener, this);
        // Sent through RequestManager directly, without applyUomParams.
        RequestManager.getInstance().send(registBeanRequest, this, false);
        
    }

    public void setNoticeObserver(UpdateCallback<NoticeResponse> noticeObserver) {
        this.noticeObserver = noticeObserver;
    }
}
