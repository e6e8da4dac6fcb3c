package com.mivaro.mobile.epa.paymentcode.collectmoney.response;

import org.json.JSONObject;

/**
 * 服务器返回通用返回对象
 */
public class ServerResponse {
	private String responseCode;
	private String url;
	private String responseMsg;

	/**
	 * The keys here are capitalised ("ResponseCode", "ResponseMsg"), unlike the other responses.
	 * An absent key leaves its field null, and jso must not be null.
	 */
	public ServerResponse(JSONObject jso){
		if (jso.has("ResponseCode")) {
			responseCode = jso.optString("ResponseCode");
		}
		if (jso.has("url")) {
			url = jso.optString("url");
		}
		if (jso.has("ResponseMsg")) {
			responseMsg = jso.optString("ResponseMsg");
		}
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public String getUrl() {
		return url;
	}

}
