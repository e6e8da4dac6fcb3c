package com.mivaro.mobile.epa.redpacketenvelope.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.redpacketenvelope.c.UrlConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import text.CommonUtils2;

/**
 * Queries user info and, on a "T" result, saves the returned data through ExchangeRandomNumUtils.
 */
public class UserInfoRequest extends NetDataHelper {

    private Response.Listener<EPABean> responseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            // Results other than "T" are dropped without saving or notifying.
            if (!("T".equals(response.getIsSuccess()))) {
                return;
            }
            ExchangeRandomNumUtils.saveData(response.getJSONObjectData());
            // updateListener is notified only after the data is saved, and only when it is set.
            if (updateListener != null) {
                updateListener.onUpdate(response);
            }
        }
    };
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };
    private NetDataListener<EPABean> updateListener;

    public void requestUserInfo() {
        // Without valid auto logon nothing is sent and no listener is called.
        if (!LogonHelper.isAutoLogonValid()) {
            return;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "qry_user_info"));
        Map<String, String> dataMap = new HashMap<String, String>();
        // Requires a current session info of type ExchangeRmdNumBean.
        dataMap.put("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        String dataStr = "";
        try {
            String plainData = buildParams(dataMap);
            LogUtils.d("url", plainData);
            // If encryption fails, data stays empty and the request is still sent. The encrypted
            // value is URL-encoded here and again by URLEncodedUtils.format below, so it reaches
            // the server encoded twice.
            dataStr = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(plainData), "UTF-8");
        } catch (Exception e) {
            LogUtils.e(e);
        }
        params.add(new BasicNameValuePair("data", dataStr));
        StringBuffer url = new StringBuffer(UrlConfig.getInstance().userUrl);
        url.append("qryUserInfo.do?");
        url.append(URLEncodedUtils.format(params, "UTF-8"));
        LogUtils.d("com.mivaro.mobile.epa.redpacketenvelope.e.d", url.toString());
        // Parameters travel in the GET query string, so the request body is null.
        EpaBeanRequest request = new EpaBeanRequest(Request.Method.GET, url.toString(), null, responseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils2.showVolleyError(error);
    }

    /**
     * 组装请求参数
     */
    public String buildParams(Map<String, String> reqParams) {
        // Joins entries as key=value with "&" between them and no encoding, e.g. {userNo=1001}
        // gives "userNo=1001". HashMap order decides the order of pairs, a null map gives "", and
        // a null value is written as "null".
        StringBuffer dataStr = new StringBuffer();
        if (reqParams != null) {
            Iterator<Map.Entry<String, String>> iter = reqParams.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                dataStr.append(key).append("=").append(reqParams.get(key));
                if (iter.hasNext()) {
                    dataStr.append("&");
                }
            }
        }
        LogUtils.d(CommonUtils2.newBuilderString("dataStr = ").append(dataStr.toString()).toString());
        return dataStr.toString();
    }

}
