package com.mivaro.mobile.epa.riskcheckmanager.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardInfo2 implements Serializable {
	public String responseCode;
	public String responseMsg;
	//卡类型
	public String cardType;
	//银行卡图标
	public String bankIconPath;
	//银行卡名
	public String bankName;
	public String emptyKeyValue;
	//判断是否含有
	public boolean hasEmptyViewKey;
	public boolean hasCellPhone;
	public boolean hasExpirationYear;
	public String payChannelCode;
	public String payTypeCode;
	public String providerCode;
	public String rcsCode;
	
	public String bankCardName;
	public String bankCode;
	public String hasBindQuickpay;
	
	public String dealUrl;
	
	public BankCardInfo2(JSONObject obj) {
		try {
			parse(obj);
		} catch (JSONException e) {
			LogUtils.logException(e);
		}
	}
	
	private void parse(JSONObject obj) throws JSONException{
		if(obj == null) {
			return;
		}
		
		responseCode = obj.optString("responseCode");
		responseMsg = obj.optString("responseMsg");
		cardType = obj.optString("cardType");
		rcsCode = obj.optString("rcsCode");
		bankIconPath = obj.optString("bankIconPath");
		bankName = obj.optString("bankName");
		
		emptyKeyValue = obj.optString("");
		
		if(obj.has("viewInfo")) {
			JSONObject viewInfo = obj.optJSONObject("viewInfo");
			hasEmptyViewKey = viewInfo.has("");
			hasCellPhone = viewInfo.has("cellPhone");
			hasExpirationYear = viewInfo.has("expirationYear");
			viewInfo.has("fullName");
			viewInfo.has("credentials");
		}
		
		if(obj.has("dealInfo")) {
			JSONObject dealInfo = obj.optJSONObject("dealInfo");
			dealInfo.optString("dealName");
			dealUrl = dealInfo.optString("dealURL");
		}
		
		payChannelCode = obj.optString("payChannelCode");
		payTypeCode = obj.optString("payTypeCode");
		providerCode = obj.optString("providerCode");
		
		obj.optString("bankCardName");
		cardType = obj.optString("cardType");
		obj.optString("bankCode");
		obj.optString("hasBindQuickpay");
	}
}
