package com.mivaro.mobile.epa.account.auth;

import org.json.JSONObject;

public class BankInfo2 {
	
	public boolean enabled;
	public String iconUrl;
	public String bankName;
	public String transactionLimit;
	public String dayLimit;
	public String code;
	
	
	public BankInfo2(String code) {
		super();
		this.code = code;
	}
	/**
	 * Keys that are absent leave their fields null. A parse error skips the remaining fields. The
	 * code field is always "" and enabled stays false.
	 */
	public BankInfo2(JSONObject obj) {
		code = "";
		try {
			if (obj.has("bankNameCn"))
				bankName = obj.getString("bankNameCn");

			if (obj.has("iconUrl"))
				iconUrl = obj.getString("iconUrl");
			if (obj.has("transactionLimit"))
				transactionLimit = obj.getString("transactionLimit");
			if (obj.has("dayLimit"))
				dayLimit = obj.getString("dayLimit");
		} catch (Exception e) {
		}
	}
}
