package com.mivaro.mobile.epa.creditcard.network;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.config.UrlConfig;
import com.mivaro.mobile.epa.creditcard.model.AddCreditCardBean;
import com.mivaro.mobile.epa.creditcard.model.HistoryDetailBean;
import com.mivaro.mobile.epa.creditcard.model.SupportCardBean;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 信用卡请求Helper
 */
public class CreditCardRequestHelper extends NetDataHelper {

    /**
     * Used only to load the network error text when a response arrives null.
     */
    private Context context;

    public CreditCardRequestHelper(Context context) {
        this.context = context;
    }

    /**
     * Hands the raw response to matchListener without building a bean, so the receiver parses the
     * JSON itself. A null response shows the network toast and skips the callback.
     */
    Response.Listener<EPABean> matchResponseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (null == response) {
                ToastUtil.showMessage(context.getResources().getString(R.string.network_not_normal));
                return;
            }
            if (null != matchListener) matchListener.onUpdate(response);
        }
    };

    /**
     * Parses the JSON data into a SupportCardBean and stores it back with setData before
     * notifying, so the listener gets the parsed bean inside the same response object.
     */
    Response.Listener<EPABean> productResponseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (null == response) {
                ToastUtil.showMessage(context.getResources().getString(R.string.network_not_normal));
                return;
            }
            if (null != productListener && null != response) {
                JSONObject jsonData = response.getJSONObjectData();
                SupportCardBean supportCardBean = new SupportCardBean(jsonData);
                response.setData(supportCardBean);
                productListener.onUpdate(response);
            }
        }
    };

    /**
     * Same pattern as the product listener: the JSON data becomes an AddCreditCardBean set on the
     * response before addCardListener is told.
     */
    Response.Listener<EPABean> addCardResponseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (null == response) {
                ToastUtil.showMessage(context.getResources().getString(R.string.network_not_normal));
                return;
            }
            if (null != addCardListener && null != response) {
                JSONObject jsonData = response.getJSONObjectData();
                AddCreditCardBean card = new AddCreditCardBean(jsonData);
                response.setData(card);
                addCardListener.onUpdate(response);
            }
        }
    };

    /**
     * The JSON data becomes a HistoryDetailBean set on the response before orderDetailListener is
     * told.
     */
    Response.Listener<EPABean> orderDetailResponseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (null == response) {
                ToastUtil.showMessage(context.getResources().getString(R.string.network_not_normal));
                return;
            }
            if (null != orderDetailListener && null != response) {
                JSONObject jsonData = response.getJSONObjectData();
                HistoryDetailBean detailBean = new HistoryDetailBean(jsonData);
                response.setData(detailBean);
                orderDetailListener.onUpdate(response);
            }
        }
    };

    /**
     * queryTradeOrder also routes its response here, so trade order results reach remindListener
     * unparsed.
     */
    Response.Listener<EPABean> remindResponseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (null == response) {
                ToastUtil.showMessage(context.getResources().getString(R.string.network_not_normal));
                return;
            }
            if (null != remindListener) remindListener.onUpdate(response);
        }
    };

    /*----------------- 异常处理 ---------------*/
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // This one error path serves every request in this helper. On a Volley error no result
        // listener is called.
        CommonUtils2.showVolleyError(volleyError);
    }

    /*------------------------- 监听set入口 -------------------------*/
    private NetDataListener<EPABean> matchListener; // 匹配

    /**
     * The response listeners read these fields when the response arrives, so a listener set after
     * sending still gets the result. With a null listener the response is discarded without
     * notice.
     */
    public void setMatchListener(NetDataListener<EPABean> matchListener) {
        this.matchListener = matchListener;
    }

    private NetDataListener<EPABean> productListener; // 支持还款产品列表

    public void setProductListener(NetDataListener<EPABean> productListener) {
        this.productListener = productListener;
    }

    private NetDataListener<EPABean> addCardListener; // 新增卡

    public void setAddCardListener(NetDataListener<EPABean> addCardListener) {
        this.addCardListener = addCardListener;
    }

    private NetDataListener<EPABean> pendingListener; // 代还中的还款单

    public void setPendingListener(NetDataListener<EPABean> pendingListener) {
        this.pendingListener = pendingListener;
    }

    private NetDataListener<EPABean> orderDetailListener; // 历史订单详情

    public void setOrderDetailListener(NetDataListener<EPABean> orderDetailListener) {
        this.orderDetailListener = orderDetailListener;
    }

    private NetDataListener<EPABean> remindListener; // 查询提醒单

    public void setRemindListener(NetDataListener<EPABean> remindListener) {
        this.remindListener = remindListener;
    }

    /*------------------------- 请求 -------------------------*/

    /*----------------- 根据卡号查-支持还的卡 ---------------*/
    public void queryCardMatch(String cardNo) {
        JSONObject queryJson = new JSONObject();
        try {
            queryJson.put("partner", "SN_ANDROID");
            queryJson.put("cardNo", cardNo);
            // A missing session or a session object that is not an ExchangeRmdNumBean throws here.
            // Only accountNo is then left out, and the request is still sent.
            try {

                queryJson.put("accountNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        // The URL is lifeUrl, then the endpoint, then "data=" followed by the encrypted query
        // JSON. All parameters travel in the query string of a GET.
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "myCreditMatchAndCardBin?", CommonUtils2.appendEncrypted(queryJson, CommonUtils2.newBuilderString("data=")));
        LogUtils.d("URL = " + url);
        EpaBeanRequest matchRequest = new EpaBeanRequest(Request.Method.GET, url, null, matchResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(matchRequest, this);

    }

    /*----------------- 根据订单号查-还款单详情 ---------------*/
    public void queryRepayOrder(String orderId) {
        JSONObject queryJson = new JSONObject();
        try {
            queryJson.put("partner", "SN_ANDROID");
            // There is no inner try here. If the session lookup throws, orderNo and payVersion are
            // skipped as well, yet the request still goes out.
            queryJson.put("accountNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            queryJson.put("orderNo", orderId);
            queryJson.put("payVersion", "2");
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "queryRepayOrderDetails?", CommonUtils2.appendEncrypted(queryJson, CommonUtils2.newBuilderString("data=")));
        LogUtils.d("URL = " + url);
        EpaBeanRequest matchRequest = new EpaBeanRequest(Request.Method.GET, url, null, orderDetailResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(matchRequest, this);
    }

    /*----------------- 查交易单 ---------------*/
    public void queryTradeOrder(String orderId) {
        // Uses the ftis transfer service with name/value params encrypted by pbeLocalEncrypt, not
        // the encrypted lifeUrl JSON used by the other queries.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // 填充交易号
        HashMap<String, String> paramMap = CommonUtils2.twoEntryMap("out_order_no", orderId, "partner", "EPP");

        // 加密
        params.add(new BasicNameValuePair("service", "query_trade_order"));
        String tmpParams;
        try {
            String rawParams = EpaCommonUtils.joinParamsRaw(paramMap);
            LogUtils.d("url", rawParams);
            tmpParams = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(rawParams), "UTF-8");
        } catch (Exception e) {
            LogUtils.e(e);
            // If encryption or encoding fails, an empty data value is sent and the request is not
            // cancelled.
            tmpParams = "";
        }
        params.add(new BasicNameValuePair("data", tmpParams));

        String baseUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().ftisUrl, "transferService/transfer.do?");
        // 补全公共参数
        String logonId = "";
        String url = builderUrl(baseUrl, logonId, params);
        LogUtils.e("URL = " + url);

        EpaBeanRequest matchRequest = new EpaBeanRequest(Request.Method.GET, url, null, remindResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(matchRequest, this);
    }

    /*----------------- 查询所有产品 ---------------*/
    public void queryRepayProducts() {
        // Only partner is sent, so the product list request carries no account.
        JSONObject queryJson = new JSONObject();
        try {
            queryJson.put("partner", "SN_ANDROID");
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "repayQueryAllProduct?", CommonUtils2.appendEncrypted(queryJson, CommonUtils2.newBuilderString("data=")));
        LogUtils.d("URL = " + url);
        EpaBeanRequest matchRequest = new EpaBeanRequest(Request.Method.GET, url, null, productResponseListener, this);
        // Queued with the three-argument addToRequestQueue, unlike the other requests in this
        // helper.
        VolleyRequestController.getInstance().addToRequestQueue(matchRequest, this, true);
    }

    /*----------------- 新增/修改/删除提醒单或关联卡 ---------------*/
    public void addOrModifyCard(Bundle bundle) {
        // Missing bundle keys read as null, and JSONObject.put with a null value drops the key, so
        // absent fields are simply not sent. A null bundle throws at the first read, and then only
        // partner is sent.
        JSONObject queryJson = new JSONObject();
        try {
            queryJson.put("partner", "SN_ANDROID");
            queryJson.put("remindId", bundle.getString("remindId"));
            queryJson.put("cardNo", bundle.getString("cardNo"));
            queryJson.put("cardHolderName", bundle.getString("cardHolderName"));
            queryJson.put("bindMobileNum", bundle.getString("bindMobileNum"));
            queryJson.put("remindDay", bundle.getString("remindDay"));
            // This uses get rather than getString, so bankName is put with whatever type the
            // bundle holds.
            queryJson.put("bankName", bundle.get("bankName"));
            queryJson.put("bankCode", bundle.getString("bankCode"));
            queryJson.put("productId", bundle.getString("productId"));
            queryJson.put("isDelete", bundle.getString("isDelete"));

            try {
                // Same as queryCardMatch: without a usable session only accountNo is dropped.
                queryJson.put("accountNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "addOrModifyCredit?", CommonUtils2.appendEncrypted(queryJson, CommonUtils2.newBuilderString("data=")));
        LogUtils.d("URL = " + url);
        EpaBeanRequest matchRequest = new EpaBeanRequest(Request.Method.GET, url, null, addCardResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(matchRequest, this);
    }
}
