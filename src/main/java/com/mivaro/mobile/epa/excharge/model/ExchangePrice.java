package com.mivaro.mobile.epa.excharge.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * One conversion price and the target currency name, both kept as strings.
 */
public class ExchangePrice extends BaseResponse2 {
	/** 兑换率 */
	public String exchangePrice;
	/** 被兑换的币种名称 */
	public String exchangeCurrencyName;
	
	@Override
	protected void setProperties(JSONObject json) throws JSONException {
		CommonUtils2.getJsonStringQuietly(json, "responseCode");
		CommonUtils2.getJsonStringQuietly(json, "responseMsg");
		exchangePrice = CommonUtils2.getJsonStringQuietly(json, "exchangePrice");
		exchangeCurrencyName = CommonUtils2.getJsonStringQuietly(json, "exchangeCurrencyName");
	}
	
	public ExchangePrice(JSONObject jsonObject) {
		super(jsonObject);
	}	

	/**
	 * Leaves both fields null; nothing is parsed.
	 */
	public ExchangePrice() {
	}
}
