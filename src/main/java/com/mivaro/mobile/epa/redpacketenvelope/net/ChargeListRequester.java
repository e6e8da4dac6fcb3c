package com.mivaro.mobile.epa.redpacketenvelope.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends the charge list query to the shared redPacketConsume.do endpoint. The "service" parameter
 * selects the operation.
 */
public class ChargeListRequester {

    public void requestChargeList(String faresAccountType,int page,String requestTime,final ChargeListCallback callback) {
        String url = new StringBuilder().append(
                Environment_Config.getInstance().fitsHttpsUrl).append("redPacket/redPacketConsume.do").toString();

            // getCurrentInfo must return an ExchangeRmdNumBean. A null result throws
            // NullPointerException on the next line, and any other type fails the cast.
            ExchangeRmdNumBean exchangeRandomBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        LogUtils.i("apricot", "no:" + exchangeRandomBean.getAccountNo());

        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("service", "redPacketChargeList"));

        // If building or encrypting the payload throws, the exception is only logged. The request
        // is still sent, without the "data" parameter.
        try {
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("page", page);
            reqParams.put("requestTime", requestTime);
            reqParams.put("faresAccountType", faresAccountType);
            JSONObject jsonObject = new JSONObject(reqParams);
            LogUtils.d("jsonObject：" + jsonObject);
            String encrpt = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            LogUtils.d("encrypt：" + encrpt);
            param.add(new BasicNameValuePair("data", encrpt));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        LogUtils.i("apricot", "url:" + url);

        EpaBeanRequest request = new EpaBeanRequest(url, param, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                EPABean bean = (EPABean) response;
                deliverChargeList(bean, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure("", VolleyErrorHelper.getMessage(error));
                }

            }
        });
        // This request is tagged "sendMyRedEnvelopeReq", which differs from the
        // "sendRedEnvelopeReq" tag used by RedPacketApi.
        VolleyRequestController.getInstance()
                .addToRequestQueue(request, "sendMyRedEnvelopeReq", false);
    }

    /**
     * Success here only means a JSON body arrived. responseCode is not checked, so a server error
     * code still reaches onSuccess and the caller must check it.
     */
    private void deliverChargeList(EPABean response, final ChargeListCallback callback) {
        if (response != null && null != response.getJSONObjectData()) {
            LogUtils.d("apricot---sendRedEnvelopeReq---response", response.getJSONObjectData().toString());
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
        }
    }

    /**
     * 充值记录请求回调
     */
    public interface ChargeListCallback {
        void onSuccess(EPABean response);

        /**
         * errCode is always empty here. errMsg is either the Volley error message or "no_data".
         */
        void onFailure(String errCode, String errMsg);
    }

}
