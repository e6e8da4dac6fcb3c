package com.mivaro.mobile.epa.paymentcode.collectmoney.response;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某一日历史收款
 */
public class DayHistory implements Serializable {
	private String dateTime;
    private long totalAmount;
    private long transNum;
    private List<TransferItem> transfers;
    private String iconUrl;
	/**
	 * responseCode and responseMsg are read but not kept; HistoryRequest has already checked the
	 * code.
	 */
	public DayHistory(JSONObject jso){
		GetJsonAttributeUtil.getString(jso, "responseCode");
		GetJsonAttributeUtil.getString(jso, "responseMsg");
		dateTime = GetJsonAttributeUtil.getString(jso, "dateTime");
		transNum = GetJsonAttributeUtil.getLong(jso,"transNum");
		totalAmount = GetJsonAttributeUtil.getLong(jso,"totalAmount");
		iconUrl = GetJsonAttributeUtil.getString(jso, "iconUrl");
		JSONArray jsonArray = GetJsonAttributeUtil.getJSONArray(jso, "transfers");
		// transfers stays null when the array is missing and is empty when the array is empty. An
		// entry that is not an object is skipped, so the list can be shorter than the array.
		if (jsonArray != null) {
			transfers = new ArrayList<TransferItem>();
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					transfers.add(new TransferItem(jsonArray.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getDateTime() {
		return dateTime;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public long getTotalAmount() {
		return totalAmount;
	}
	public long getTransNum() {
		return transNum;
	}
	public List<TransferItem> getTransfers() {
		return transfers;
	}
}
