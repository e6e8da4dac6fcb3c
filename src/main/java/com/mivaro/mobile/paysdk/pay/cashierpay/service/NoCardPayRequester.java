/*
 * Builds and sends the two network requests of the no-card pay flow. One sends only order
 * identifiers and parses a NoCardResponseInfoBean. The other adds card, channel and identity
 * fields and parses a NoCardBankSuccessBean. Each call creates a fresh BankCardNetHelper and
 * passes the caller's callback straight through.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.service;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankSuccessBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardRcsList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard.BankCardNetHelper;

/**
 * 网络请求
 */
public class NoCardPayRequester {

    protected CashierRequest<NoCardResponseInfoBean> creditResponseRequest;

    protected CashierRequest<NoCardBankSuccessBean> bankSuccessRequest;

    /**
     * orderInfo and noCardInfo must be non-null. name and idNo are sent exactly as given.
     */
    public void requestBankSuccess(OrderInfoBean orderInfo, NoCardRcsList noCardInfo, String name, String idNo, boolean isSign, boolean isCashierType, UpdateCallback<CashierBean> nophoneVerifyCallback) {
        bankSuccessRequest = new BankCardNetHelper<>();
        Bundle params = new Bundle();
        params.putString("payOrderId", orderInfo.getPayOrderId());
        params.putString("orderType", orderInfo.getOrderType());
        params.putStringArray("merchantOrderIds", orderInfo.getMerchantOrderIds());
        params.putString("rcsCode", noCardInfo.getRcsCode());
        params.putString("providerCode", noCardInfo.getProviderCode());
        params.putString("payTypeCode", noCardInfo.getPayTypeCode());
        params.putString("payChannelCode", noCardInfo.getPayChannelCode());
        params.putBoolean("checkSignStatus", isSign);
        params.putString("name", name);
        params.putString("idNo", idNo);
        // idType is always the fixed code "01".
        params.putString("idType", "01");
        params.putString("cardType", noCardInfo.getCardType());
        // cashierType is "1" for the cashier flow and "0" otherwise.
        if (isCashierType) {
            params.putString("cashierType", "1");
        } else {
            params.putString("cashierType", "0");
        }
        // Sent as action 1046; the parsed response goes directly to the caller's callback.
        bankSuccessRequest.requestByAction(params, 1046, nophoneVerifyCallback, NoCardBankSuccessBean.class);
    }

    /**
     * Sends only payOrderId, orderType and merchantOrderIds under action 1045.
     */
    public void requestNoCardResponse(OrderInfoBean orderInfo, UpdateCallback<CashierBean> creditCallback) {
        creditResponseRequest = new BankCardNetHelper<>();
        Bundle params = new Bundle();
        params.putString("payOrderId", orderInfo.getPayOrderId());
        params.putString("orderType", orderInfo.getOrderType());
        params.putStringArray("merchantOrderIds", orderInfo.getMerchantOrderIds());
        creditResponseRequest.requestByAction(params, 1045, creditCallback, NoCardResponseInfoBean.class);
    }
}
