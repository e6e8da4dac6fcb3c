package com.mivaro.mobile.epa.riskcheckmanager.bankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskcheckmanager.model.BaseResponse2;
import com.mivaro.mobile.epa.riskcheckmanager.model.RiskCheckRequest;
import crypto.ByteUtil2;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Queries, through the trade server, the cards that can be signed for a given pay type and
 * business type.
 */
public class BankCardInfoQuery {

    public interface QueryCallback {
        void onSuccess(BaseResponse2 result);

        void onError(String code, String msg);
    }

    /**
     * The payload is encoded with ByteUtil2 and posted form-encoded. If encoding throws, the
     * exception is only logged and the body is sent empty. callback may be null, and every path
     * checks it.
     */
    public void queryBankCardList(String payTypeCode, String businessType, final QueryCallback callback, UomBean uombean) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        try {
            JSONObject data = new JSONObject();
            data.put("payTypeCode", payTypeCode);
            data.put("bussinessType", businessType);

            ByteUtil2 tool = null;
            String strData = tool.encodeData(data.toString());
            nameValuePairs.add(new BasicNameValuePair("data", strData));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        StringBuilder urlBuilder = new StringBuilder();
        String url = CommonUtils2.appendServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade,
                urlBuilder, "quickPayService/querySignableRcsInfoList");
        LogUtils.i("sendQueryBankCardInfoReq", "url:"+url);
        // Create request
        RiskCheckRequest request = new RiskCheckRequest(Request.Method.POST,
                url, URLEncodedUtils.format(nameValuePairs, "UTF-8"),
                new Response.Listener<NetworkBean>() {

                    @Override
                    public void onResponse(NetworkBean networkBean) {
                        handleQueryResponse(networkBean, callback);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onError("", VolleyErrorHelper.getMessage(error));
                        }
                    }
                }
        );

        // Send request
        CommonUtils2.sendUomRequestCached(request, uombean, request, "sendQueryBankCardInfoReq", false);
    }

    /**
     * Only "0000" counts as success. The whole BaseResponse is passed on, so the caller reads the
     * list from it. Failure codes pass through with the server message, and a missing bean or
     * result gives ("", "no_data").
     */
    private void handleQueryResponse(NetworkBean networkBean, QueryCallback callback) {
        if (networkBean != null && networkBean.result != null) {
            BaseResponse2 result = new BaseResponse2(networkBean.result);
            if ("0000".equals(result.responseCode)) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {
                if (callback != null) {
                    callback.onError(result.responseCode, result.responseMsg);
                }
            }
        } else {
            if (callback != null) {
                callback.onError("", "no_data");
            }
        }
    }
}
