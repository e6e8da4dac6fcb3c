package com.mivaro.mobile.epa.etc.model;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.etc.callback.OrderCallback;
import com.mivaro.mobile.epa.etc.callback.ScanCallback2;
import com.mivaro.mobile.epa.etc.response.OrderResponse;
import com.mivaro.mobile.epa.etc.ui.HelpUrlConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

public class PayFeesRequester implements ScanCallback2 {

    private OrderCallback callback;

    public PayFeesRequester(OrderCallback callback){
        this.callback = callback;
    }

    public void payFees(Bundle params){
        String s = "";
        try{
            JSONObject data = new JSONObject();

            data.put("ucCode","02");//用户通道
            data.put("ppCode","02");//支付通道代码

            data.put("typeCode", params.getString("typeCode", ""));
            data.put("providerCode",params.getString("providerCode",""));

            data.put("modelId",params.getString("modelId",""));
            data.put("partner","YFB_ANDROID");

            ExchangeRmdNumBean randomPassInfo = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();

            data.put("buyerAccountNo", randomPassInfo.getAccountNo());

            data.put("chargeAccount", params.getString("chargeAccount", ""));
            ExchangeRmdNumBean passInfo = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();

            data.put("chargeUserName", passInfo.getUserName());
            data.put("payableAmount", params.getString("payableAmount", ""));
            data.put("agencyChargeAmount", params.getString("agencyChargeAmount", ""));
            data.put("modelId", params.getString("modelId", ""));
            data.put("contractNo",params.getString("contractNo",""));
            data.put("providerCode",params.getString("providerCode",""));
            data.put("cityName", params.getString("cityName", ""));

            if(params.containsKey("")){
                data.put("",params.getString("",""));
            }

            if(params.containsKey("")){
                data.put("",params.getString("",""));
            }

            s = EpaEncrypt.pbeLocalEncrypt(data.toString());
        }catch (Exception e){
            LogUtils.e(e);
        }

        String url = HelpUrlConfig.getTradeUrl()  + "eppspfs/payFeesOrderForETC.do?data=" + s;
        NetworkBeanRequest order = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                NetworkBean result = (NetworkBean) response;

                if (result != null && result.result != null) {
                    OrderResponse data = new OrderResponse(result.getResult());
                    callback.onOrderResult(data.isSuccess(),data,
                            result.getResponseCode(),result.getResponseMsg());
                }else {
                    callback.onOrderResult(false,null,"-1",null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onOrderResult(false,null,"-2",VolleyErrorHelper.getMessage(volleyError));
            }
        });

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(order, this);
    }
}
