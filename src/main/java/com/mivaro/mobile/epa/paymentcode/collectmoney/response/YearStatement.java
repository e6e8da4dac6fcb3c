package com.mivaro.mobile.epa.paymentcode.collectmoney.response;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按月统计的历史收款
 */
public class YearStatement {
	private long transNum;
	private List<MonthStatistic> monthStatis;

	/**
	 * Only transNum and monthStatis are kept; dateTime, totalAmount and iconUrl are read and
	 * dropped.
	 */
	public YearStatement(JSONObject jso){
		GetJsonAttributeUtil.getString(jso, "responseCode");
		GetJsonAttributeUtil.getString(jso, "responseMsg");
		GetJsonAttributeUtil.getString(jso, "dateTime");
		transNum = GetJsonAttributeUtil.getLong(jso, "transNum");
		GetJsonAttributeUtil.getLong(jso,"totalAmount");
		GetJsonAttributeUtil.getString(jso, "iconUrl");
		JSONArray jsonArray = GetJsonAttributeUtil.getJSONArray(jso, "monthStatis");
		// monthStatis stays null when the array is missing. Entries that are not objects are
		// skipped.
		if (jsonArray != null) {
			monthStatis = new ArrayList<MonthStatistic>();
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					monthStatis.add(new MonthStatistic(jsonArray.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}


	public List<MonthStatistic> getMonthStatis() {
		return monthStatis;
	}
	public long getTransNum() {
		return transNum;
	}

}
