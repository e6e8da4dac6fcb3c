package com.mivaro.mobile.epa.account.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 用户信息查询网络请求管理类
 *
 */
public class RegisterNetDataHelper extends BaseEpaRequestHelper {

    private static final String TAG = "RegisterNetDataHelper";
    private static final String URL_QUERY_USER_INFO = "qryUserInfo.do?";
    public static final String ID_CARD_TYPE = "131000000010";
    private UpdateCallback<ApiResponse> mHeadImageListener;
    /**
     * Errors are dropped, so mHeadImageListener is never called on failure.
     */
    private Response.ErrorListener mCommonErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // 忽略错误
        }
    };

    /**
     * Builds smsCodeUrl + urlTag + UTF-8 form-encoded params, e.g. base + "qryUserInfo.do?" +
     * "service=qry_user_info&data=...".
     */
    private String builderUserUrl(String urlTag, List<NameValuePair> params) {
        StringBuffer url = new StringBuffer(EndpointConfig.getInstance().smsCodeUrl);
        url.append(urlTag);
        url.append(URLEncodedUtils.format(params, "UTF-8"));
        String debugUrl = url.toString();
        return url.toString();
    }

    /**
     * Joins entries as key=value separated by "&", with values not encoded. For example, {a=1,
     * b=2} gives "a=1&b=2", in the map's own iteration order, which a HashMap does not fix. A null
     * map gives "".
     */
    @Override
    public String builderParam(Map<String, String> params) {
        StringBuffer dataStr = new StringBuffer();
        if (params != null) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                dataStr.append(key + "=").append(params.get(key));
                if (iterator.hasNext()) {
                    dataStr.append("&");
                }
            }
        }
        String debugStr = "dataStr = " + dataStr.toString();
        return dataStr.toString();
    }

    /**
     * Sends nothing when no user is logged in.
     */
    public void queryUserInfo() {
        if (!EPApp.instance.isLoggedIn()) {
            return;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "qry_user_info"));
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        // userNo is PBE-encoded here and then URL-encoded by builderUserUrl.
        params.add(new BasicNameValuePair("data", builderPBEParam(dataMap)));
        String url = builderUserUrl(URL_QUERY_USER_INFO, params);

        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null,
                mQueryUserInfoListener, this.mCommonErrorListener);
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }

    public void setmHeadImageListener(UpdateCallback<ApiResponse> headImageListener) {
        this.mHeadImageListener = headImageListener;
    }

    private Response.Listener<ApiResponse> mQueryUserInfoListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            // Only an isSuccess of "T" saves the info and notifies. The data is saved before the
            // listener runs, and other results are silent.
            if ("T".equals(response.getIsSuccess())) {
                JSONObject searchedUserInfo = response.getJSONObjectData();
                ExchangeRandomNumUtils.saveData(searchedUserInfo);
                if (mHeadImageListener != null) {
                    mHeadImageListener.onUpdate(response);
                }
            }
        }
    };

}
