package com.mivaro.mobile.epa.bankcard.model;

import org.json.JSONObject;

public class BankLimitInfo {
    public String bankCode;
    public String bankNameCn;
    public String iconUrl;
    public String transactionLimit;
    public String dayLimit;
    public boolean enabled;

    /**
     * Only bankCode is set. The other fields stay null and enabled stays false.
     */
    public BankLimitInfo(String code) {
        this.bankCode = code;
    }

    /**
     * bankCode is always empty here, since no key is read for it. Any exception is swallowed,
     * leaving the remaining fields null. Limits are kept as the server's strings.
     */
    public BankLimitInfo(JSONObject json) {
        bankCode = "";
        try {
            if (json.has("bankNameCn")) {
                bankNameCn = json.getString("bankNameCn");
            }

            if (json.has("iconUrl")) {
                iconUrl = json.getString("iconUrl");
            }

            if (json.has("transactionLimit")) {
                transactionLimit = json.getString("transactionLimit");
            }
            if (json.has("dayLimit")) {
                dayLimit = json.getString("dayLimit");
            }
        } catch (Exception jsonE) {

        }
    }
}
