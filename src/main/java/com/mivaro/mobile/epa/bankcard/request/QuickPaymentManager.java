package com.mivaro.mobile.epa.bankcard.request;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import java.util.HashMap;

/**
 * The banks that support quick payment, with their limits.
 */
public class QuickPaymentManager {

    public interface QuickPaymentCallback {
        /**
         * @param bean the reply, whatever its code
         */
        void onSuccess(NetworkBean bean);

        void onError(String errorCode, String errorMessage);
    }

    /**
     * @param cardType     CREDIT_QUICKPAYMENT or DEBIT_QUICKPAYMENT
     * @param businessType the business the card is added for
     */
    public void queryBankList(String cardType, String businessType, final QuickPaymentCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cardType", cardType);
        params.put("businessType", businessType == null ? "" : businessType);
        TradeRequest.post("queryBankList.do", params, this, new TradeRequest.Reply() {
            @Override
            public void onReply(NetworkBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onError(String message) {
                callback.onError("", message);
            }
        });
    }
}
