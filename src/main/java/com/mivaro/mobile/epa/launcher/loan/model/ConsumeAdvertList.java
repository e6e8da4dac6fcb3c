package com.mivaro.mobile.epa.launcher.loan.model;

import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsumeAdvertList {
    public List<CommonAdvertInfo> adverts = new ArrayList<CommonAdvertInfo>();

    /**
     * Returns null for an index at or past the end. The index must not be negative.
     */
    public CommonAdvertInfo getAdvert(int index) {
        if (adverts == null || adverts.size() == 0) {
            return null;
        }

        if (index < adverts.size()) {
            return adverts.get(index);
        }

        return null;
    }

    /**
     * 解析
     *
     * @param jsonArray
     */
    public void parseAdverts(JSONArray jsonArray) {
        // A null or empty array returns before clear(), keeping the previous adverts.
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }

        adverts.clear();
        int len = jsonArray.length();
        // At most the first 3 entries are read, and non-object entries are skipped.
        if (len > 3) {
            len = 3;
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
