package com.mivaro.mobile.epa.transfer2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;


public class TransferApiClient extends BaseEpaRequestHelper {

    private UpdateCallback<ApiResponse> dataListener;
    private String transferServiceUrl = text.CommonUtils2.appendTwoReturn(new StringBuilder(),
            EndpointConfig.getInstance().ftisBaseUrl, "transferService/");

    private boolean masked = false;
    /**
     * 回调实现
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (dataListener != null) {
                dataListener.onUpdate(null);
            }
        }
    };
    private Response.Listener<ApiResponse> responseListener = new Response.Listener() {
        @Override
        public void onResponse(Object object) {
            ApiResponse response = (ApiResponse) object;
            if (response == null) {
                if (dataListener != null) {
                    dataListener.onUpdate(null);
                }
            } else {
                if (dataListener != null) {
                    dataListener.onUpdate(response);
                }
            }
        }
    };

    //分账
    public void requestPayTwice(Map<String, String> params) {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        params.put("channel", "13");

        paramsList.add(new BasicNameValuePair("data", builderJsonPBEParam(params)));
        String pirces = text.CommonUtils2
                .appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().lifeUrl,
                        "mtMemtransOrderPayTwice");
        String url = builderUrl(pirces, "?", paramsList);
        String logMessage = "URL = " + url;
        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(Request.Method.GET, url,
                null, responseListener, errorListener);
        RequestManager.getInstance().addToRequestQueue(epaBeanRequest, this, false);
    }

    /**
     * @param listener 指定listener
     */
    public void setDataListener(UpdateCallback<ApiResponse> listener) {
        this.dataListener = listener;
    }

    public void requestCreatePayment(Map<String, String> paramsMap) {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        paramsMap.put("payerUserNo", exchangeRmdNumBean.getAccountNo());
        paramsMap.put("payerUserName", exchangeRmdNumBean.getLogonId());
        paramsMap.put("channel", "13");
        paramsMap.put("mobileNo", "");
        paramsMap.put("transferType", "02");
        paramsMap.put("orderFlag", "2");
        paramsList.add(new BasicNameValuePair("data", builderJsonPBEParam(paramsMap)));
        String pirces = text.CommonUtils2
                .appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().lifeUrl,
                        "mtCreateMemtranSdkPayment");
        String url = builderUrl(pirces, "?", paramsList);
        String logMessage = "URL = " + url;
        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(Request.Method.GET, url,
                null, responseListener, errorListener);
        RequestManager.getInstance().addToRequestQueue(epaBeanRequest, this, false);
    }

    public void queryOrderDetail(String userNo, String orderNo) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (masked) {
                jsonObject.put("userNo", "");
                jsonObject.put("orderNo", "");
            } else {
                jsonObject.put("userNo", userNo);
                jsonObject.put("orderNo", orderNo);
            }

        } catch (JSONException ex) {
            //TODO: 处理异常
            ex.printStackTrace();
        }

        final String pbeOrderNo = PbeCrypto.encrypt(jsonObject.toString());

        final String param = text.CommonUtils2.newBuilder("data=").append(pbeOrderNo).toString();
        final String url = text.CommonUtils2
                .appendThreeReturn(new StringBuilder(), EndpointConfig.getInstance().lifeUrl,
                        "mtQueryMemtransOrderDetail?", param);
        String logMessage = "URL = " + url;
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url,
                null, responseListener, errorListener);

        text.CommonUtils2.applyUomParams(request, "", "", false).addToRequestQueue(request, this,
                false);

    }

    public void requestTransferToAccount(String payAmount, String receiverAccountNo) {
        String url = null;
        try {
            List<NameValuePair> postParams = new ArrayList<>();
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("payAmount", CommonUtils2.yuanToFen(payAmount));
            ExchangeRmdNumBean info = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            dataMap.put("accountNo", info.getAccountNo());
            dataMap.put("name", "");
            dataMap.put("receiverAccountNo", receiverAccountNo);
            dataMap.put("rcvrAccountName", "");
            dataMap.put("remark", "");
            dataMap.put("service", "transferToAccountCsi");
            JSONObject jsonObject = new JSONObject(dataMap);
            String data = PbeCrypto.encrypt(jsonObject.toString());
            postParams.add(new BasicNameValuePair("service", "transferToAccountCsi"));
            postParams.add(new BasicNameValuePair("data", URLEncoder.encode(data, "UTF-8")));
            url = builderUrl(transferServiceUrl, "transferBussiness" + "", postParams);
            String logMessage = "URL = " + url;

        } catch (UnsupportedEncodingException ex) {
            // url stays null
        }
        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(Request.Method.GET, url,
                null, responseListener, errorListener);
        RequestManager.getInstance().addToRequestQueue(epaBeanRequest, this, false);
    }


}
