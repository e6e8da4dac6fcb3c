package com.mivaro.mobile.epa.ui.mybills.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queries the routing data for one order and returns it as a BillDetail.
 */
public class BillDetailRouterPresenter extends BaseEpaRequestHelper {


    public interface BillRouterQueryCallBack {
        void querySuccess(BillDetail billDetail);
        void queryFail(String errorCode, String responseMsg);
    }

    /**
     * A null response or null data gives queryFail("", "no_data"). On "0000" the listener gets a
     * BillDetail. Any other code passes the server's code and message through.
     */
    private void onGetBillRouterResponse(ApiResponse response, final BillRouterQueryCallBack sListener) {
        if (response == null || response.getJSONObjectData() == null) {
            if (sListener != null) {
                sListener.queryFail("", "no_data");
            }
            return;
        }
        String result = response.getResponseCode();
        if ("0000".equals(result)) {
            if (sListener != null) {
                JSONObject jsonData = response.getJSONObjectData();
                if(jsonData!=null){
                    // The whole data object goes to the BillDetail constructor, which does all the
                    // parsing.
                    BillDetail fd = new BillDetail(jsonData);
                    sListener.querySuccess(fd);
                }else{
                    sListener.queryFail("", "no_data");
                }
            }
        } else {
            if (sListener != null) {
                sListener.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    public void sendQueryBillRouterReq(String orderId, String merOrderNo, final BillRouterQueryCallBack sListener ){
        StringBuilder sbUrl = new StringBuilder();
        final String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, sbUrl, "order/queryOrderRoutingGateway");
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        JSONObject json = new JSONObject();
        try {
            json.put("orderId",orderId);
            json.put("merOrderNo", merOrderNo);
        } catch (JSONException e) {

        }
        // The order identifiers are encrypted with PbeCrypto before they are sent under "data".
        nvps.add(new BasicNameValuePair("data", PbeCrypto.encrypt(json.toString())));
        EpaBeanRequest2 epaReq = new EpaBeanRequest2(url, nvps, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                onGetBillRouterResponse(response,sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (sListener != null) {
                    // A transport failure reports an empty error code. Only the message separates
                    // it from "no_data".
                    sListener.queryFail("", VolleyErrorHelper2.parseErrorMessage(error));
                }
            }
        });
        // Tagged "detail", where the list and detail queries in BillCommonPresenter use "lb".
        CommonUtils2.applyUomParams(epaReq, "zd", "detail", false).addRequest(epaReq, "VolleyRequestController", false);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
