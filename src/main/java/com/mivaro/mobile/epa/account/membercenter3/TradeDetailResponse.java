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
 * Title:消费明细 <br>
 */
public class TradeDetailResponse extends ApiResponse implements Serializable {

    /**
     * These two fields back the overridden getters and setters below, so callers see only what
     * setProperties stored or a setter replaced.
     */
    private String responseCode;
    private String responseMsg;

    private List<TradeMonthGroup> tradeGroups;

    public TradeDetailResponse(JSONObject resp) {
        super(resp);
    }

    public List<TradeMonthGroup> getTradeGroups() {
        return tradeGroups;
    }

    /**
     * Only the "0000" code stores code and groups, and then responseMsg stays null. Any other code
     * stores just the message, leaving responseCode null.
     */
    @Override
    protected void setProperties(JSONObject responseJsonObj) throws JSONException {
        super.setProperties(responseJsonObj);
        if ("0000".equals(CommonUtils2.getJsonStringQuietly(responseJsonObj, "responseCode"))) {
            this.responseCode = CommonUtils2.getJsonStringQuietly(responseJsonObj, "responseCode");
            String totalNums = CommonUtils2.getJsonStringQuietly(responseJsonObj, "totalNums");
            String totalPages = CommonUtils2.getJsonStringQuietly(responseJsonObj, "totalPages");
            String currPage = CommonUtils2.getJsonStringQuietly(responseJsonObj, "currPage");
            JSONArray tradeDetailList = CommonUtils2.getJsonArray(responseJsonObj, "tradeDetailList");
            // tradeGroups stays null when the list is missing or empty, not an empty list.
            if (null != tradeDetailList && tradeDetailList.length() > 0) {
                tradeGroups = new ArrayList<TradeMonthGroup>();
                for (int i = 0; i < tradeDetailList.length(); i++) {
                    // An entry that is not an object throws JSONException out of this method,
                    // leaving tradeGroups partly filled.
                    JSONObject tradeGroup = tradeDetailList.getJSONObject(i);
                    TradeMonthGroup grp = new TradeMonthGroup();
                    String monthFlag = CommonUtils2.getJsonStringQuietly(tradeGroup, "monthFlag");
                    grp.setMonthFlag(monthFlag);
                    JSONArray tradeDetails = CommonUtils2.getJsonArray(tradeGroup, "tradeList");
                    // Every group gets a non-null trades list, which may be empty.
                    List<TradeRecord> trades = new ArrayList<TradeRecord>();
                    if (null != tradeDetails && tradeDetails.length() > 0) {
                        for (int j = 0; j < tradeDetails.length(); j++) {
                            JSONObject tradeDetail = tradeDetails.getJSONObject(j);
                            TradeRecord spd = new TradeRecord();
                            String tradeSceneName = CommonUtils2.getJsonStringQuietly(tradeDetail, "tradeSceneName");
                            spd.setTradeSceneName(tradeSceneName);
                            String tradeScene = CommonUtils2.getJsonStringQuietly(tradeDetail, "tradeScene");
                            String tradeType = CommonUtils2.getJsonStringQuietly(tradeDetail, "tradeType");
                            spd.setTradeType(tradeType);
                            String tradeNum = CommonUtils2.getJsonStringQuietly(tradeDetail, "tradeNum");
                            spd.setTradeNum(tradeNum);
                            String issueTime = CommonUtils2.getJsonStringQuietly(tradeDetail, "issueTime");
                            spd.setIssueTime(issueTime);
                            trades.add(spd);
                        }
                    }
                    grp.setTrades(trades);
                    tradeGroups.add(grp);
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

    /**
     * Lets callers replace the parsed code. The getter then returns the new value.
     */
    @Override
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public String getResponseMsg() {
        return responseMsg;
    }

    @Override
    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
