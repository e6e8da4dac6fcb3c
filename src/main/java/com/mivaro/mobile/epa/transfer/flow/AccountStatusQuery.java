package com.mivaro.mobile.epa.transfer.flow;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

public class AccountStatusQuery extends BaseEpaRequestHelper {
    private UpdateCallback<String> listener;
    private Context context;

    public void queryAccountInfo(UpdateCallback<String> listener, Context context) {
        this.context = context;
        this.listener = listener;
        if (!EPApp.instance.isLoggedIn()) {
            if (this.listener != null) {
                this.listener.onUpdate("-1");
            }
            ToastUtil.showMessage("");
            return;
        }
        final String url = CommonUtils2
                .appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().swgsUrl,
                        "qryUserInfoSv");
        JSONObject jsonObject = new JSONObject();
        try {
            ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            jsonObject.put("userNo", exchangeRmdNumBean.getAccountNo());
        } catch (Exception e) {
            //TODO:异常处理逻辑
        }
        final String stringData = jsonObject.toString();
        final String encryptData = NetEncryptDataUtil.onlyEncryptSignData(stringData, "HmacSHA256");
        final String logParam = CommonUtils2.newBuilder("qryUserInfo == data=").append(stringData).toString();
        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(Request.Method.POST, url,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object arg0) {
                        ApiResponse apiResponse = (ApiResponse) arg0;
                        if (apiResponse == null) {
                            if (AccountStatusQuery.this.listener != null) {
                                AccountStatusQuery.this.listener.onUpdate("-1");
                            }
                        } else {
                            final String msg = CommonUtils2.newBuilder("qryUserInfo == data=")
                                    .append(apiResponse.getJSONObjectData()).toString();
                            if (TransferController.checkResponse(apiResponse, AccountStatusQuery.this.context)) {
                                if (AccountStatusQuery.this.listener != null) {
                                    AccountStatusQuery.this.listener.onUpdate("-1");
                                }
                                return;
                            }
                            try {
                                handleFreezeStatus(apiResponse);
                            } catch (JSONException e) {
                                handleQueryError(e);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                AccountStatusQuery.this.listener.onUpdate("-1");
            }
        }, encryptData);
        RequestManager.getInstance().addToRequestQueue(epaBeanRequest, "VolleyRequestController", false);
    }


    private void handleFreezeStatus(ApiResponse apiResponse) throws JSONException {
        JSONObject jsonObject = apiResponse.getJSONObjectData();
        String freezeStatus = "";
        if (jsonObject.has("accountFreezeStatus")) {
            freezeStatus = jsonObject.getString("accountFreezeStatus");
        }
        if (!freezeStatus.equals("0")) {
            listener.onUpdate("1");
        } else {
            listener.onUpdate("0");
        }
    }

    private void handleQueryError(JSONException e) {
        ToastUtil.showMessage("");
        listener.onUpdate("-1");
    }

}
