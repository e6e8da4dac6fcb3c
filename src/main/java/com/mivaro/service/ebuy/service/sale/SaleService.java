package com.mivaro.service.ebuy.service.sale;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.task.TaskCallback;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * salephp接口相关
 */
public class SaleService implements SuningService {

	private String oneLevelSource = "";
	private String storeId = "";
	private String channelType = "";

	private String traceId;
	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}
	public String getTraceId() {
		return traceId;
	}

	/**
	 * Empty values are ignored and the previous source is kept. A new source always clears
	 * storeId, so the store must be set again after it.
	 */
	public void setOneLevelSource(String sorce) {
		if (TextUtils.isEmpty(sorce)) {
			SuningLog.e("setOneLevelSource", "oneLevelSource can not be null.");
			return;
		}
		SuningLog.d("setOneLevelSource", oneLevelSource + " set to " +sorce);
		oneLevelSource = sorce;
		storeId = "";
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getChannelType() {
		return channelType;
	}

	public String getOneLevelSource() {
		return oneLevelSource;
	}

	/**获取渠道联盟签约信息
     * （该方法每次生成新的 json 返回）
     * @return traceId 为空时返回空字符串
     */
	public String getAlliancePromoJson() {
		if (TextUtils.isEmpty(traceId)) {
			return "";
		}

		JSONObject json = new JSONObject();
		try {
            json.put("alliancePromotionType", "");
            json.put("alliancePromotionFlag", traceId);
		} catch (JSONException e) {
			SuningLog.i(this, e.toString());
		}
		
		JSONArray jsonArray = new JSONArray().put(json);
		return jsonArray.toString();
	}

	@Override
	public boolean serve(Context context, String name, Bundle dimsData) {
		return false;
	}

	@Override
	public void onApplicationCreate(SNApplication application) {
	}

	@Override
	public void onApplicationDestroy(SNApplication application) {
	}

	@Override
	public void onApplicationExit(SNApplication application) {
	}
	@Override
	public boolean serve(Context context, String name, Bundle dimsData, TaskCallback fragment) {
		return false;
	}
}
