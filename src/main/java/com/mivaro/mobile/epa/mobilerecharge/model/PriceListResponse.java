/*
 * Extends the recharge base response: after the base fields are parsed, it turns each entry of the
 * goodsList array under "response" into a PriceGoods.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceListResponse extends RechargeBaseResponse {


	LinkedList<PriceGoods> goodsList;
	public PriceListResponse(JSONObject json) {
		super(json);
	}

	@Override
	public void parseResponse(JSONObject json) throws JSONException {
		super.parseResponse(json);
		
		// The list is created once and never cleared, so repeated parses append, and a missing
		// "response" or "goodsList" leaves it empty but non-null.
		if(goodsList == null)
			goodsList = new LinkedList<PriceGoods>();
		
		if(json.has("response")){
			JSONObject r = json.getJSONObject("response");
			if(r.has("goodsList")){
				JSONArray array = r.getJSONArray("goodsList");
				for(int i = 0; i < array.length(); i++){
					PriceGoods item = new PriceGoods(array.getJSONObject(i));
					goodsList.add(item);
				}
			}
		}
		
	}
	
	

	public LinkedList<PriceGoods> getGoodsList() {
		return goodsList;
	}
}
