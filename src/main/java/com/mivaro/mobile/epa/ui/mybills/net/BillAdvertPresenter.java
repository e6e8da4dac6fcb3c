package com.mivaro.mobile.epa.ui.mybills.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.mybills.AdvertData;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the bill page adverts and reports through BillAdvertQueryCallBack. Every outcome
 * reaches the listener only when the listener is not null.
 */
public class BillAdvertPresenter extends BaseEpaRequestHelper {

    public interface BillAdvertQueryCallBack {
        void querySuccess(AdvertData advertData);
        void queryFail(String errorCode, String responseMsg);
    }

    /**
     * A null response or null data gives queryFail("", "no_data"). Code "0000" with data gives
     * querySuccess. Any other code passes on the server's own code and message.
     */
    private void onGetBillAdvertResponse(ApiResponse response, BillAdvertQueryCallBack sListener) {
        if (response == null || response.getJSONObjectData() == null) {
            if (sListener != null) {
                sListener.queryFail("", "no_data");
            }
            return;
        }
        String result = response.getResponseCode();
        if ("0000".equals(result)) {
            if (sListener != null) {
                JSONObject jsonObject = response.getJSONObjectData();
                if(jsonObject!=null){
                    sListener.querySuccess(new AdvertData(jsonObject));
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

    public void sendBillAdvertReq(final BillAdvertQueryCallBack sListener){
        StringBuilder sbUrl = new StringBuilder();
        final String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, sbUrl, "advert/getAdvertNew.do");
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        JSONObject json = new JSONObject();
        try {
            json.put("channel", "1");
            // Both advert types are asked for in one request, as a single comma-separated string.
            json.put("types", "Bill-banner,Bill-dcht");
            json.put("cityCode", "");
        } catch (JSONException e) {

        }

        // This payload is sent as plain JSON under "data", while the trade queries encrypt theirs.
        nvps.add(new BasicNameValuePair("data", json.toString()));
        EpaBeanRequest2 epaReq = new EpaBeanRequest2(url, nvps, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                onGetBillAdvertResponse(response,sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (sListener != null) {
                    // A transport failure reports an empty error code, just as the no-data case
                    // does. Only the message tells them apart.
                    sListener.queryFail("", VolleyErrorHelper2.parseErrorMessage(error));
                }
            }
        });
        CommonUtils2.applyUomParams(epaReq, "zd", "advert", false).addRequest(epaReq,"VolleyRequestController",false);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
