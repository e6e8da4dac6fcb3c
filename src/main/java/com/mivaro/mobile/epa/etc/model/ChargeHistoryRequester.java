package com.mivaro.mobile.epa.etc.model;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.etc.callback.BindCallback;
import com.mivaro.mobile.epa.etc.callback.RecordCallback;
import com.mivaro.mobile.epa.etc.response.CardRecordList;
import com.mivaro.mobile.epa.etc.response.CountResponse;
import com.mivaro.mobile.epa.etc.ui.HelpUrlConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

public class ChargeHistoryRequester implements BindCallback {

    private RecordCallback callback;

    public ChargeHistoryRequester(RecordCallback callback){
        this.callback = callback;
    }

    /**
     * 查询etc充值历史记录
     */
    public void queryChargeHistory(int begin){
        String s = "";
        try {
            JSONObject data = new JSONObject();

            ExchangeRmdNumBean current = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();

            data.put("accountNo",current.getAccountNo());

            s = EpaEncrypt.pbeLocalEncrypt(data.toString());
        }catch (Exception e){
            LogUtils.logException(e);
        }

        String url  = HelpUrlConfig.getTradeUrl() + "eppspfs/queryChargeHis.do?data=" + s;

        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean record = (NetworkBean) response;

                if (record != null && record.result != null) {
                    CardRecordList data = new CardRecordList(record.getResult());

                    callback.onRecordsResult(data.isSuccess(),data.getRecords(),
                            data.getResponseCode(),data.getResponseMsg());
                }else {
                    callback.onRecordsResult(false,null,"-1",null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onRecordsResult(false,null,"-2",VolleyErrorHelper.getMessage(volleyError));
            }
        });

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 删除ETC充值历史记录
     * @param id
     */
    public void deleteChargeHistory(final String id){
        String s = "";
        try {
            JSONObject data = new JSONObject();

            data.put("",id);

            ExchangeRmdNumBean current = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();

            data.put("accountNo",current.getAccountNo());

            s = EpaEncrypt.pbeLocalEncrypt(data.toString());
        }catch (Exception e){
            LogUtils.logException(e);
        }

        String url = HelpUrlConfig.getTradeUrl() + "eppspfs/deleteChargeHis.do?data=" + s;

        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean record = (NetworkBean) response;

                if (record != null && record.result != null) {
                    CountResponse data = new CountResponse(record.getResult());
                    callback.onStatusResult(data.isSuccess(),data.getCount(),id,
                            data.getResponseCode(),data.getResponseMsg());
                }else {
                    callback.onStatusResult(false,-1,id,"-1",null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onStatusResult(false,-1,"","-2",
                        VolleyErrorHelper.getMessage(volleyError));
            }
        });

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }
}
