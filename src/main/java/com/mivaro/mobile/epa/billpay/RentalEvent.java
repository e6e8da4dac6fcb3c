package com.mivaro.mobile.epa.billpay;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed from one response object; repay entries that are not JSON objects are skipped.
 */
public class RentalEvent implements Serializable {
    private String responseCode;
    private String responseMsg;
    private ArrayList<RepayItem> repayTerms = new ArrayList<>();

    RentalEvent(JSONObject responseData) {
        this.responseCode = GetJsonAttributeUtil.getString(responseData, "responseCode");
        this.responseMsg = GetJsonAttributeUtil.getString(responseData, "responseMsg");
        JSONArray responseDataLatestRepays = GetJsonAttributeUtil.getJSONArray(responseData, "responseData");
        // A missing or empty array leaves repayTerms empty.
        if ((responseDataLatestRepays != null) && (responseDataLatestRepays.length() != 0))
            for (int i = 0; i < responseDataLatestRepays.length(); i++)
                try {
                    this.repayTerms.add(new RepayItem(responseDataLatestRepays.getJSONObject(i)));
                } catch (JSONException e) {
                    // A bad entry is logged and skipped, so repayTerms can be shorter than the
                    // array.
                    e.printStackTrace();
                }
    }

    /**
     * Returns the live list, so callers' changes affect this event.
     */
    public ArrayList<RepayItem> getRepayTerms() {
        return this.repayTerms;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public String getResponseMsg() {
        return this.responseMsg;
    }

    /**
     * Inner class: each item holds a reference to its RentalEvent.
     */
    public class RepayItem implements Serializable {
        private String termAmountSum;
        private String termEndDate;
        private String termUnpaidInterest;
        private String termUnpaidPrincipal;

        RepayItem(JSONObject item) {
            GetJsonAttributeUtil.getString(item, "repayTerm");
            this.termAmountSum = GetJsonAttributeUtil.getString(item, "termAmountSum");
            GetJsonAttributeUtil.getString(item, "termBeginDate");
            this.termEndDate = GetJsonAttributeUtil.getString(item, "termEndDate");
            this.termUnpaidInterest = GetJsonAttributeUtil.getString(item, "termUnpaidInterest");
            this.termUnpaidPrincipal = GetJsonAttributeUtil.getString(item, "termUnpaidPrincipal");
        }

        public String getTermAmountSum() {
            return this.termAmountSum;
        }

        public String getTermEndDate() {
            return this.termEndDate;
        }

        public String getTermUnpaidInterest() {
            return this.termUnpaidInterest;
        }

        public String getTermUnpaidPrincipal() {
            return this.termUnpaidPrincipal;
        }
    }
}
