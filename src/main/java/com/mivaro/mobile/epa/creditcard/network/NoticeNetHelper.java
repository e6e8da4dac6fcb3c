package com.mivaro.mobile.epa.creditcard.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.creditcard.config.UrlConfig;
import com.mivaro.mobile.epa.creditcard.model.NoticeBean;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 公告
 */
public class NoticeNetHelper extends NetDataHelper {

    /**
     * Used to read the app version name sent with each notice query.
     */
    private Context context;

    public NoticeNetHelper(Context context) {
        this.context = context;
    }

    /*----------------- 异常处理 ---------------*/
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // 错不回调
    }

    /*------------------------- 监听set入口 -------------------------*/
    private NetDataListener<NoticeBean> noticeListener;

    public void setNoticeListener(NetDataListener<NoticeBean> noticeListener) {
        this.noticeListener = noticeListener;
    }

    /**
     * Each non-null response becomes a NoticeBean, so the listener receives the bean rather than
     * the EPABean.
     */
    private Response.Listener<EPABean> responseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (null == response) {  // 错不回调了
                return;
            }
            if (null != noticeListener) {
                LogUtils.d("NoticeNetHelper", new StringBuilder("mNotice").append(response.getJSONObjectData()).toString());
                NoticeBean notice = new NoticeBean(response.getJSONObjectData());
                noticeListener.onUpdate(notice);
            }
        }
    };

    /**
     * Unlike the other helpers, parameters go unencrypted as a list through the four-argument
     * EpaBeanRequest constructor.
     */
    public void queryNotice(String function) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // If the version lookup throws, version and function are both left out and the request is
        // still sent.
        try {
            params.add(new BasicNameValuePair("service", "getFunctionNotice"));
            params.add(new BasicNameValuePair("plateformType", "02"));
            params.add(new BasicNameValuePair("version", DeviceInfoUtil.getVerName(context)));
            params.add(new BasicNameValuePair("function", function));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        // previewUrl is joined directly to the endpoint name, so it must already end with a path
        // separator.
        String url = new StringBuffer(UrlConfig.getInstance().previewUrl).append("getFunctionNotice.do").toString();
        EpaBeanRequest noticeRequest = new EpaBeanRequest(url, params, responseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(noticeRequest, this);
    }
}
