package com.mivaro.mobile.epa.account.membercenter3;

import java.util.List;

/**
 * Title:月积分明细组<br>
 */
public class TradeMonthGroup {
    /**
     * monthFlag is stored as received. Groups built by TradeDetailResponse always get a non-null
     * trades list.
     */
    private String monthFlag;
    private List<TradeRecord> trades;
    public String getMonthFlag() {
        return monthFlag;
    }

    public List<TradeRecord> getTrades() {
        return trades;
    }

    public void setMonthFlag(String monthFlag) {
        this.monthFlag = monthFlag;
    }

    public void setTrades(List<TradeRecord> trades) {
        this.trades = trades;
    }
}
