package com.mivaro.mobile.epa.mobilerecharge.callback;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * Receives the fast-pay query result; the payment SDK defines its type.
 */
public interface FastPayQueryCallback {
    /**
     * 查询结果回调
     * @param fastPayResult 查询结果
     */
    void onQueryResult(PaySdkFPQueryResult fastPayResult);
}
