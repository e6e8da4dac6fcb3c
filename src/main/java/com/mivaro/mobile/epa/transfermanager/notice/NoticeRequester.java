package com.mivaro.mobile.epa.transfermanager.notice;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;
import com.mivaro.mobile.epa.transfermanager.model.notice.NoticeResponse;
import com.mivaro.mobile.epa.transfermanager.net.TransferBaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 功能通知查询请求
 */
public class NoticeRequester extends TransferBaseRequest {
    /**
     * Receives the parsed notice; if it is still null when a response arrives, that response is
     * dropped.
     */
    private NetDataListener<NoticeResponse> listener;

    public void setListener(NetDataListener<NoticeResponse> listener) {
        this.listener = listener;
    }

    /**
     * 请求获取功能的通知信息
     */
    public void requestFunctionNotice(String function) {
        LogUtils.i("a", "request sendNoticeActivateRequest 318");
        // If building a parameter throws, the error is only logged and the request is still sent
        // with the pairs added before it.
        List<NameValuePair> paramsList = new ArrayList<>();
        try {
            paramsList.add(new BasicNameValuePair("service", "getFunctionNotice"));
            paramsList.add(new BasicNameValuePair("plateformType", "02"));
            paramsList.add(new BasicNameValuePair("version", DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance())));
            paramsList.add(new BasicNameValuePair("function", function));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        // No slash is inserted before "getFunctionNotice.do", so previewUrl is expected to end
        // with one.
        StringBuffer sBuffer = new StringBuffer(UrlConfig.getInstance().previewUrl);
        sBuffer.append("getFunctionNotice.do");
        String url = sBuffer.toString();

        EpaBeanRequest beanRequest = new EpaBeanRequest(
                url, paramsList, noticeListener,this);

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(beanRequest, this);

    }

    /**
     * A null response is only logged and never reaches the listener, so callers get no signal for
     * it.
     */
    private Response.Listener<EPABean> noticeListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            LogUtils.i("a", "response mNoticeListener 187");
            if(null == response) {
                LogUtils.e("com.mivaro.mobile.epa.transfermanager.g.f.a", "response mNoticeListener 189");
            }else {
                if(listener != null) {
                    NoticeResponse mNoticeResponse = new NoticeResponse(response.getJSONObjectData());
                    listener.onUpdate(mNoticeResponse);
                }
            }
        }
    };

}
