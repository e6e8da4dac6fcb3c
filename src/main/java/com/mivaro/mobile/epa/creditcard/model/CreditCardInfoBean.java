package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed list of reminder cards from "response.credits". Each parse replaces the list, so after
 * parsing it is never null.
 */
public class CreditCardInfoBean extends EPABean {
    private ArrayList<CreditCardInfo> list;

    public ArrayList<CreditCardInfo> getList() {
        return this.list;
    }

    public void setList(ArrayList<CreditCardInfo> list) {
        this.list = list;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        super.setProperties(json);
        // A fresh empty list is kept when "response" or "credits" is absent.
        this.list = new ArrayList<>();
        if (json.has("response")) {
            JSONObject response = json.getJSONObject("response");
            if (response.has("credits")) {
                JSONArray credits = response.getJSONArray("credits");
                int len = credits.length();
                for (int i = 0; i < len; i++) {
                    // Every array element adds one entry, even one with none of the keys below;
                    // missing keys leave the field null.
                    JSONObject creditsItem = credits.getJSONObject(i);
                    CreditCardInfo creditCardInfo = new CreditCardInfo();
                    if (creditsItem.has("remindId")) {
                        creditCardInfo.remindId = creditsItem.getString("remindId");
                    }
                    if (creditsItem.has("cardNo")) {
                        creditCardInfo.cardNo = creditsItem.getString("cardNo");
                    }
                    if (creditsItem.has("cardHolderName")) {
                        creditCardInfo.cardHolderName = creditsItem.getString("cardHolderName");
                    }
                    if (creditsItem.has("bankName")) {
                        creditCardInfo.bankName = creditsItem.getString("bankName");
                    }
                    if (creditsItem.has("bankCode")) {
                        creditCardInfo.bankCode = creditsItem.getString("bankCode");
                    }
                    if (creditsItem.has("productId")) {
                        creditCardInfo.productId = creditsItem.getString("productId");
                    }
                    if (creditsItem.has("remindDay")) {
                        creditCardInfo.remindDay = creditsItem.getString("remindDay");
                    }
                    if (creditsItem.has("iconUrl")) {
                        creditCardInfo.iconUrl = creditsItem.getString("iconUrl");
                    }
                    // The JSON key is spelled "bankColour" but is stored in bankColor.
                    if (creditsItem.has("bankColour")) {
                        creditCardInfo.bankColor = creditsItem.getString("bankColour");
                    }
                    this.list.add(creditCardInfo);
                }
            }
        }
    }

    public CreditCardInfoBean(JSONObject json) {
        super(json);
    }

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing bean.
     */
    public class CreditCardInfo {
        public String bankName;
        public String bankColor;
        public String bankCode;
        public String cardHolderName;
        public String iconUrl;
        public String productId;
        public String remindDay;
        public String remindId;
        public String cardNo;
    }
}
