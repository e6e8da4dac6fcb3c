package com.mivaro.mobile.epa.launcher.loan.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款广告位实体数据模型
 *
 *
 */
public class LoanAdvertModel {
    public CommonAdvertInfo mainAdvert;
    public CommonAdvertInfo consumeAdvert;
    public ConsumeAdvertList consumeAdvertList;
    public CreditAdvertGroup creditAdvertList;

    /**
     * A JSONException is swallowed, so any fields parsed before it stay set.
     */
    public LoanAdvertModel(JSONObject jsonObject) {
        try {
            parse(jsonObject);
        } catch (JSONException e) {
        	
        }
    }

    public void parse(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // 广告点位信息
        if (jsonObject.has("adverts")) {
            JSONArray jsonAdverts = jsonObject.optJSONArray("adverts");
            if (jsonAdverts != null && jsonAdverts.length() > 0) {
                int len = jsonAdverts.length();
                // Every element is visited. A later element with the same key replaces the result
                // of an earlier one.
                for (int i = 0; i < len; i++) {
                    JSONObject jsonAdvert = jsonAdverts.optJSONObject(i);
                    if (jsonAdvert != null) {
                        // Within one element only the first matching key in this chain is used,
                        // even if it holds several.
                        if (jsonAdvert.has("loan-re-lydad")) {
                            JSONArray jsonArray = jsonAdvert.optJSONArray("loan-re-lydad");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // Only the first entry of the array is used.
                                JSONObject json = jsonArray.optJSONObject(0);
                                if (json != null) {
                                    mainAdvert = new CommonAdvertInfo();
                                    mainAdvert.imgUrl = json.optString("bimage");
                                    mainAdvert.linkUrl = json.optString("url");
                                    mainAdvert.trickPoint = json.optString("bpoint");
                                    mainAdvert.type = json.optString("type");
                                    mainAdvert.sort = json.optString("sort");
                                    mainAdvert.contentTitle = json.optString("aname");
                                    mainAdvert.contentDesc = json.optString("adesc");
                                    mainAdvert.customerId = json.optString("customerIds");
                                    // 若 customerId不为空，则 将bpoint当adid使用
                                    if (!TextUtils.isEmpty(mainAdvert.customerId)) {
                                        mainAdvert.adid = json.optString("bpoint");
                                        mainAdvert.trickPoint = "";
                                    }
                                }
                            }
                        }
                        // 消费金融的广告
                        else if (jsonAdvert.has("loan-re-comsumead01")) {
                            JSONArray jsonArray = jsonAdvert.optJSONArray("loan-re-comsumead01");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                JSONObject json = jsonArray.optJSONObject(0);
                                if (json != null) {
                                    consumeAdvert = new CommonAdvertInfo();
                                    consumeAdvert.imgUrl = json.optString("bimage");
                                    consumeAdvert.linkUrl = json.optString("url");
                                    consumeAdvert.trickPoint = json.optString("bpoint");
                                    consumeAdvert.type = json.optString("type");
                                    consumeAdvert.sort = json.optString("sort");
                                    consumeAdvert.contentTitle = json.optString("aname");
                                    consumeAdvert.contentDesc = json.optString("adesc");
                                    consumeAdvert.customerId = json.optString("customerIds");
                                    // 若 customerId不为空，则 将bpoint当adid使用
                                    if (!TextUtils.isEmpty(consumeAdvert.customerId)) {
                                        consumeAdvert.adid = json.optString("bpoint");
                                        consumeAdvert.trickPoint = "";
                                    }
                                }
                            }
                        }
                        // 消费金融的广告列表
                        else if (jsonAdvert.has("loan-re-comsumead02")) {
                            // Replaced even when the array is null or empty, which leaves an empty
                            // list.
                            consumeAdvertList = new ConsumeAdvertList();
                            consumeAdvertList.parseAdverts(jsonAdvert.optJSONArray("loan-re-comsumead02"));
                        }
                        // 信用卡的广告列表
                        else if (jsonAdvert.has("loan-re-creditad")) {
                            creditAdvertList = new CreditAdvertGroup();
                            creditAdvertList.parseAdverts(jsonAdvert.optJSONArray("loan-re-creditad"));
                        }
                    }
                }
            }
        }
    }
}
