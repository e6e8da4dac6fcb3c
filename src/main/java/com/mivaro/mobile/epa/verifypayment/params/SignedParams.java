/*
 * Collects request fields into a JSON object and turns them into a single query value. The JSON
 * text is URL-encoded, passed through EpaEncrypt.encrypt, then URL-encoded again.
 */
package com.mivaro.mobile.epa.verifypayment.params;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备注:公共参数
 */
public class SignedParams {

	JSONObject params;

	public SignedParams() {
		params = new JSONObject();
	}

	/**
	 * Returns this so calls can be chained. A JSONException from put is printed and the key is
	 * skipped.
	 */
	public SignedParams put(String key, Object value) {
		try {
			params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * If an encoding step fails, its result stays null and is still handed to the next step.
	 */
	public String toEncodedParams() {
		String requestParams = params.toString();
		String requestParamsEncoded = null;
		try {
			requestParamsEncoded = URLEncoder.encode(requestParams, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String data = EpaEncrypt.encrypt(null, requestParamsEncoded);
		LogUtils.e("com.mivaro.mobile.epa.verifypayment.e.a", "data:" + data);
		String dataEncoded = null;
		try {
			dataEncoded = URLEncoder.encode(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return dataEncoded;
	}
}
