package com.mivaro.mobile.epa.bankcard.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeInfo extends JsonParseBean implements Serializable {

	private String responseCode;
	private String noticeInfo;
	private String url;

	public NoticeInfo(JSONObject json) {
		super(json);
	}

	@Override
	protected void parseJson(JSONObject json) throws JSONException {
		// Top-level keys here are capitalized: ResponseCode, ResponseMsg and ResponseData.
		if (json.has("ResponseCode")) {
			this.responseCode = json.getString("ResponseCode");
		}
		String responseMsg = "";
		if (json.has("ResponseMsg")) {
			responseMsg = json.getString("ResponseMsg");
		}

		// ResponseData is a JSON object encoded as a string, so it is parsed a second time.
		// Malformed text throws JSONException, which the base constructor logs.
		if (json.has("ResponseData")) {
			String responseData = json.getString("ResponseData");
			if (!TextUtils.isEmpty(responseData)) {
				JSONObject infosJson = new JSONObject(
						json.getString("ResponseData"));
				if (infosJson.has("noticeInfo")) {
					noticeInfo = infosJson.getString("noticeInfo");
				}
				if (infosJson.has("url")) {
					url = infosJson.getString("url");
				}
				if (infosJson.has("noticeTitle")) {
					String noticeTitle = infosJson
							.getString("noticeTitle");
				}
			}
		}
	}

	public String getNoticeInfo() {
		return noticeInfo;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Leaves responseCode, noticeInfo and url null.
	 */
	public NoticeInfo() {

	}

	public String getResponseCode() {
		return responseCode;
	}
}
