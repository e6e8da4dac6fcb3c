package com.mivaro.mobile.epa.paymentcode.collectmoney.response;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONObject;

public class DayStatistic {

	private String dayTime;
    private String dayNum;
	private long dayAmount;
	/**
	 * viewType is read but not stored. dayNum stays a string, while MonthStatistic keeps monthNum
	 * as an int.
	 */
	public DayStatistic(JSONObject jso){
		dayTime = GetJsonAttributeUtil.getString(jso, "dayTime");
		dayNum = GetJsonAttributeUtil.getString(jso, "dayNum");
		dayAmount = GetJsonAttributeUtil.getLong(jso,"dayAmount");
		GetJsonAttributeUtil.getInt(jso,"viewType");
	}
	public long getDayAmount() {
		return dayAmount;
	}
	public String getDayNum() {
		return dayNum;
	}
	public String getDayTime() {
		return dayTime;
	}
}
