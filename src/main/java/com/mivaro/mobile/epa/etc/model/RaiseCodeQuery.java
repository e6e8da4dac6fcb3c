package com.mivaro.mobile.epa.etc.model;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.etc.callback.AuthCallback;
import com.mivaro.mobile.epa.etc.callback.ReportCallback;
import com.mivaro.mobile.epa.etc.response.RaiseResponse;
import com.mivaro.mobile.epa.etc.ui.HelpUrlConfig;
import com.mivaro.mobile.epa.etc.recharge.DepositPresenter;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

public class RaiseCodeQuery implements AuthCallback {

    public RaiseCodeQuery(ReportCallback callback) {
        this.callback = callback;
    }

    public void queryRaiseCode(Bundle bundle) {

        String data = "";

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", bundle.getString(""));
            jsonObject.put("cardId", bundle.getString("cardId"));
            jsonObject.put("chargeNo", bundle.getString("chargeNo"));
            jsonObject.put("raiseValue", bundle.getString("raiseValue"));
            jsonObject.put("balanceValue", bundle.getString("balanceValue"));
            jsonObject.put("bankAccountNo", bundle.getString("bankAccountNo"));
            jsonObject.put("randomValue", bundle.getString("randomValue"));
            jsonObject.put("frontSerialNo",bundle.getString("serialNo"));
            jsonObject.put("terminalNo",bundle.getString("terminalNo"));
            jsonObject.put("postId",bundle.getString("postId"));
            jsonObject.put("operatorId",bundle.getString("operatorId"));
            jsonObject.put("transferNo",bundle.getString("transferNo",""));

            data = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.e(e);
        }

        String requestUrl = HelpUrlConfig.getTradeUrl();
        requestUrl += "eppspfs/queryRaiseCode.do?data="+data;


        NetworkBeanRequest request = new NetworkBeanRequest(requestUrl, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean data = (NetworkBean)response;
                if (data == null || data.result == null) {
                    DepositPresenter presenter = (DepositPresenter) callback;
                    presenter.onQueryRaiseCodeResult(false, null, "-1", null);
                } else {
                    RaiseResponse raiseResponse = new RaiseResponse(data.getResult());
                    DepositPresenter presenter = (DepositPresenter) callback;
                    presenter.onQueryRaiseCodeResult(raiseResponse.isSuccess(), raiseResponse, data.getResponseCode(), data.getResponseMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg = VolleyErrorHelper.getMessage(error);
                DepositPresenter presenter = (DepositPresenter) callback;
                presenter.onQueryRaiseCodeResult(false, null, "-2", errorMsg);
            }
        });

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);

    }

    private ReportCallback callback;

}
