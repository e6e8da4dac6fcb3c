package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONObject;

/**
 * The bank of the credit card being added.
 */
public class BankCardInfo {
    public String bankName;
    public String bankCode;
    public String iconUrl;
    public String prdId;

    public BankCardInfo() {
    }

    /**
     * From a matched product: bankName, bankCode, iconUrl, productId.
     */
    public BankCardInfo(JSONObject json) {
        bankName = EpaCommonUtils.getJsonString(json, "bankName");
        bankCode = EpaCommonUtils.getJsonString(json, "bankCode");
        iconUrl = EpaCommonUtils.getJsonString(json, "iconUrl");
        prdId = EpaCommonUtils.getJsonString(json, "productId");
    }
}
