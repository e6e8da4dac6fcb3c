package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeNewFloatModel {

	public String mTitle;
	public CommonAdvertInfo mFloatInfo;

	public String mMoreType;
	public String mMoreUrl;

	public HomeNewFloatModel() {
		this.mTitle = "";

		this.mMoreType = "";
		this.mMoreUrl = "";
	}

	/**
	 * 设置正文信息
	 * 
	 * @param property
	 *            JSON数组
	 */
	public void setContentProperty(JSONArray property) {

		if (property == null || property.length() == 0) {
			return;
		}
		JSONObject nJson = property.optJSONObject(0);
		if (nJson != null) {
			mFloatInfo = new CommonAdvertInfo();
			mFloatInfo.setProperty(nJson);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param property
	 *            JSON对象
	 */
	public void setTitleProperty(JSONObject property) {

		// A null object keeps the "" defaults. optString yields "" for any missing key.
		if (property == null) {
			return;
		}
		this.mTitle = property.optString("cdesc");
		this.mMoreType = property.optString("type");
		this.mMoreUrl = property.optString("url");
	}

}
