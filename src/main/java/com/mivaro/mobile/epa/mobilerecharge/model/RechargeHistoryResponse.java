/*
 * Recharge history model: after BaseResponse2 parses, it reads is_success and builds HistoryItem
 * entries from "historyList" under "response". It keeps only entries with a non-empty mobile
 * number, and at most four of them.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

import android.text.TextUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeHistoryResponse extends BaseResponse2{

	String success;
	
	LinkedList<HistoryItem> historyList;
	
	public RechargeHistoryResponse(JSONObject json) {
		super(json);
	}

	@Override
	public void parseResponse(JSONObject json) throws JSONException {
		super.parseResponse(json);
		
		if(json.has("is_success")){
			success = json.getString("is_success");
		}
		
		if(historyList == null)
			historyList = new LinkedList<RechargeHistoryResponse.HistoryItem>();
		
		if(json.has("response")){
			JSONObject res = json.getJSONObject("response");
			if(res.has("historyList")){
				JSONArray array = res.getJSONArray("historyList");
				for(int i = 0; i < array.length(); i++){
					JSONObject history = array.getJSONObject(i);
					HistoryItem item = new HistoryItem();
					if(history.has("mobileNo")){
						item.mobileNo = history.getString("mobileNo");
					}
					if(history.has("remark")){
						item.remark = history.getString("remark");
					}
					if(history.has("historyId")){
						item.historyId = history.getString("historyId");
					}
					
					// This size check comes before the add, so once four items are stored the loop
					// stops, and later entries are not added even when they carry a number.
					if (historyList.size() > 3){
						break;
					}
					
					//过滤mobileNo为空的item
					if (!TextUtils.isEmpty(item.mobileNo)) {
						historyList.add(item);
					}
				}
			}
		}
		
		
	}
	
	public String getSuccess() {
		return success;
	}
	
	public LinkedList<HistoryItem> getHistoryList() {
		return historyList;
	}


	  /**
	   * As a non-static inner class, each HistoryItem belongs to a RechargeHistoryResponse
	   * instance.
	   */
	  public class HistoryItem {
		  public String mobileNo;
		  public String remark;
		  public String historyId;
	  }
}
