package com.mivaro.mobile.epa.account.net.bill;

import android.os.Bundle;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.model.bill.PhoneBillListInfo;
import com.mivaro.mobile.epa.network.request.NetDataHelper;
import com.mivaro.mobile.epa.network.request.RequestQueueManager;
import com.mivaro.mobile.epa.network.request.ResponseCallback;
import com.mivaro.mobile.epa.network.request.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 话费订单网络访问工具类
 *
 */
public class PhoneBillNetDataHelper extends NetDataHelper {

    ResponseCallback<PhoneBillListInfo> mPhoneBillData;

    private AppConfig2 config = AppConfig2.getInstance();

    /**
     * Process-wide singleton, so only one mPhoneBillData callback is active at a time, and setting
     * a new one replaces the last.
     */
    private static PhoneBillNetDataHelper helper;

    private PhoneBillNetDataHelper() {
    }

    public static synchronized PhoneBillNetDataHelper getInstance() {
        if (null == helper) {
            helper = new PhoneBillNetDataHelper();
        }
        return helper;
    }

    //设置错误回调
    private ErrorListener mPhoneBillError = new PhoneBillErrorListener(this);

    //设置请求响应结果回调
    private Listener<ApiResponse> mPhoneBillListener = new PhoneBillResponseListener(this);

    /**
     * get partner
     */
    private String getPartner() {
        // Comparing two fixed strings always gives false, so the partner is always "EPP_ANDROID".
        return "mainline".equals("pptv") ? "EPPPPTV_ANDROID" : "EPP_ANDROID";
    }

    public void sendPhoneBillRequest(Bundle bundle) {
        // Unlike the bill queries, these parameters are sent in plain form, not encrypted.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "mobile_order_query"));
        params.add(new BasicNameValuePair("partner", getPartner()));// 渠道编号
        // Reads account fields directly, so the account info must already be loaded, or this
        // throws.
        params.add(new BasicNameValuePair("accountNO", EPApp.getInstance().getUserInfo().getAccountNo()));
        params.add(new BasicNameValuePair("cust_no", EPApp.getInstance().getUserInfo().getCustNo()));
        // A key missing from the bundle gives a null value for that parameter.
        params.add(new BasicNameValuePair("pageNum", bundle.getString("pageNum")));// 页码
        params.add(new BasicNameValuePair("currentPage", bundle
                .getString("currentPage")));
        params.add(new BasicNameValuePair("fillAccount", bundle.getString("fillAccount")));
        params.add(new BasicNameValuePair("orderStatus", bundle.getString("orderStatus")));// 状态
        params.add(new BasicNameValuePair("timeArea", bundle.getString("timeArea")));

        // 设置请求地址和已封装的请求参数
        String url = new StringBuffer(AppConfig2.getInstance().chargeBaseUrl)
                .append("waterElecGasCharge.do")
                .toString();
        // 创建请求实体类
        StringRequest req = new StringRequest(url, params, mPhoneBillListener, mPhoneBillError);

        RequestQueueManager.getInstance().addToRequestQueue(req, this);
    }

    public void setPhoneBillData(ResponseCallback<PhoneBillListInfo> mPhoneBillData) {
        this.mPhoneBillData = mPhoneBillData;
    }
}
