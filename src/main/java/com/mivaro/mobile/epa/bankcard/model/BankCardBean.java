package com.mivaro.mobile.epa.bankcard.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardBean extends EPABean implements Serializable {
    public boolean hasCvv2;
    public boolean hasCellPhone;
    public boolean hasExpirationYear;
    public String bankCardName;
    public String cardNo;
    public String cardType;
    public String bankCode;//银行标识
    public String bankName;
    public String bankIconPath;
    public String payChannelCode;
    public String payTypeCode;
    public String providerCode;
    public String rcsCode;
    public String dealUrl;
    public String dealName;

    public BankCardBean(JSONObject json) {
        super(json);
    }

    /**
     * Each key read with getString is required, so a missing cardType, bankIconPath, bankName,
     * rcsCode, payChannelCode, payTypeCode, providerCode or bankCardName throws JSONException.
     */
    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        super.setProperties(json);
        cardType = json.getString("cardType");
        bankIconPath = json.getString("bankIconPath");
        bankName = json.getString("bankName");
        rcsCode = json.getString("rcsCode");
        JSONObject viewInfoJson;
        JSONObject dealJson;
        // Each flag is true when its key exists in viewInfo, whatever the value. Without viewInfo
        // all three stay false.
        if (json.has("viewInfo")) {
            viewInfoJson = json.getJSONObject("viewInfo");
            this.hasCvv2 = viewInfoJson.has("CVV2");
            this.hasCellPhone = viewInfoJson.has("cellPhone");
            this.hasExpirationYear = viewInfoJson.has("expirationYear");
            viewInfoJson.has("fullName");
            viewInfoJson.has("credentials");
        }
        // When dealInfo is present, both dealName and dealURL are required inside it. Without it,
        // dealUrl stays null.
        if (json.has("dealInfo")) {
            dealJson = json.getJSONObject("dealInfo");
            this.dealName = dealJson.getString("dealName");
            this.dealUrl = dealJson.getString("dealURL");
        }
        payChannelCode = json.getString("payChannelCode");
        payTypeCode = json.getString("payTypeCode");
        providerCode = json.getString("providerCode");
        bankCardName = json.getString("bankCardName");
        cardType = json.getString("cardType");
        bankCode = json.optString("bankCode");
        json.optString("hasBindQuickpay");
    }
}
