package com.mivaro.mobile.epa.launcher.loan.model;

import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 信用卡 信息 所需广告列表
 *
 */
public class CreditAdvertGroup {
    public List<CommonAdvertInfo> adverts = new ArrayList<CommonAdvertInfo>();

    public CreditAdvertGroup() {}

    /**
     * Only a list of exactly 3 or 4 adverts counts as complete.
     */
    public boolean isComplete() {
        if (adverts == null) {
            return false;
        }
        return adverts.size() == 3 || adverts.size() == 4;
    }

    /**
     * 解析
     *
     * @param jsonArray
     */
    public void parseAdverts(JSONArray jsonArray) {
        // A null or empty array returns before clear(), so the previous adverts stay.
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }

        adverts.clear();
        int len = jsonArray.length();
        // At most the first 4 entries are read. Non-object entries are skipped, so fewer than 4
        // may be added.
        if (len > 4) {
            len = 4;
        }

        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                CommonAdvertInfo advert = new CommonAdvertInfo();
                advert.setProperty(jsonObject);
                adverts.add(advert);
            }
        }
    }
}
