package com.mivaro.mobile.epa.redpacket.model;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not a network bean. Each parseResponse call appends to graduates and accuracyList rather than
 * replacing them.
 */
public class RedPacketGraduateInfo {
	private String status;
	private ArrayList<String> graduates = new ArrayList<String>();
	private ArrayList<HashMap<String, String>> accuracyList = new ArrayList<HashMap<String, String>>();
	
	public void parseResponse(JSONObject response) throws JSONException{
		
		response.optString("amount");
		status = response.optString("status");
		response.optString("accountNo");
		// optJSONArray gives null for a missing key, so "graduates" and "accuracy" must both be
		// present as arrays. Each accuracy entry needs string "usable" and "graduate" values.
		JSONArray jsonArray1 = response.optJSONArray("graduates");
		int len = jsonArray1.length();
		for(int i = 0; i < len; i++){
			String name = jsonArray1.getString(i);
			graduates.add(name);
		}
		
		JSONArray jsonArray = response.optJSONArray("accuracy");
		len = jsonArray.length();
		for(int i = 0; i < len; i++){
			JSONObject object = jsonArray.getJSONObject(i);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("usable", object.getString("usable"));
			map.put("graduate", object.getString("graduate"));
			accuracyList.add(map);
		}
		
	}
	public String getStatus(){
		return status;
	}

}
