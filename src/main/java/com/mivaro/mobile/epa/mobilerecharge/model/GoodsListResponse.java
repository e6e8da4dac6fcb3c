/*
 * Extends the recharge base response: after the base fields are parsed, it reads the goodsList
 * array under "response" into FaceValueItem objects.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListResponse extends RechargeBaseResponse{

	LinkedList<FaceValueItem> goodsList;
	public GoodsListResponse(JSONObject json) {
		super(json);
	}

	@Override
	public void parseResponse(JSONObject json) throws JSONException {
		super.parseResponse(json);
		// The list is never cleared, so a second parse adds to the first one's entries, and a
		// missing "response" or "goodsList" leaves the list empty but non-null.
		if(goodsList == null)
			goodsList = new LinkedList<FaceValueItem>();
		
		if(json.has("response")){
			JSONObject r = json.getJSONObject("response");
			if(r.has("goodsList")){
				JSONArray array = r.getJSONArray("goodsList");
				for(int i = 0; i < array.length(); i++){
					FaceValueItem item = new FaceValueItem(array.getJSONObject(i));
					goodsList.add(item);
				}
			}
		}
		
	}

	public LinkedList<FaceValueItem> getGoodsList() {
		return goodsList;
	}
	
	

}
