package com.mivaro.mobile.epa.paymentcode.collectmoney.response;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONObject;

public class MonthStatistic {
    private String monthTime;
    private int monthNum;
    private long monthAmount;

	/**
	 * One entry of YearStatement's monthStatis array: monthNum is read as an int and monthAmount
	 * as a long.
	 */
	public MonthStatistic(JSONObject jso){
		monthTime = GetJsonAttributeUtil.getString(jso, "monthTime");
		monthNum = GetJsonAttributeUtil.getInt(jso, "monthNum");
		monthAmount = GetJsonAttributeUtil.getLong(jso, "monthAmount");
	}
	public long getMonthAmount() {
		return monthAmount;
	}
	public int getMonthNum() {
		return monthNum;
	}
	public String getMonthTime() {
		return monthTime;
	}
}
