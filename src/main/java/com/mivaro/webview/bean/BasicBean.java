package com.mivaro.webview.bean;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

/**
 * 基础字段解析
 *
 */
public class BasicBean {
	
	/**
	 * 响应码
	 */
	private String responseCode;
	
	/**
	 * 响应消息
	 */
	private String responseMsg;
	
	/**
	 * 互调方法参数的源json
	 */
	private JSONObject responseJson;
	
	/**
	 * Absent keys leave the fields null. A null argument makes has() throw; the catch logs it and
	 * the bean keeps all fields null except the stored null JSON.
	 */
	public BasicBean(JSONObject responseJson) {
		this.responseJson = responseJson;
		try {
			if (responseJson.has("responseCode")) {
				this.responseCode = responseJson.getString("responseCode");
			}
			if (responseJson.has("responseMsg")) {
				this.responseMsg = responseJson.getString("responseMsg");
			}
		} catch (Exception e) {
			LogUtils.e("BasicBean", e.toString());
		}
	} 
	
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	
	public String getResponseCode() {
		return this.responseCode;
	}

	public String getResponseMsg() {
		return this.responseMsg;
	}
	
	public JSONObject getJson() {
		return this.responseJson;
	}
}
