package com.mivaro.mobile.epa.redpacket.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketTaskStatus extends EPABean {

	private String status;

	private String shareUrl;

	private String secretCode;

	private long taskEndTime;

	private long maxGetAmount;

	private String failCode;

	private String taskOrderNo;

	private long currentTime;

	public RedPacketTaskStatus(JSONObject json) {
		super(json);
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public String getFailCode() {
		return failCode;
	}

	public long getMaxGetAmount() {
		return maxGetAmount;
	}

	public String getSecretCode() {
		return secretCode;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public long getTaskEndTime() {
		return taskEndTime;
	}

	public String getTaskOrderNo() {
		return taskOrderNo;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * currentTime survives a failed response because it is read before the code check.
	 */
	@Override
	protected void setProperties(JSONObject json) throws JSONException {

		LogUtils.e("setProperties-->", json.toString());

		mCode = getJsonString(json, "responseCode");
		mErrorMsg = getJsonString(json, "responseMsg");

		if (json.has("currentTime"))
			currentTime = json.getLong("currentTime");

		if (mCode == null || mCode.length() == 0) {
			mCode = getJsonString(json, "ResponseCode");
		}

		if (!"0000".equals(mCode))
			return;

		JSONObject data = json.getJSONObject("responseData");

		// status is mandatory and throws JSONException when it is absent. The optional fields
		// below are skipped when missing or JSON null, so they keep null or 0.
		status = data.getString("status");

		if (data.has("shareUrl") && !data.isNull("shareUrl"))
			shareUrl = data.getString("shareUrl");

		if (data.has("taskOrderNo") && !data.isNull("taskOrderNo"))
			taskOrderNo = data.getString("taskOrderNo");

		// subTaskOrderNo must be present as well, or JSONException aborts the parse before
		// secretCode and the fields after it are read.
		data.getString("subTaskOrderNo");
		
		if (data.has("secretCode") && !data.isNull("secretCode"))
			secretCode = data.getString("secretCode");

		if (data.has("taskEndTime") && !data.isNull("taskEndTime"))
			taskEndTime = data.getLong("taskEndTime");

		if (data.has("maxGetAmount") && !data.isNull("maxGetAmount"))
			maxGetAmount = data.getLong("maxGetAmount");

		if (data.has("failCode") && !data.isNull("failCode"))
			failCode = data.getString("failCode");

	}

}
