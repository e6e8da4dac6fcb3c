package com.mivaro.mobile.epa.transfermanager.net.transfer;

import text.CommonUtils2;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;
import com.mivaro.mobile.epa.transfermanager.net.TransferBaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @see 转账相关查询请求
 */
public class TransferQueryRequest extends TransferBaseRequest {

    /**
     * Each listener must be set before its matching query runs, because the response handlers call
     * it without a null check.
     */
    private NetDataListener<EPABean> detailListener;

    private NetDataListener<EPABean> pageListener;

    private NetDataListener<EPABean> tradeOrderListener;

    private NetDataListener<EPABean> payListener;

    /**
     * baseUrl is fixed when the object is built and ends with "?", so buildUrl can append
     * "service=...&data=..." directly.
     */
    private String baseUrl = CommonUtils2.appendTwoToString(new StringBuilder(), UrlConfig.getInstance().baseUrl,
            "transferService/transfer.do?");

    public TransferQueryRequest() {
        String baseNewUrl = UrlConfig.getInstance().baseUrl + "transferService/transferToCardDetail.do?";
    }

    public void setDetailListener(NetDataListener<EPABean> listener) {
        this.detailListener = listener;
    }

    public void setPageListener(NetDataListener<EPABean> listener) {
        this.pageListener = listener;
    }

    public void setTradeOrderListener(NetDataListener<EPABean> listener) {
        this.tradeOrderListener = listener;
    }

    public void setPayListener(NetDataListener<EPABean> payListener) {
        this.payListener = payListener;
    }

    /**
     * 列表查询服务
     *
     * @param cardNo     卡号
     * @param pageNumber 分页标识
     */
    public void queryTransferList(String cardNo, String pageNumber) {
        // Here the data value is plain JSON, not encrypted. Pages hold 10 rows, pageNumber is sent
        // as currentPage, and timeType and status go out as "".
        JSONObject reqObj = new JSONObject();
        try {
            // If there is no current info, the exception is only logged and the request is still
            // sent with whatever fields were already set.
            ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            reqObj.put("accountNo", exchangeRmdNumBean.getAccountNo());
            reqObj.put("partner", "SN_ANDROID");
            reqObj.put("timeType", "");
            reqObj.put("currentPage", pageNumber);
            reqObj.put("status", "");
            reqObj.put("cardNo", cardNo);
            reqObj.put("pageSize", "10");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String dataParam = CommonUtils2.appendJsonToString(reqObj, CommonUtils2.newBuilderString("data="));
        String fullURL = CommonUtils2.appendThreeToString(new StringBuilder(), UrlConfig.getInstance().baseUrl,
                "queryTransferOrderPageList?", dataParam);
        LogUtils.d("URL = " + fullURL);
        // Failures go to errorListener instead of the default handler, so pageListener gets
        // onUpdate(null) for them too.
        EpaBeanRequest queryRequest = new EpaBeanRequest(Request.Method.GET, fullURL, null, pageResponseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(queryRequest, this);
    }

    /**
     * 查询转账详情
     *
     * @param orderNo 订单号
     */
    public void queryTransferDetail(String orderNo) {
        List<NameValuePair> queryParams = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // This call is outside any try, so a missing current info throws to the caller before any
        // request is queued.
        ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        params.put("accountNo", exchangeRmdNumBean.getAccountNo());
        params.put("orderId", orderNo);
        params.put("partner", "SN_ANDROID");
        params.put("payVersion", "2");
        queryParams.add(new BasicNameValuePair("service", "transfer_detail_query"));
        // If encryption fails, encryptParams returns "" and the request is sent with an empty data
        // value.
        queryParams.add(new BasicNameValuePair("data", encryptParams(params)));
        // The empty requestUrl makes the URL baseUrl followed directly by the encoded pairs.
        String url = buildUrl(baseUrl, "", queryParams);
        LogUtils.d("URL = " + url);
        EpaBeanRequest queryRequest = new EpaBeanRequest(Request.Method.GET, url, null, detailResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(queryRequest, this);
    }

    /**
     * 交易订单查询
     *
     * @param orderNo 订单号
     */
    public void queryTradeOrder(String orderNo) {
        List<NameValuePair> queryParams = new ArrayList<>();
        Map<String, String> params = CommonUtils2.twoEntryMap("out_order_no", orderNo, "partner", "EPP");
        queryParams.add(new BasicNameValuePair("service", "query_trade_order"));
        queryParams.add(new BasicNameValuePair("data", encryptParams(params)));
        String url = buildUrl(baseUrl, "", queryParams);
        LogUtils.e("URL = " + url);
        EpaBeanRequest queryRequest = new EpaBeanRequest(Request.Method.GET, url, null, tradeOrderResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(queryRequest, this);
    }

    /**
     * 转账二次SDK支付请求
     *
     * @param orderNo 订单号
     */
    public void transferTwiceSdkPay(String orderNo) {
        JSONObject reqObj = new JSONObject();
        try {
            ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            // For this service the account number is sent under "userNo", not "accountNo".
            reqObj.put("userNo", exchangeRmdNumBean.getAccountNo());
            reqObj.put("orderNo", orderNo);
            reqObj.put("partner", "SN_ANDROID");
            reqObj.put("payVersion", "2");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String dataParam = CommonUtils2.appendJsonToString(reqObj, CommonUtils2.newBuilderString("data="));
        String fullURL = CommonUtils2.appendThreeToString(new StringBuilder(), UrlConfig.getInstance().baseUrl,
                "transferTwiceSdkPay?", dataParam);
        LogUtils.d("URL = " + fullURL);
        EpaBeanRequest queryRequest = new EpaBeanRequest(Request.Method.GET, fullURL, null, payResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(queryRequest, this);
    }

    /**
     * 获取转账订单详情
     *
     * @param orderNo 订单号
     */
    public void queryOrderDetail(String orderNo) {
        // Only the order number and payVersion are sent, with no account or partner.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("orderNo", orderNo);
            reqObj.put("payVersion", "2");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String dataParam = CommonUtils2.appendJsonToString(reqObj, CommonUtils2.newBuilderString("data="));
        String fullURL = CommonUtils2.appendThreeToString(new StringBuilder(), UrlConfig.getInstance().baseUrl,
                "queryTransferOrderDetail?", dataParam);
        LogUtils.d("URL = " + fullURL);
        // This shares detailResponseListener with queryTransferDetail, so both results arrive at
        // detailListener.
        EpaBeanRequest queryRequest = new EpaBeanRequest(Request.Method.GET, fullURL, null, detailResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(queryRequest, this);
    }
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
            // Unlike the other handlers, this one does not close the progress dialog.
            TransferQueryRequest.this.pageListener.onUpdate(null);
        }
    };
    private Response.Listener<EPABean> pageResponseListener = new Response.Listener() {
        @Override
        public void onResponse(Object response) {
            EPABean epaBean = (EPABean) response;
            // Both branches pass the bean through unchanged. Null reaches pageListener the same
            // way it does from errorListener.
            if (epaBean == null) {
                TransferQueryRequest.this.pageListener.onUpdate(null);
            } else {
                TransferQueryRequest.this.pageListener.onUpdate(epaBean);
            }
        }
    };
    Response.Listener<EPABean> detailResponseListener = new Response.Listener() {
        @Override
        public void onResponse(Object response) {
            EPABean ePABean = (EPABean) response;
            // The dialog is closed before the listener runs, so a listener that opens a new dialog
            // is not affected.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            TransferQueryRequest.this.detailListener.onUpdate(ePABean);
        }
    };
    Response.Listener<EPABean> payResponseListener = new Response.Listener() {
        @Override
        public void onResponse(Object response) {
            EPABean ePABean = (EPABean) response;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            TransferQueryRequest.this.payListener.onUpdate(ePABean);
        }
    };
    Response.Listener<EPABean> tradeOrderResponseListener = new Response.Listener() {
        @Override
        public void onResponse(Object response) {
            EPABean ePABean = (EPABean) response;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            TransferQueryRequest.this.tradeOrderListener.onUpdate(ePABean);
        }
    };

}
