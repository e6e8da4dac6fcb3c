package com.mivaro.mobile.epa.invitefriends.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.invitefriends.bean.CommissionDetailList;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询佣金明细列表请求
 */
public class CommissionDetailListRequest extends BaseEpaRequestHelper {

    private UpdateCallback<ApiResponse> listener;

    /**
     * Queries one page of commission details. pageNumber, pageSize and the cipher go only inside
     * the encrypted data value. Only service and data are sent in the clear.
     */
    public void requestCommissionList(String pageNumber, String pageSize) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        List<NameValuePair> dataParams = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "suis_query_commision"));
        // RandomPassManager must already hold an ExchangeRmdNumBean, because the cast and
        // getCipher use it directly.
        ExchangeRmdNumBean currentInfo = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        dataParams.add(new BasicNameValuePair("cipher", currentInfo.getCipher()));
        dataParams.add(new BasicNameValuePair("pageNumber", pageNumber));
        dataParams.add(new BasicNameValuePair("pageSize", pageSize));
        StringBuffer urlSb = new StringBuffer(EndpointConfig.getInstance().ftisBaseUrl);
        String url = urlSb.append("suis/queryCommissonDetailList.do").toString();
        try {
            // The params are form-encoded as UTF-8 and encrypted. The ciphertext is then
            // URL-encoded again so it can travel as one form value.
            String encryptStr = PbeCrypto.encrypt(URLEncodedUtils.format(dataParams, "UTF-8"));
            params.add(new BasicNameValuePair("data", URLEncoder.encode(encryptStr, "UTF-8")));
            EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, params, responseListener, this);
            RequestManager.getInstance().addRequest(beanRequest, this, false);
        } catch (Exception e) {
        }

    }

    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            JSONObject responseJson = response.getJSONObjectData();
            String result = responseJson.toString();
            // With no listener set, the response is dropped without being parsed.
            if (listener != null) {
                // Only code 0000 replaces the data with a parsed CommissionDetailList. Any other
                // code reaches the listener with its data unchanged.
                if ("0000".equals(response.getResponseCode())) {
                    JSONObject joData = response.getJSONObjectData();
                    CommissionDetailList resultData = new CommissionDetailList();
                    try {
                    	resultData.fromJson(joData);
                    } catch (JSONException e) {
                        ;
                    }
                    response.setData(resultData);
                }
                listener.onUpdate(response);
            }
        }
    };

    public void setListener(UpdateCallback<ApiResponse> listener) {
        this.listener = listener;
    }
}
