package com.mivaro.mobile.yunxin.depend.modle;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBean {

	public String responseCode;  //状态码
	public String responseMsg;  //返回提示信息 
	public String isSuccess;  //是否成功 
	public String errorMessage;
	public String token;
	/**
	 * 白名单地址
	 */
	public String whiteUrlList;

	/**
	 * A JSONException from setProperties is only logged, so the bean keeps the fields read before
	 * the failure and the rest stay null.
	 */
	public BaseBean(JSONObject jsObject) {
		super();
		try {
			setProperties(jsObject);
		} catch (JSONException e1) {
			LogUtils.logException(e1);
		}
	}

	protected void setProperties(JSONObject jsObject) throws JSONException {
		// A null object leaves every field null.
		if (jsObject == null) {
			return;
		}
		if (jsObject.has("responseCode")) {
			responseCode = jsObject.optString("responseCode");
		}
		if (jsObject.has("responseMsg")) {
			responseMsg = jsObject.optString("responseMsg");
		}
		if (jsObject.has("errorMessage")) {
			errorMessage = jsObject.getString("errorMessage");
		}
		// Later keys overwrite earlier ones, so "success" wins over "is_success", which wins over
		// "isSuccess". The boolean form becomes "T" or "F".
		if (jsObject.has("isSuccess")) {
			isSuccess = jsObject.optString("isSuccess");
		}
		if (jsObject.has("is_success")) {
			isSuccess = jsObject.optString("is_success");
		}
		if (jsObject.has("success")) {
			if (jsObject.optBoolean("success")) {
				isSuccess = "T";
			} else {
				isSuccess = "F";
			}
		}
		if (jsObject.has("token")) {
			token = jsObject.optString("token");
		}
		if (jsObject.has("whiteUrlList")) {
			whiteUrlList = jsObject.optString("whiteUrlList");
		}

	}


}
