package com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外部签约跳转网络请求
 */
public class SignRedirectRequest<T> extends CashierRequest<T> {

    /**
     * Read once when the class loads, so later changes to baseUrl are not seen here.
     */
    private static final String signUrlBase = UrlConfig.getInstance().baseUrl;

    /**
     * Does nothing; only requestWithErrorListener sends this request.
     */
    @Override
    public void requestByAction(Bundle bundle, int actionId, UpdateCallback<CashierBean> updateCallback, Class<T> responseType) {

    }

    @Override
    public void requestWithErrorListener(Bundle bundle, int actionId, UpdateCallback<CashierBean> updateCallback, Response.ErrorListener errorListener, Class<T> responseType) {
        StringBuilder urlBuffer = new StringBuilder();
        urlBuffer.append(signUrlBase).append("entrustcontract/getSignRedirectUrl.do?");

        // The JSON is built by hand. Every field after the first is preceded by a comma, so the
        // optional merchantOrderIds never leaves a stray comma.
        StringBuilder paramBuffer = new StringBuilder();
        paramBuffer.append("{");
        paramBuffer.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("payOrderId"), "payOrderId"));
        paramBuffer.append(",");
        paramBuffer.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("orderType"), "orderType"));
        paramBuffer.append(",");
        paramBuffer.append(VoiceUtils.buildJsonFieldFromObject(buildNetworkInfo(), "riskCtlInfo"));
        paramBuffer.append(",");
        paramBuffer.append(VoiceUtils.buildJsonFieldFromObject(bundle.getString("installment"), "installment"));
        paramBuffer.append(",");
        //交易平台类型
        paramBuffer.append(VoiceUtils.buildJsonFieldFromObject("02", "platformType"));

        // Each entry is serialized to JSON text first. List.toString() joins them as "[{...},
        // {...}]", and that text is passed to buildJsonField, not buildJsonFieldFromObject. The
        // order is coupons, sales, other combined payments, then the main channel.
        List payModeList = new ArrayList();

        List<VirtualTicketBean> mSelectedCoupons = bundle.getParcelableArrayList("selectedCoupons");
        List<SalesModeBean> mSelectSales = bundle.getParcelableArrayList("salesModeStamp");
        List<EppCombPayInfo> mOtherCombInfo = bundle.getParcelableArrayList("otherCombPayInfo");
        if (mSelectedCoupons != null) {
            for (VirtualTicketBean ticket : mSelectedCoupons) {
                Map map = new HashMap();
                map.put("payMoney", ticket.getBalance());
                map.put("payChannelCode", ticket.getPayChannelCode());
                map.put("payTypeCode", ticket.getPayTypeCode());
                map.put("providerCode", ticket.getProviderCode());
                map.put("rcsCode", ticket.getRcsCode());
                map.put("amount", ticket.getAmount());
                map.put("couponNumber", ticket.getCouponNum());
                payModeList.add(JSON.toJSONString(map));
            }
        }
        if (mSelectSales != null) {
            for (SalesModeBean ticket : mSelectSales) {
                Map map = new HashMap();
                map.put("payMoney", ticket.getOrderSaleAmount());
                map.put("payChannelCode", ticket.getPayChannelCode());
                map.put("payTypeCode", ticket.getPayTypeCode());
                map.put("providerCode", ticket.getProviderCode());
                map.put("rcsCode", ticket.getRcsCode());
                //营销id
                map.put("salesId", ticket.getSalesId());
                map.put("activityCode", ticket.getActivityCode());
                payModeList.add(JSON.toJSONString(map));
            }
        }
        if (mOtherCombInfo != null) {
            for (EppCombPayInfo ticket : mOtherCombInfo) {
                Map map = new HashMap();
                map.put("payMoney", ticket.getAvailableAmount());
                map.put("payChannelCode", ticket.getPayChannelCode());
                map.put("payTypeCode", ticket.getPayTypeCode());
                map.put("providerCode", ticket.getProviderCode());
                map.put("rcsCode", ticket.getRcsCode());
                map.put("activityCode", ticket.getActivityCode());
                payModeList.add(JSON.toJSONString(map));
            }
        }
        // A zero or absent payMoney (getLong defaults to 0) adds no main-channel entry. The
        // quick-auth fields are added only when quickAuthId is non-empty.
        long payAmount = bundle.getLong("payMoney");
        if (payAmount != 0) {
            Map map = new HashMap();
            map.put("rcsCode", bundle.getString("rcsCode"));
            map.put("providerCode", bundle.getString("providerCode"));
            map.put("payTypeCode", bundle.getString("payTypeCode"));
            map.put("payChannelCode", bundle.getString("payChannelCode"));
            map.put("payMoney", bundle.getLong("payMoney"));
            if(!TextUtils.isEmpty(bundle.getString("quickAuthId"))){
                map.put("quickAuthId", bundle.getString("quickAuthId"));
                map.put("bankName", bundle.getString("bankName"));
                map.put("quickAuthType", bundle.getString("quickAuthType"));
            }
            payModeList.add(JSON.toJSONString(map));
        }
        if (bundle.getStringArray("merchantOrderIds") != null) {
            paramBuffer.append(",");
            paramBuffer.append(VoiceUtils.buildJsonFieldFromObject(bundle.getStringArray("merchantOrderIds"), "merchantOrderIds"));
        }
        paramBuffer.append(",");
        paramBuffer.append(VoiceUtils.buildJsonField(payModeList.toString(), "payMode"));
        paramBuffer.append("}");

        String value = paramBuffer.toString();
        LogUtils2.logDebug("PayExternalSignNetHelper", "sendNetRequestWithErrorListener request param:" + value);
        CashierBeanRequest request = null;
        Map<String,String> params = new HashMap<>();
        // The encrypted payload is put into form params by addSymmetryParams, and any exception is
        // only logged.
        try {
            String toEncrypt = SymmetricCrypto.encrypt(value);
            SymmetricCrypto.addSymmetryParams(params, toEncrypt);
            request = new CashierBeanRequest(Request.Method.POST, urlBuffer.toString(), params, createResponseListener(updateCallback, responseType), errorListener);
        } catch (Exception e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, this, false);
    }

    @Override
    public String resolveUrl(Bundle bundle, int actionId, UpdateCallback<CashierBean> updateCallback, Response.ErrorListener errorListener, Class<T> responseType) {
        return null;
    }
}
