package com.mivaro.mobile.epa.account.membercenter3;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title:我的贡献值 <br>
 */
public class ContributionResponse extends ApiResponse implements Serializable {

    /**
     * These two fields back the overridden getters below, so callers see only what setProperties
     * stored here.
     */
    private String responseCode;
    private String responseMsg;
    private String totalContributionValue; //总贡献值
    // 贡献值明细
    private List<ContributionDetail> contributionDetails;


    public ContributionResponse(JSONObject resp) {
        super(resp);
    }

    public List<ContributionDetail> getContributionDetails() {
        return contributionDetails;
    }

    public String getTotalContributionValue() {
        return totalContributionValue;
    }

    /**
     * Only the "0000" code stores code, message, total and details. Any other code stores just the
     * message, so getResponseCode() returns null for every code except "0000".
     */
    @Override
    protected void setProperties(JSONObject responseJsonObj) throws JSONException {
        super.setProperties(responseJsonObj);
        if ("0000".equals(CommonUtils2.getJsonStringQuietly(responseJsonObj, "responseCode"))) {
            this.responseCode = CommonUtils2.getJsonStringQuietly(responseJsonObj, "responseCode");
            this.responseMsg = CommonUtils2.getJsonStringQuietly(responseJsonObj, "responseMsg");

            totalContributionValue = CommonUtils2.getJsonStringQuietly(responseJsonObj, "totalContributionValue");
            String countTime = CommonUtils2.getJsonStringQuietly(responseJsonObj, "countTime");
            JSONArray contributionList = CommonUtils2.getJsonArray(responseJsonObj, "contributionDetailList");
            // contributionDetails stays null when the array is absent. An empty array gives an
            // empty list.
            if (contributionList != null) {
                contributionDetails = new ArrayList<ContributionDetail>();
                for (int i = 0; i < contributionList.length(); i++) {
                    // An entry that is not an object throws JSONException out of this method,
                    // leaving the list partly filled.
                    JSONObject contribution = contributionList.getJSONObject(i);

                    ContributionDetail detail = new ContributionDetail();
                    String bussiessTypeCode = CommonUtils2.getJsonStringQuietly(contribution, "bussiessTypeCode");
                    // The lookup keys must match the payload's spelling "bussiess" exactly, or
                    // they find nothing.
                    detail.setBusinessTypeName(CommonUtils2.getJsonStringQuietly(contribution, "bussiessTypeName"));
                    String contributionValue = CommonUtils2.getJsonStringQuietly(contribution, "contributionValue");
                    detail.setContributionPercent(CommonUtils2.getJsonStringQuietly(contribution, "contributionPercent"));
                    contributionDetails.add(detail);
                }
            }
        } else {
            this.responseMsg = CommonUtils2.getJsonStringQuietly(responseJsonObj, "responseMsg");
        }
    }

    @Override
    public String getResponseCode() {
        return responseCode;
    }

    @Override
    public String getResponseMsg() {
        return responseMsg;
    }
}
