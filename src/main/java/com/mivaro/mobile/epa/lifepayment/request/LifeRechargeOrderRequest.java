package com.mivaro.mobile.epa.lifepayment.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends the life-recharge order detail query and the repay request. Each reply goes to its own
 * callback, and both requests share one network error handler.
 */
public class LifeRechargeOrderRequest extends BaseEpaRequestHelper {

    private OrderCallback queryCallback;
    private OrderCallback repayCallback;

    private Response.Listener<ApiResponse> queryListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            // The query reply is passed on without parsing. If no callback is set, the reply is
            // dropped.
            if (queryCallback != null) {
                queryCallback.onUpdate(response);
            }
        }
    };

    private Response.Listener<ApiResponse> repayListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            // A null reply shows a network toast and returns before the repay callback, so the
            // caller is not told.
            if (null == response) {
                text.CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
                return;
            }

            JSONObject json = response.getJSONObjectData();
            // With no JSON body, the local code "define_error" lets the callback tell this apart
            // from a server code.
            if (null == json) {
                response.setResponseCode("define_error");
                response.setResponseMsg(EPApp.instance.getResources().getString(R.string.networkerror));
            } else {
                try {
                    // Only "0000" fills the data map. The server's orderId is exposed under the
                    // key "orderNo". Other codes pass through with the server's own code and
                    // message.
                    if ("0000".equals(json.getString("responseCode"))) {
                        JSONObject dataJson = json.getJSONObject("responseData");
                        Map<String, String> data = new HashMap<String, String>();
                        // org.json's getJSONObject throws rather than returning null when
                        // responseData is absent, so that case ends in the catch below.
                        if (null != dataJson) {
                            data.put("orderNo", dataJson.getString("orderId"));
                            data.put("orderInfo", dataJson.getString("orderInfo"));
                            response.setData(data);
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure here, including a missing orderId or orderInfo, turns the
                    // code into "define_error". The callback still runs afterwards.
                    response.setResponseCode("define_error");
                    response.setResponseMsg(EPApp.instance.getResources().getString(R.string.jsonerror));
                }
            }

            if (repayCallback != null) {
                repayCallback.onUpdate(response);
            }
        }
    };

    /**
     * Network failures only show a toast and close ProgressDialog2. Neither callback is called.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
            ProgressDialog2.dismissProgress();
        }
    };

    public void setQueryCallback(OrderCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    public void setRepayCallback(OrderCallback repayCallback) {
        this.repayCallback = repayCallback;
    }

    /**
     * The plain "service" field names the call. The partner and order number travel as JSON
     * encrypted with PbeCrypto in "data". repayOrder builds the same shape.
     */
    public void queryOrderDetail(String orderNo) {
        EpaBeanRequest2 orderListRequest;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("service", "chargeOrderDetailQuery"));

        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("partner", "YFB_ANDROID");
        requestMap.put("orderNo", orderNo);
        JSONObject jsonObject = new JSONObject(requestMap);
        String data = jsonObject.toString();
        data = PbeCrypto.encrypt(data);
        nvps.add(new BasicNameValuePair("data", data));

        StringBuilder builder = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, builder,
                "lifeRechargeTwo/chargeOrderDetailQuery.do");

        orderListRequest = new EpaBeanRequest2(url, nvps, queryListener, errorListener);
        text.CommonUtils2.applyUomParams(orderListRequest, "zd", "life", false).send(orderListRequest, this, false);
    }

    public void repayOrder(String orderNo) {
        EpaBeanRequest2 orderListRequest;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("service", "chargeOrderRepay"));

        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("partner", "YFB_ANDROID");
        requestMap.put("orderNo", orderNo);
        JSONObject jsonObject = new JSONObject(requestMap);
        String data = jsonObject.toString();
        data = PbeCrypto.encrypt(data);
        nvps.add(new BasicNameValuePair("data", data));

        StringBuilder builder = new StringBuilder();
        String url = text.CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, builder, "/lifeRechargeTwo/chargeOrderRepay.do");

        orderListRequest = new EpaBeanRequest2(url, nvps, repayListener, errorListener);
        text.CommonUtils2.applyUomParams(orderListRequest, "zd", "life", false).send(orderListRequest, this, false);
    }

    public interface OrderCallback extends UpdateCallback<ApiResponse> {
    }
}
