/*
 * Shared base for recharge responses. parseResponse first lets BaseResponse2 parse, then reads
 * is_success and error from the top level and the phone number, carrier, province, promotion and
 * switch values from the nested "response" object. Subclasses call it before reading their own
 * lists from the same object. Each field is a string and stays null when its key is absent.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeBaseResponse extends BaseResponse2 {
	String success;
	String error;
	
	String mobileNum;
	String ispType;
	String ispName;
	String provinceId;
	String provinceName;
	
	String promotionBanner;
	String promotionUrl;
	
	String couponSwitch;
	String bubbleSwitch;
	
	public RechargeBaseResponse(JSONObject json){
		super(json);
	}

	@Override
	public void parseResponse(JSONObject json) throws JSONException {
		super.parseResponse(json);
		
		if(json.has("is_success")){
			success = json.getString("is_success");
		}
		
		if(json.has("error")){
			error = json.getString("error");
		}
		
		// getJSONObject throws JSONException when "response" exists but is not an object, so a
		// subclass's own parsing after its super call does not run either.
		if(json.has("response")){
			JSONObject r = json.getJSONObject("response");
			
			if(r.has("mobileNum"))
				mobileNum = r.getString("mobileNum");
			if(r.has("ispType"))
				ispType = r.getString("ispType");
			if(r.has("ispName"))
				ispName = r.getString("ispName");
			if(r.has("provinceId"))
				provinceId = r.getString("provinceId");
			if(r.has("provinceName"))
				provinceName = r.getString("provinceName");
			if(r.has("promotionBanner"))
				promotionBanner = r.getString("promotionBanner");
			if(r.has("promotionUrl"))
				promotionUrl = r.getString("promotionUrl");
			if(r.has("couponSwitch"))
				couponSwitch = r.getString("couponSwitch");

			if(r.has("bubbleSwitch"))
				bubbleSwitch = r.getString("bubbleSwitch");
			
		}
		
		
	}

	public String getBubbleSwitch() {
		return bubbleSwitch;
	}

	public String getError() {
		return error;
	}

	public String getSuccess() {
		return success;
	}

	public String getIspName() {
		return ispName;
	}

	public String getIspType() {
		return ispType;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public String getPromotionBanner() {
		return promotionBanner;
	}

	public String getPromotionUrl() {
		return promotionUrl;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCouponSwitch() {
		return couponSwitch;
	}
	
}
