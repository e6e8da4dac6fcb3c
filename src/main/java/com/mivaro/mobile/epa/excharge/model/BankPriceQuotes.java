package com.mivaro.mobile.epa.excharge.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * Bank quotes split into two independent lists of channel prices: spot bid prices and exchange
 * prices.
 */
public class BankPriceQuotes extends BaseResponse2 {
	public List<ChannelPrice> spotBidPriceList;
	public List<ChannelPrice> exchangePriceList;
	
	public class ChannelPrice extends BaseResponse2 {
		/** 渠道code */
		public String channelId;
		/** 渠道图片 */
		public String channelImage;
		/** 价格 */
		public String ratePriceStr;
		
		public ChannelPrice(JSONObject jsonObject) {
			super(jsonObject);
		}	
		@Override
		protected void setProperties(JSONObject json) throws JSONException {
			channelId = CommonUtils2.getJsonStringQuietly(json, "channelId");
			channelImage = CommonUtils2.getJsonStringQuietly(json, "channelImage");
			ratePriceStr = CommonUtils2.getJsonStringQuietly(json, "ratePriceStr");
		}
	}
	
	public BankPriceQuotes(JSONObject jsonObject) {
		super(jsonObject);
	}	
	@Override
	protected void setProperties(JSONObject json) throws JSONException {
		CommonUtils2.getJsonStringQuietly(json, "responseCode");
		CommonUtils2.getJsonStringQuietly(json, "responseMsg");
		// Each list stays null when its array is absent. One missing array does not affect the
		// other.
		JSONArray jsonArray = CommonUtils2.getJsonArray(json, "spotBidPriceList");
		if(jsonArray != null) {
			spotBidPriceList = new ArrayList<ChannelPrice>();
			for(int i=0; i<jsonArray.length(); i++) {
				// getJSONObject throws if an element is not an object, which stops parsing here,
				// before exchangePriceList is read.
				spotBidPriceList.add(new ChannelPrice(jsonArray.getJSONObject(i)));
			}
		}
		jsonArray = CommonUtils2.getJsonArray(json, "exchangePriceList");
		if(jsonArray != null) {
			exchangePriceList = new ArrayList<ChannelPrice>();
			for(int i=0; i<jsonArray.length(); i++) {
				exchangePriceList.add(new ChannelPrice(jsonArray.getJSONObject(i)));
			}
		}
	}

	public BankPriceQuotes() {
	}
}
