package com.mivaro.mobile.epa.transfermanager.userinfo;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;
import com.mivaro.mobile.epa.transfermanager.net.TransferBaseRequest;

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
 * Queries user info and, on success, stores the returned data through
 * ExchangeRandomNumUtils.saveData.
 */
public class QueryUserInfoTask2 extends TransferBaseRequest {

    private NetDataListener<EPABean> listener;

    /**
     * Returns without a request unless auto logon is valid. The account number comes from
     * RandomPassManager's current info, so that must be set first; a null there throws.
     */
    public void queryUserInfo() {
        if (!LogonHelper.isAutoLogonValid()) {
            return;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "qry_user_info"));
        Map<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        // The map is sent only in its encrypted form, as the single "data" parameter.
        params.add(new BasicNameValuePair("data", encryptParams(tempMap)));
        StringBuffer sb = new StringBuffer(UrlConfig.getInstance().userUrl);
        sb.append("qryUserInfo.do?");
        // Parameters are URL-encoded as UTF-8 after "qryUserInfo.do?". Example:
        // ...qryUserInfo.do?service=qry_user_info&data=<encoded value>.
        sb.append(URLEncodedUtils.format(params, "UTF-8"));
        LogUtils.d("com.mivaro.mobile.epa.transfermanager.a.b.a", sb.toString());

        String url = sb.toString();
        EpaBeanRequest request = new EpaBeanRequest(Request.Method.GET, url, null, successListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * Errors are ignored. The stored data and the listener are left untouched.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    private Response.Listener<EPABean> successListener = new Response.Listener<EPABean>() {

        @Override
        public void onResponse(EPABean o) {
            EPABean result = o;
            // Only an isSuccess of "T" counts. Any other value saves nothing and does not notify.
            if ("T".equals(result.getIsSuccess())) {
                ExchangeRandomNumUtils.saveData(result.getJSONObjectData());
                if (listener != null) {
                    listener.onUpdate(result);
                }
            }

        }
    };

    /**
     * Joins entries as key=value pairs separated by "&" without URL-encoding. Example:
     * {userNo=123} gives "userNo=123". A null or empty map gives "". A HashMap gives no fixed
     * order.
     */
    @Override
    public String mapToQueryString(Map<String, String> map) {
        StringBuffer stringBuffer = new StringBuffer();
        if (map != null) {
            for (Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                String key = iterator.next().getKey();
                stringBuffer.append(key);
                stringBuffer.append("=");
                stringBuffer.append(map.get(key));
                if (iterator.hasNext()) {
                    stringBuffer.append("&");
                }
            }
        }
        LogUtils.d(CommonUtils2.newBuilderString("dataStr = ").append(stringBuffer.toString()).toString());
        return stringBuffer.toString();
    }
}
