package com.mivaro.mobile.epa.creditcard.network;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.creditcard.config.UrlConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 还款请求类
 */
public class RepayNetHelper extends NetDataHelper {
    private Context context;

    public RepayNetHelper(Context context) {
        this.context = context;
    }

    NetDataListener<EPABean> repayListener; // 还款

    public void setRepayListener(NetDataListener<EPABean> repayListener) {
        this.repayListener = repayListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        CommonUtils2.showVolleyError(volleyError);
    }

    // 创建还款单
    public void createRepayOrder(Bundle bundle, Response.Listener<EPABean> responseListener) {
        // The caller supplies the response listener, so handling a null response is up to it.
        // Volley errors still go to onErrorResponse.
        JSONObject queryJson = new JSONObject();
        try {
            queryJson.put("partner", "SN_ANDROID");
            queryJson.put("remindId", bundle.getString("remindId"));
            queryJson.put("productId", bundle.getString("productId"));
            queryJson.put("cardNo", bundle.getString("cardNo"));
            queryJson.put("cardHolderName", bundle.getString("cardHolderName"));
            queryJson.put("repayAmount", bundle.getString("repayAmount"));
            queryJson.put("remindDay", bundle.getString("remindDay"));
            queryJson.put("channel", bundle.getString("channel"));
            // If the session lookup throws here, accountNo and every later field (payVersion,
            // name, cardNoSource, handingFee) are skipped. The order request is still sent.
            queryJson.put("accountNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            queryJson.put("payVersion", "2");
            queryJson.put("name", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
            queryJson.put("cardNoSource", bundle.getString("cardNoSource"));
            queryJson.put("handingFee", bundle.getString("handingFee"));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "repayCreateOrder?", CommonUtils2.appendEncrypted(queryJson, CommonUtils2.newBuilderString("data=")));
        LogUtils.d("URL = " + url);
        EpaBeanRequest matchRequest = new EpaBeanRequest(Request.Method.GET, url, null, responseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(matchRequest, this);
    }

    // 查询还款模板（交易栏位）
    public void queryRepayTemplate(String bankCode, NetDataListener<EPABean> listener) {
        // The listener is kept in a single field. A second call before the first response replaces
        // it, and both responses then reach the newer listener.
        this.templateListener = listener;
        HashMap<String, String> templateMap = CommonUtils2.singleEntryMap("bankCode", bankCode);
        // Only bankCode is sent, with no partner or accountNo, unlike the other lifeUrl requests.
        JSONObject json = new JSONObject(templateMap);

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "getRepayTransactionTemplate?", CommonUtils2.appendEncrypted(json, CommonUtils2.newBuilderString("data=")));
        LogUtils.d("URL = " + url);
        EpaBeanRequest matchRequest = new EpaBeanRequest(Request.Method.GET, url, null, templateResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(matchRequest, this);

    }

    NetDataListener<EPABean> templateListener;

    Response.Listener<EPABean> templateResponseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            // Null responses are dropped without a toast.
            if (null != response && null != templateListener) templateListener.onUpdate(response);
        }
    };


}
