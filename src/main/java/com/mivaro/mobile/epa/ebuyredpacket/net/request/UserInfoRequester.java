package com.mivaro.mobile.epa.ebuyredpacket.net.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.ebuyredpacket.config.UrlConfig;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: 用户信息查询请求类
 */
@SuppressWarnings("rawtypes")
public class UserInfoRequester extends NetDataHelper {

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils2.showVolleyError(error);
    }

    @SuppressWarnings("unchecked")
    private Response.Listener<EPABean> responseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            // Only a response whose isSuccess is "T" is saved and passed on. Any other value is
            // dropped here, so the listener is never told.
            if ("T".equals(response.getIsSuccess())) {
                ExchangeRandomNumUtils.saveData(response.getJSONObjectData());
                if (null != listener) {
                    listener.onUpdate(response);
                }
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {

        }
    };
    private NetDataListener<EPABean> listener;

    /**
     * Returns without a request when auto logon is not valid. Otherwise sends
     * service=qry_user_info and an encrypted "data" value as an uncached GET.
     */
    public void queryUserInfo() {
        if (!LogonHelper.isAutoLogonValid()) {// 未登录不用请求服务
            return;
        }
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("service",
                "qry_user_info"));
        // 拼包
        Map<String, String> paramsMap = new HashMap<String, String>();
        // The account number from the current session info is sent as userNo.
        paramsMap.put("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        // 拼包加密
        String dataEncryped_UTF8 = "";
        // If building, encrypting or encoding throws, the error is only logged and "data" goes out
        // as an empty string. The request is still sent.
        try {
            String dataStr = buildQueryString(paramsMap);
            LogUtils.d("url", dataStr);
            // This value is URL-encoded here and then encoded again by URLEncodedUtils.format
            // below, so the URL carries it encoded twice.
            dataEncryped_UTF8 = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(dataStr), "UTF-8");
        } catch (Exception e) {
            LogUtils.e(e);
        }
        requestParams.add(new BasicNameValuePair("data", dataEncryped_UTF8));

        String url = UrlConfig.getInstance().userUrl;

        StringBuffer sb = new StringBuffer(url);
        // userUrl ends in "user/", which gives
        // ".../user/qryUserInfo.do?service=qry_user_info&data=...".
        sb.append("qryUserInfo.do?");
        sb.append(URLEncodedUtils.format(requestParams, "UTF-8"));

        LogUtils.d("com.mivaro.mobile.epa.ebuyredpacket.a.b.a",
                sb.toString());
        Response.Listener listener = responseListener;
        Response.ErrorListener errorListener = this.errorListener;

        EpaBeanRequest request = new EpaBeanRequest(Request.Method.GET, sb.toString(), null,
                listener, errorListener);

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * Joins entries as key=value with "&" between them, in the map's iteration order and with no
     * encoding. For example {userNo=123} gives "userNo=123". A null map gives "", and a null value
     * is written as "null".
     */
    public String buildQueryString(Map<String, String> paramsMap) {
        StringBuffer paramsBuffer = new StringBuffer();
        if (paramsMap != null) {
            Set set = paramsMap.entrySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                paramsBuffer.append(key);
                paramsBuffer.append("=");
                paramsBuffer.append(paramsMap.get(key));
                if (it.hasNext()) {
                    paramsBuffer.append("&");
                }
            }
        }
        LogUtils.d(CommonUtils2.newBuilderString("dataStr = ")
                .append(paramsBuffer.toString()).toString());
        return paramsBuffer.toString();
    }
}
