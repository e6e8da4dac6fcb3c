package com.mivaro.mobile.epa.mobilerecharge.response;

import java.util.ArrayList;
import java.util.List;

import com.mivaro.mobile.epa.mobilerecharge.model2.BannerItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求响应
 */

public class AdvertResponse extends BaseResponse2 {
    public List<BannerItem> adverts;

    @Override
    public void parse(JSONObject jsonObject) {
        JSONArray advertArray = jsonObject.optJSONArray("adverts");
        if (advertArray != null) {
            for (int i = 0; i < advertArray.length(); i++) {
                try {
                    JSONObject tempObj = advertArray.getJSONObject(i);
                    JSONArray regularRechargeArray = tempObj.optJSONArray("RegularRecharge");
                    if (regularRechargeArray != null && regularRechargeArray.length() > 0) {
                        adverts = new ArrayList<>();

                        for (int j = 0; j < regularRechargeArray.length(); j++) {
                            JSONObject itemJson = regularRechargeArray.getJSONObject(j);
                            BannerItem banner = new BannerItem();
                            itemJson.optInt("sort");
                            itemJson.optString("advertId");
                            itemJson.optString("bpoint");
                            itemJson.optString("stime");
                            itemJson.optString("etime");
                            banner.title = itemJson.optString("bimage");
                            itemJson.optString("type");
                            itemJson.optString("aname");
                            banner.link = itemJson.optString("url");
                            itemJson.optString("adesc");
                            adverts.add(banner);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
