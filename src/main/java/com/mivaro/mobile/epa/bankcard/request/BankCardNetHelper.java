package com.mivaro.mobile.epa.bankcard.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.bankcard.model.NoticeInfo;
import com.mivaro.mobile.epa.creditcard.config.UrlConfig;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The notice of a function (the bank card pages ask with "bankCard"), handed to the result
 * listener as a NoticeInfo. A failed request hands nothing on.
 */
public class BankCardNetHelper extends NetDataHelper {

    private NetDataListener<NoticeInfo> resultListener;

    public void setResultListener(NetDataListener<NoticeInfo> resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // no notice
    }

    public void sendRequest(String function) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "getFunctionNotice"));
        params.add(new BasicNameValuePair("plateformType", "02"));
        params.add(new BasicNameValuePair("version", AppInfoUtil.getVerName(EpaKitsApplication.getInstance())));
        params.add(new BasicNameValuePair("function", function));
        String url = UrlConfig.getInstance().previewUrl + "getFunctionNotice.do";
        EpaBeanRequest request = new EpaBeanRequest(url, params, new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean response) {
                if (response != null && resultListener != null) {
                    resultListener.onUpdate(new NoticeInfo(response.getJSONObjectData()));
                }
            }
        }, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }
}
