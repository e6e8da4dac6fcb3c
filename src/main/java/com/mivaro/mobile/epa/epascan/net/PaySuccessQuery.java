package com.mivaro.mobile.epa.epascan.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.epascan.request.LoginRetryRequest;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import text.CommonUtils2;

public class PaySuccessQuery {

    /**
     * Read from the environment config once, when the instance is created. A later change of
     * ftisUrl does not reach an existing instance.
     */
    private final String paySuccessUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl, "paySuccess/");
    /**
     * 商户订单号支付成功查询
     *
     * @param merchantOrderId
     * @return void
     */
    public void queryPaySuccess(String merchantOrderId,
            final NetDataListener<NetworkBean> listener) {
        // The id is wrapped as {"merchantOrderId": id}, encrypted and URL-encoded, then buildUrl
        // form-encodes the list again. The data value is therefore percent-encoded twice, e.g. "+"
        // becomes %2B and then %252B.
        try {
            Map map = new HashMap<String, String>();
            map.put("merchantOrderId", merchantOrderId);
            JSONObject jsonObject = new JSONObject(map);
            String encryptData;

            encryptData = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());


            List<NameValuePair> nameValueList = new ArrayList<NameValuePair>();
            nameValueList.add(new BasicNameValuePair("service", "queryPaySuccess"));
            nameValueList.add(new BasicNameValuePair("data", URLEncoder.encode(encryptData, "UTF-8")));
            String requestUrl = buildUrl(paySuccessUrl, "queryPaySuccess.do?",
                    nameValueList);
            LoginRetryRequest loadProductsRequest = new LoginRetryRequest(
                    Request.Method.GET,
                    requestUrl, null,
                    new PaySuccessListener(listener),
                    new PayErrorListener(listener));
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(
                    loadProductsRequest, this);

        } catch (UnsupportedEncodingException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * No separator is added, so method must end with "?". The result looks like base +
     * "queryPaySuccess.do?" + "service=queryPaySuccess&data=...".
     */
    public static String buildUrl(String baseUrl, String method,
            List<NameValuePair> nameValueList) {
        StringBuffer url = new StringBuffer(baseUrl);
        url.append(method);
        String param = URLEncodedUtils.format(nameValueList, "UTF-8");
        url.append(param);
        LogUtils.d("url = " + url.toString());

        return url.toString();
    }

    private class PaySuccessListener implements Response.Listener<NetworkBean> {
        private NetDataListener<NetworkBean> listener;

        public PaySuccessListener(NetDataListener<NetworkBean> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(NetworkBean response) {
            LogUtils.d("PaymentCodePresenter",
                    CommonUtils2.newBuilderString("queryPaySuccess Success: ").append(response.result).toString());
            if (listener == null) {
                return;
            }
            listener.onUpdate(response);
        }
    }

    public class PayErrorListener implements Response.ErrorListener {

        private NetDataListener<NetworkBean> listener;

        public PayErrorListener(NetDataListener<NetworkBean> listener) {
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.d("PaymentCodePresenter",
                    CommonUtils2.newBuilderString("queryPaySuccess  Error: ").append(VolleyErrorHelper.getMessage(error)).toString());
            if (listener == null) {
                return;
            }
            // A network error reaches the caller as null. With a null listener, both success and
            // error results are dropped.
            listener.onUpdate(null);
        }
    }
}
