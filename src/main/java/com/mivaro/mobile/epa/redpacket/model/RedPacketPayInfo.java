package com.mivaro.mobile.epa.redpacket.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketPayInfo extends BasicModel {

	private JSONObject subTaskPayInfo;
	private String subTaskOrderNo;
	private String orderInfo;

	public RedPacketPayInfo(JSONObject json) {
		super(json);
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public String getSubTaskOrderNo() {
		return subTaskOrderNo;
	}

	/**
	 * Unlike the other models here, a non-"0000" code also sets isSuccess to false. On success,
	 * responseData, subTaskPayInfo, subTaskOrderNo and orderInfo are all required. A missing one
	 * throws JSONException out of this method.
	 */
	@Override
	protected void setProperties(JSONObject json) throws JSONException {

		LogUtils.e("setProperties---->", json.toString());

		mCode = getJsonString(json, "responseCode");
		mErrorMsg = getJsonString(json, "responseMsg");

		if (mCode == null || mCode.length() == 0) {
			mCode = getJsonString(json, "ResponseCode");
		}

		if (!"0000".equals(mCode))
		{
			isSuccess = false;
			return;
		}

		JSONObject data = json.getJSONObject("responseData");

		subTaskPayInfo = data.getJSONObject("subTaskPayInfo");

		subTaskOrderNo = data.getString("subTaskOrderNo");

		orderInfo = subTaskPayInfo.getString("orderInfo");
	}
}
