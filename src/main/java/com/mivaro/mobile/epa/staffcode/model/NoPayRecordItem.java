package com.mivaro.mobile.epa.staffcode.model;

import org.json.JSONObject;

/**
 * One staff code payment that is still unpaid: where, how much (yuan, as text) and when.
 */
public class NoPayRecordItem {

    private final String merchantName;
    private final String amount;
    private final String tradeTime;

    public NoPayRecordItem(JSONObject jso) {
        merchantName = jso.optString("merchantName");
        amount = jso.optString("amount");
        tradeTime = jso.optString("tradeTime");
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getAmount() {
        return amount;
    }

    public String getTradeTime() {
        return tradeTime;
    }
}
