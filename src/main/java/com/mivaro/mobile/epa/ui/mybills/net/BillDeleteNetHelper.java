package com.mivaro.mobile.epa.ui.mybills.net;

import android.text.TextUtils;

import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends a delete request with no result callback. Errors go only to this helper's own error
 * handler.
 */
public class BillDeleteNetHelper extends BaseEpaRequestHelper {


    /**
     * 删除账单
     *
     * @param orderId 列表orderId
     */
    public void sendBillDeleteRequest(String orderId) {

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        try {
            JSONObject json = new JSONObject();
            // A null or empty orderId is sent as "", so the key is always present.
            json.put("orderId", TextUtils.isEmpty(orderId) ? "" : orderId);
            String data = PbeCrypto.encrypt(json.toString());
            // If building or encrypting the payload throws, nvps stays empty and the request is
            // still sent.
            nvps.add(new BasicNameValuePair("data", data));
        } catch (Exception e) {
        }
        StringBuffer sb = new StringBuffer();
        sb.append(EndpointConfig.getInstance().tradeFtisUrl);
        sb.append("order/delOrder.do");
        String url = sb.toString();
        try {
            // The success listener is null, so the reply body is never read.
            EpaBeanRequest2 requestApi = new EpaBeanRequest2(url, nvps, null, this);
            RequestManager.getInstance().addRequest(requestApi, this, false);
        } catch (Exception e) {
        }
    }
}
