package com.mivaro.mobile.epa.paymentcode.collectmoney.response;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某一月历史收款
 */
public class MonthStatement {
	private String dateTime;
    private long totalAmount;
    private long transNum;
    private List<DayStatistic> daysStatis;

	/**
	 * iconUrl and recordsCount are read but dropped; only dateTime, transNum, totalAmount and
	 * daysStatis are kept.
	 */
	public MonthStatement(JSONObject jso){
		GetJsonAttributeUtil.getString(jso, "responseCode");
		GetJsonAttributeUtil.getString(jso, "responseMsg");
		dateTime = GetJsonAttributeUtil.getString(jso, "dateTime");
		transNum = GetJsonAttributeUtil.getLong(jso,"transNum");
		totalAmount = GetJsonAttributeUtil.getLong(jso,"totalAmount");
		GetJsonAttributeUtil.getString(jso, "iconUrl");
		GetJsonAttributeUtil.getInt(jso, "recordsCount");
		JSONArray jsonArray = GetJsonAttributeUtil.getJSONArray(jso, "daysStatis");
		// daysStatis stays null when the array is missing. Entries that are not objects are
		// skipped.
		if (jsonArray != null) {
			daysStatis = new ArrayList<DayStatistic>();
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					daysStatis.add(new DayStatistic(jsonArray.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getDateTime() {
		return dateTime;
	}
	public List<DayStatistic> getDaysStatis() {
		return daysStatis;
	}
	public long getTotalAmount() {
		return totalAmount;
	}
	public long getTransNum() {
		return transNum;
	}

}
