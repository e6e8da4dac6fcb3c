package com.mivaro.mobile.epa.transfer2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Transfer queries and payments. Each kind of request reports to its own callback, which must be
 * set before its response arrives or the listener throws.
 */
public class TransferRequest extends BaseEpaRequestHelper {

    /**
     * Field initialisers run before the constructor body, so baseUrl is ready for the
     * service-style requests below.
     */
    private String baseUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),EndpointConfig.getInstance().ftisBaseUrl, "transferService/transfer.do?");

    private UpdateCallback<ApiResponse> detailCallback;
    private UpdateCallback<ApiResponse> payCallback;
    private UpdateCallback<ApiResponse> queryCallback;
    private UpdateCallback<ApiResponse> feeCallback;

    public TransferRequest() {
        // tradeUrl is final and assigned only here. Only queryFee uses it.
        StringBuilder builder = CommonUtils2.appendTwoAndStartNew(new StringBuilder(), EndpointConfig.getInstance().ftisBaseUrl, "transferService/transferToCardDetail.do?");
        tradeUrl = CommonUtils2.appendServerPath(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, builder, "life/feeChangeRenewSdkPay?");
    }

    public void setDetailCallback(UpdateCallback<ApiResponse> detailCallback) {
        this.detailCallback = detailCallback;
    }

    public void setFeeCallback(UpdateCallback<ApiResponse> feeCallback) {
        this.feeCallback = feeCallback;
    }

    public void setQueryCallback(UpdateCallback<ApiResponse> queryCallback) {
        this.queryCallback = queryCallback;
    }

    public void setPayCallback(UpdateCallback<ApiResponse> payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * 查询转账订单详情
     *
     * @param orderNo
     */
    public void queryOrderDetail(String orderNo){
        // Sent as GET lifeUrl + "queryTransferOrderDetail?data=..." with payVersion "2". A failed
        // put is ignored.
        JSONObject params = new JSONObject();
        try {
            params.put("orderNo", orderNo);
            params.put("payVersion","2");
        } catch (Exception e) {
        }
        String paramsString = CommonUtils2.appendJsonData(params, CommonUtils2.newStringBuilder("data="));
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(),EndpointConfig.getInstance().lifeUrl, "queryTransferOrderDetail?",paramsString);
        String logUrl = "URL = " + url;
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET,url , null, detailListener, this);
        CommonUtils2.applyUomParams(request,"zd","zz",false).sendRequest(request, this, false);
    }

    /**
     * 订单详情查询
     */
    Response.Listener<ApiResponse> detailListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // Shared by queryOrderDetail and queryTransferDetail, so both results reach
            // detailCallback.
            ProgressDialogManager.getInstance().dismissProgress();
            detailCallback.onUpdate(response);
        }
    };

    public void queryTransferDetail(String orderId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        //拼装data
        Map<String, String> data = new HashMap<String, String>();
        // The current random-pass info must be an ExchangeRmdNumBean. A null or a different type
        // throws here, before any request is sent.
        RandomPassInfo passInfo = RandomPassManager.getCurrentInfo();
        ExchangeRmdNumBean rmdNumBean = (ExchangeRmdNumBean) passInfo;
        data.put("accountNo", rmdNumBean.getAccountNo());
        data.put("orderId", orderId);
        data.put("partner", "SN_ANDROID");
        data.put("payVersion","2");
        // The service name selects the operation on baseUrl. The data parameter carries the
        // encrypted map.
        params.add(new BasicNameValuePair("service", "transfer_detail_query"));
        params.add(new BasicNameValuePair("data", builderPBEParam(data)));
        String url = builderUrl(baseUrl, "", params);
        String logUrl = "URL = " + url;
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null, detailListener, this);
        RequestManager.getInstance().sendRequest(request, this, false);
    }


    /**
     * 查询交易详情
     */
    Response.Listener<ApiResponse> queryListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            ProgressDialogManager.getInstance().dismissProgress();
            queryCallback.onUpdate(response);
        }
    };

    public void queryTradeOrder(String orderNo) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        //拼装data
        Map<String, String> data = CommonUtils2.newHashMap("out_order_no",
                orderNo,
                "partner",
                "EPP");
        // Uses out_order_no with partner "EPP", unlike the "SN_ANDROID" partner in the transfer
        // calls.
        params.add(new BasicNameValuePair("service", "query_trade_order"));
        params.add(new BasicNameValuePair("data", builderPBEParam(data)));
        String url = builderUrl(baseUrl, "", params);
        String logUrl = "URL = " + url;
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null, queryListener, this);
        RequestManager.getInstance().sendRequest(request, this, false);
    }

    Response.Listener<ApiResponse> payListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            ProgressDialogManager.getInstance().dismissProgress();
            payCallback.onUpdate(response);

        }
    };

    /**
     * 发起二次支付
     *
     * @param orderNo
     */
    public void payTwice(String orderNo) {
        JSONObject params = new JSONObject();
        try {
            // Any failure here, including missing pass info, is swallowed. The request still goes
            // out with whatever fields were put before the failure.
            RandomPassInfo info = RandomPassManager.getCurrentInfo();
            ExchangeRmdNumBean rmdNumBean = (ExchangeRmdNumBean) info;
            params.put("userNo", rmdNumBean.getAccountNo());
            params.put("orderNo", orderNo);
            params.put("partner", "SN_ANDROID");
            params.put("payVersion","2");
        } catch (Exception e) {
        }
        String paramsString = CommonUtils2.appendJsonData(params, CommonUtils2.newStringBuilder("data="));
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(),EndpointConfig.getInstance().lifeUrl, "transferTwiceSdkPay?",paramsString);

        String urlLog = "URL = " + url;
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null, payListener, this);
        CommonUtils2.applyUomParams(request,"zd","zz",false).sendRequest(request, this, false);
    }



    /***
     *查询费用
     */
    private final String tradeUrl;

    Response.Listener<ApiResponse> feeListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            ProgressDialogManager.getInstance().dismissProgress();
            feeCallback.onUpdate(response);
        }
    };

    /**
     * Unlike the baseUrl calls, this has no service parameter. The map goes through
     * builderJsonPBEParam and is sent to tradeUrl.
     */
    public void queryFee(String userNo, String orderNo){
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        Map<String, String> data = CommonUtils2.newHashMap("userNo",
                userNo,
                "orderNo",
                orderNo);

        params.add(new BasicNameValuePair("data", builderJsonPBEParam(data)));
        String url = builderUrl(tradeUrl, "", params);
        String urlLogFee = "URL = " + url;
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null, feeListener, this);
        CommonUtils2.applyUomParams(request,"zd","zz",false).sendRequest(request, this, false);
    }


}
