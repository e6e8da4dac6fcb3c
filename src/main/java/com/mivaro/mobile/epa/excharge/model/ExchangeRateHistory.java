package com.mivaro.mobile.epa.excharge.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * Rate-history chart data. Values stay strings as received, so callers parse them.
 */
public class ExchangeRateHistory extends BaseResponse2 {
	/** 最大Y坐标 */
	public String maxYAxle;
	/** 最小Y坐标 */
	public String minYAxle;
	public List<ExchangeRateEntry> exchangeRateHistoryList;
	
	/**
	 * A non-static inner class, so each entry needs an enclosing ExchangeRateHistory;
	 * setProperties supplies it.
	 */
	public class ExchangeRateEntry extends BaseResponse2 {
		/** 日期时间 */
		public String offeringTime;
		/** 汇率值 */
		public String exchangeRate;
		
		public ExchangeRateEntry(JSONObject jsonObject) {
			super(jsonObject);
		}	
		@Override
		protected void setProperties(JSONObject json) throws JSONException {
			offeringTime = CommonUtils2.getJsonStringQuietly(json, "offeringTime");
			exchangeRate = CommonUtils2.getJsonStringQuietly(json, "exchangeRate");
		}
	}
	
	public ExchangeRateHistory(JSONObject jsonObject) {
		super(jsonObject);
	}	
	@Override
	protected void setProperties(JSONObject json) throws JSONException {
		CommonUtils2.getJsonStringQuietly(json, "responseCode");
		CommonUtils2.getJsonStringQuietly(json, "responseMsg");
		maxYAxle = CommonUtils2.getJsonStringQuietly(json, "maxYAxle");
		// Only the lower bound asks for a "0" default; maxYAxle has none.
		minYAxle = CommonUtils2.getJsonStringOrDefault(json, "minYAxle", "0");
		JSONArray jsonArray = CommonUtils2.getJsonArray(json, "exchangeRateHistoryDtoList");
		// When the array is absent the list stays null rather than empty, so readers must check
		// for null.
		if(jsonArray != null) {
			exchangeRateHistoryList = new ArrayList<ExchangeRateHistory.ExchangeRateEntry>();
			for(int i=0; i<jsonArray.length(); i++) {
				exchangeRateHistoryList.add(new ExchangeRateEntry(jsonArray.getJSONObject(i)));
			}
		}
	}

	public ExchangeRateHistory() {
	}
}
