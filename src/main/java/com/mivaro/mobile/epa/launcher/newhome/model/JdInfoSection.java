package com.mivaro.mobile.epa.launcher.newhome.model;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JdInfoSection {

    public List<HomeCardInfo> items = new ArrayList<>();

    public String title;

    public String subTitle;

    /**
     * items is appended to, not cleared, on each call. Keys land in differently named fields; for
     * example, amount goes to title and url to signTxt.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }

        title = json.optString("mainTitle");
        subTitle = json.optString("subTitle");

        JSONArray array = json.optJSONArray("jdInfoList");

        if (array == null || array.length() == 0) {
            return;
        }
        int len = array.length();

        JSONObject jdInfo;
        HomeCardInfo item;
        for (int i = 0; i < len; ++i) {
            jdInfo = array.optJSONObject(i);
            if (null != jdInfo) {
                item = new HomeCardInfo();
                item.code = jdInfo.optString("headContent");
                item.title = jdInfo.optString("amount");
                item.url = jdInfo.optString("bottomContent");
                item.name = jdInfo.optString("type");
                item.signTxt = jdInfo.optString("url");
                // Strips commas and dots from the amount; for example, "1,234.56" becomes
                // "123456".
                if (!CommonUtils2.isNullOrEmpty(item.title)) {
                    item.title = item.title.replace(",", "");
                    item.title = item.title.replace(".", "");
                }
                items.add(item);
            }
        }
    }
}
