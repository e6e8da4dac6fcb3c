package com.mivaro.mobile.epa.account.net.bill;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.network.request.NetDataHelper;
import com.mivaro.mobile.epa.network.request.RequestQueueManager;
import com.mivaro.mobile.epa.network.request.ResponseCallback;
import com.mivaro.mobile.epa.network.request.StringRequest;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * All four queries share one success listener and one error listener, so the callback cannot tell
 * which request a response came from.
 */
public class BillsListNetHelper extends NetDataHelper {

    private Listener<ApiResponse> requestObserver = new BillsResponseListener(this);

    private ErrorListener orderListError = new BillsErrorListener(this);

    ResponseCallback<ApiResponse> callbackListener;

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }

    /**
     * The business fields are URL-encoded, encrypted, and sent as one "data" field, with only
     * "service" left in plain text.
     */
    public void queryScanTradeListBill(String pagerNumber, String payType) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        List<NameValuePair> temp = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("service", "queryScanTradeList"));
        try {
            // If the account info lookup throws, the remaining fields are skipped and the request
            // still goes out with whatever was added.
            temp.add(new BasicNameValuePair("accountNo", EPApp.getInstance().getUserInfo().getAccountNo()));
            temp.add(new BasicNameValuePair("orderSource", payType));
            temp.add(new BasicNameValuePair("currentPage", pagerNumber));
            // The page size is fixed at 20, and "months" is fixed at 1.
            temp.add(new BasicNameValuePair("pageSize", "20"));
            temp.add(new BasicNameValuePair("months", "1"));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        String initialStr = URLEncodedUtils.format(temp, "UTF-8");
        String data = PbeCrypto.encrypt(initialStr);

        params.add(new BasicNameValuePair("data", data));
        String url = AppConfig2.getInstance().tradeBaseUrl + "queryScanTradeList.do";
        StringRequest req = new StringRequest(url, params, requestObserver,
                orderListError);
        Log.i("billnet", req.getUrl());
        RequestQueueManager.getInstance().addToRequestQueue(req, this);
    }

    /**
     * 产品详情
     */

    public void requestAllBillDetail(String mOrderId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        List<NameValuePair> temp = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "queryOrderDetailInfo"));
        try {
            temp.add(new BasicNameValuePair("merchantOrderId", mOrderId));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        Log.i("billnet", "详情url " + mOrderId);
				/* 加密原明文参数 */
        String initialStr = URLEncodedUtils.format(temp, "UTF-8");
        String data = PbeCrypto.encrypt(initialStr);
        params.add(new BasicNameValuePair("data", data));
        String url = AppConfig2.getInstance().orderDetailBaseUrl + "queryOrderDetailInfo.do";
        StringRequest req = new StringRequest(url, params, requestObserver,
                orderListError);
        Log.i("billnet", req.getUrl());
        RequestQueueManager.getInstance().addToRequestQueue(req, this);
    }

    /**
     * 全部账单类表详情
     */
    public void requestShoppingBill(String pagerNumber, String orderStatus,
                                    String yearFlag) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        List<NameValuePair> temp = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "queryTradeOrderList"));
        try {
            temp.add(new BasicNameValuePair("userNo", EPApp.getInstance().getUserInfo().getAccountNo()));
            temp.add(new BasicNameValuePair("productType", orderStatus));
            temp.add(new BasicNameValuePair("seasonFlag", yearFlag));
            temp.add(new BasicNameValuePair("currentPage", pagerNumber));
            temp.add(new BasicNameValuePair("pageSize", "20"));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        String initialStr = URLEncodedUtils.format(temp, "UTF-8");
        String data = PbeCrypto.encrypt(initialStr);
        params.add(new BasicNameValuePair("data", data));
        String url = AppConfig2.getInstance().tradeOrderBaseUrl + "queryTradeOrderList.do";
        StringRequest req = new StringRequest(url, params, requestObserver,
                orderListError);
        Log.i("billnet", "all billList  url " + req.getUrl());
        RequestQueueManager.getInstance().addToRequestQueue(req, this);

    }

    /**
     * 二维码扫码流水详情
     */
    public void requestShoppingBillDetail(String tradeId) {
        // Unlike the other queries, this one sends no "service" field, only the encrypted "data".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        List<NameValuePair> temp = new ArrayList<NameValuePair>();
        try {
            temp.add(new BasicNameValuePair("tradeId", tradeId));

        } catch (Exception e) {
            LogUtils.logException(e);
        }
				/* 加密原明文参数 */
        String initialStr = URLEncodedUtils.format(temp, "UTF-8");
        String data = PbeCrypto.encrypt(initialStr);
        params.add(new BasicNameValuePair("data", data));
        String url = AppConfig2.getInstance().tradeBaseUrl + "queryTradeDetail.do";
        StringRequest req = new StringRequest(url, params, requestObserver,
                orderListError);
        Log.i("billnet", req.getUrl());
        RequestQueueManager.getInstance().addToRequestQueue(req, this);
    }

    public void setCallbackListener(ResponseCallback<ApiResponse> listener) {
        callbackListener = listener;
    }

}
