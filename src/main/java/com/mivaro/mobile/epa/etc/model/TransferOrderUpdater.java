package com.mivaro.mobile.epa.etc.model;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.etc.callback.PasswordCallback;
import com.mivaro.mobile.epa.etc.callback.SmsCallback;
import com.mivaro.mobile.epa.etc.recharge.DepositPresenter;
import com.mivaro.mobile.epa.etc.response.RaiseItem;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.etc.ui.HelpUrlConfig;

import org.json.JSONObject;

public class TransferOrderUpdater implements PasswordCallback {

    private SmsCallback callback;

    public TransferOrderUpdater(SmsCallback callback){
        this.callback = callback;
    }

    public void updateTransferOrder(Bundle params){
        String s = "";
        try {
            JSONObject data = new JSONObject();

            data.put("cardId",params.getString("cardId",""));
            data.put("transferNo",params.getString("transferNo",""));
            data.put("status",params.getString("status",""));
            data.put("raiseValue",params.getString("raiseValue","0"));
            data.put("memo",params.getString("memo",""));
            data.put("balance",params.getString("balance",""));
            data.put("terminalNo",params.getString("terminalNo","0"));

            s = EpaEncrypt.pbeLocalEncrypt(data.toString());
        }catch (Exception e){
            LogUtils.e(e);
        }

        String url = HelpUrlConfig.getTradeUrl() + "eppspfs/updateTransferOrder.do?data=" + s;
        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                NetworkBean raise = (NetworkBean) response;

                if (raise != null && raise.result != null){
                    RaiseItem data = new RaiseItem(raise.getResult());

                    ((DepositPresenter) callback).onRaiseFinished(data.isSuccess(),
                            data,raise.getResponseCode(),raise.getResponseMsg());
                }else {
                    ((DepositPresenter) callback).onRaiseFinished(false,null,"-1",null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ((DepositPresenter) callback).onRaiseFinished(false,null,"-2",VolleyErrorHelper.getMessage(volleyError));
            }
        });

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }
}
