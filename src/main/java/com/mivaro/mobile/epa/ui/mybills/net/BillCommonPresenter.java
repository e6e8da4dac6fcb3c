package com.mivaro.mobile.epa.ui.mybills.net;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.model.bill.ShoppingBillListModelNew;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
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
 * Trade order queries for the bill screens. List and detail results go to their callbacks. The
 * type list result is only saved to preferences.
 */
public class BillCommonPresenter extends BaseEpaRequestHelper {

    public interface BillListQueryCallBack {
        void querySuccess(ShoppingBillListModelNew model);
        void queryFail(String errorCode, String responseMsg);
    }

    public interface BillDetailQueryCallBack {
        void querySuccess(ApiResponse response);
        void queryFail(String errorCode, String responseMsg);
    }

    /**
     * Follows the same outcome rules as the other presenters. On "0000" with data, the listener
     * gets a model built from that data. On any other code, the server's code and message are
     * passed through.
     */
    private void onGetBillListResponse(ApiResponse response, BillListQueryCallBack sListener) {
        if (response == null) {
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
                    ShoppingBillListModelNew model = new ShoppingBillListModelNew();
                    model.setJson(jsonObject);
                    // The cache flag is copied so the listener can tell a cached reply from a
                    // fresh one.
                    model.setIsCache(response.isCacheData());
                    sListener.querySuccess(model);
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

    /**
     * Unlike the list handler, success hands over the whole ApiResponse and leaves parsing to the
     * caller.
     */
    private void onGetBillDetailResponse(ApiResponse response, BillDetailQueryCallBack sListener) {
        if (response == null || response.getJSONObjectData() == null) {
            if (sListener != null) {
                sListener.queryFail("", "no_data");
            }
            return;
        }
        String result = response.getResponseCode();
        if ("0000".equals(result)) {
            if (sListener != null) {
                sListener.querySuccess(response);
            }
        } else {
            if (sListener != null) {
                sListener.queryFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    /**
     * There is no callback and failures are ignored. On a null reply or a non-"0000" code, the
     * saved preference values are left unchanged.
     */
    private void onGetBillTypeListResponse(ApiResponse response){
        if (response == null || response.getJSONObjectData() == null) {
            return;
        }
        String result = response.getResponseCode();
        if ("0000".equals(result)) {
            JSONObject jsonObjectData = response.getJSONObjectData();
            if(jsonObjectData!=null){// 将 queryTradeOrderTypeList 接口返回的结果保存起来
                // Skips a key that is missing or holds JSON null, so such a reply never overwrites
                // the saved value.
                if (jsonObjectData.has("responseResult") && (!jsonObjectData.isNull("responseResult"))) {
                    String classifyJson = jsonObjectData.optString("responseResult");
                    // An empty string is not written either, so an empty reply never clears the
                    // saved type list.
                    if (!TextUtils.isEmpty(classifyJson)) {// 保存到偏好设置
                        PreferenceUtil.putString(EPApp.instance, "billd_classify_json_key", classifyJson);
                    }
                }
                // 将类型对应的状态描述 保存起来
                if (jsonObjectData.has("orderStatusList") && (!jsonObjectData.isNull("orderStatusList"))) {
                    // Saved independently of the type list. One key can be updated while the other
                    // keeps an older value.
                    String statusJson = jsonObjectData.optString("orderStatusList");
                    if (!TextUtils.isEmpty(statusJson)) {// 保存到偏好设置
                        PreferenceUtil.putString(EPApp.instance, "bills_status_json_key", statusJson);
                    }
                }
            }
        }
    }

    /**
     * Every filter goes out as a string. queryType is sent as orderStatus, and the page size is
     * fixed at 20.
     */
    public void sendQueryBillListReq(String pageNo, String productType, String queryType,String minAmount,String maxAmount,String orderStartTime,String orderEndTime, final BillListQueryCallBack sListener){
        StringBuilder sbUrl = new StringBuilder();
        final String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, sbUrl, "order/queryTradeOrderListWithoutCount");
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        JSONObject json = new JSONObject();
        try {
            json.put("productType", productType);
            json.put("pageNo", pageNo);
            json.put("pageSize", "20");
            json.put("orderStatus", queryType);
            json.put("minAmount",minAmount);
            json.put("maxAmount",maxAmount);
            json.put("orderStartTime",orderStartTime);
            // A null filter value is left out of the payload, because JSONObject.put with a null
            // value removes the key.
            json.put("orderEndTime",orderEndTime);
        } catch (JSONException e) {

        }
        // The payload is encrypted with PbeCrypto before it is sent under "data".
        nvps.add(new BasicNameValuePair("data", PbeCrypto.encrypt(json.toString())));
        EpaBeanRequest2 epaReq = new EpaBeanRequest2(url, nvps, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                onGetBillListResponse(response,sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (sListener != null) {
                    sListener.queryFail("", VolleyErrorHelper2.parseErrorMessage(error));
                }
            }
        });
        CommonUtils2.applyUomParams(epaReq, "zd", "lb", false).addRequest(epaReq,"VolleyRequestController",false);
    }

    public void sendQueryBillDetailReq(String orderId, String merOrderNo,final BillDetailQueryCallBack sListener ){
        StringBuilder sbUrl = new StringBuilder();
        final String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, sbUrl, "order/queryTradeOrderDetail");
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        JSONObject json = new JSONObject();
        try {
            json.put("merOrderNo", merOrderNo);
            json.put("orderId", orderId);
        } catch (JSONException e) {

        }
        nvps.add(new BasicNameValuePair("data", PbeCrypto.encrypt(json.toString())));
        EpaBeanRequest2 epaReq = new EpaBeanRequest2(url, nvps, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                onGetBillDetailResponse(response,sListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (sListener != null) {
                    sListener.queryFail("", VolleyErrorHelper2.parseErrorMessage(error));
                }
            }
        });
        CommonUtils2.applyUomParams(epaReq, "zd", "lb", false).addRequest(epaReq, "VolleyRequestController", false);
    }

    /**
     * Fire and forget: network errors are dropped and no caller is told of the result.
     */
    public void sendBillTypeListReq(){
        StringBuilder sbUrl = new StringBuilder();
        final String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, sbUrl, "order/queryTradeOrderTypeList");
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        EpaBeanRequest2 epaReq = new EpaBeanRequest2(url, nvps, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                onGetBillTypeListResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        CommonUtils2.applyUomParams(epaReq, "zd", "lb", false).addRequest(epaReq, "VolleyRequestController", false);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
