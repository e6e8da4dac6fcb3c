package com.mivaro.mobile.epa.account.membercenter3;

/**
 * Title:积分明细-单笔交易记录<br>
 */
public class TradeRecord  {
    /**
     * All values are kept as the strings parsed, and tradeNum is not converted to a number.
     */
    private String tradeSceneName;
    private String tradeType;
    private String tradeNum;
    private String issueTime;

    public String getIssueTime() {
        return issueTime;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public String getTradeSceneName() {
        return tradeSceneName;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public void setTradeSceneName(String tradeSceneName) {
        this.tradeSceneName = tradeSceneName;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
