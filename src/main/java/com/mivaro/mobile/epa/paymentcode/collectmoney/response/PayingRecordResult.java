package com.mivaro.mobile.epa.paymentcode.collectmoney.response;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收款历史返回对象
 */
public class PayingRecordResult {
	private List<PayingItem> payings;
	private List<PayingItem> transferSuccs;
	private String version;

	/**
	 * Both lists share the PayingItem shape. Only version and the two lists are kept; the response
	 * fields and "success" are read and dropped.
	 */
	public PayingRecordResult(JSONObject jso){
		GetJsonAttributeUtil.getString(jso, "responseCode");
		GetJsonAttributeUtil.getString(jso, "responseMsg");
		GetJsonAttributeUtil.getString(jso, "responseMsgType");
		version = GetJsonAttributeUtil.getString(jso, "version");
		GetJsonAttributeUtil.getString(jso, "success");
		JSONArray jsonArray = GetJsonAttributeUtil.getJSONArray(jso, "payings");
		// Each list stays null when its array is missing, and non-object entries are skipped.
		if (jsonArray != null) {
			payings = new ArrayList<PayingItem>();
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					payings.add(new PayingItem(jsonArray.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// The same variable is reused for the second array, so payings must be fully built before
		// this line.
		jsonArray = GetJsonAttributeUtil.getJSONArray(jso, "transferSuccs");
		if (jsonArray != null) {
			transferSuccs = new ArrayList<PayingItem>();
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					transferSuccs.add(new PayingItem(jsonArray.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public List<PayingItem> getPayings() {
		return payings;
	}
	public List<PayingItem> getTransferSuccs() {
		return transferSuccs;
	}
	public String getVersion() {
		return version;
	}

}
