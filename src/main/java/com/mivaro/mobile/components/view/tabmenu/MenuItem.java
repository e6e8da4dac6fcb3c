package com.mivaro.mobile.components.view.tabmenu;

import org.json.JSONObject;

/**
 * Data for one tab. It can be filled from JSON or through the setters.
 */
public class MenuItem {
	private String categName;
	private String categCode;
	private String categSeq;
	private String pcImageUrl;
	private String wapImageUrl;
	private int labelId;
	private int colunmId;

	public String getCategCode() {
		return categCode;
	}

	public String getCategName() {
		return categName;
	}

	public String getCategSeq() {
		return categSeq;
	}

	public int getColunmId() {
		return colunmId;
	}

	public int getLabelId() {
		return labelId;
	}

	public String getPcImageUrl() {
		return pcImageUrl;
	}

	public String getWapImageUrl() {
		return wapImageUrl;
	}

	public void setCategCode(String categCode) {
		this.categCode = categCode;
	}

	public void setCategName(String categName) {
		this.categName = categName;
	}

	public void setCategSeq(String categSeq) {
		this.categSeq = categSeq;
	}

	public void setColunmId(int colunmId) {
		this.colunmId = colunmId;
	}

	public void setLabelId(int labelId) {
		this.labelId = labelId;
	}

	public void setPcImageUrl(String pcImageUrl) {
		this.pcImageUrl = pcImageUrl;
	}

	public void setWapImageUrl(String wapImageUrl) {
		this.wapImageUrl = wapImageUrl;
	}

	/**
	 * optString gives "" and optInt gives 0 for absent keys, so JSON-built fields are never null.
	 * colunmId is not read here and stays 0 unless set.
	 */
	public MenuItem(JSONObject json) {
		categName = json.optString("categName");
		categCode = json.optString("categCode");
		categSeq = json.optString("categSeq");
		pcImageUrl = json.optString("pcImageUrl");
		wapImageUrl = json.optString("wapImageUrl");
		labelId = json.optInt("labelId");
	}

	public MenuItem() {

	}
}
