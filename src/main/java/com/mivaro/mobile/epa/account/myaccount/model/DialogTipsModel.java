package com.mivaro.mobile.epa.account.myaccount.model;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogTipsModel extends BaseResponse2 {

	public String noticeId;
	public String noticeTitle;
	public String noticeType;
	public String noticeContent;
	public String urlAddress;
	public String noticeFullText;

	public DialogTipsModel(JSONObject json) {
		super(json);
	}

	@Override
	protected void setProperties(JSONObject json) throws JSONException {
		// The id comes from the key "id", not "noticeId". An absent key gives "".
		this.noticeId = json.optString("id");
		this.noticeTitle = json.optString("noticeTitle");
		this.noticeType = json.optString("noticeType");
		this.noticeContent = json.optString("noticeContent");
		this.urlAddress = json.optString("urlAddress");
		this.noticeFullText = json.optString("noticeFullText");

	}

}
