package com.mivaro.mobile.epa.launcher.newhome.model;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.utils.log.EpaLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerListParser {

    public List<BannerItem> items = new ArrayList<>();

    /**
     * Same shape as ContentInfoListParser, plus an event log for one slot. Null or empty input
     * keeps the old items.
     */
    public void parseBanners(JSONArray array) {
        if (array == null || array.length() == 0) {
            return;
        }
        items.clear();
        int len = array.length();

        JSONObject banner;
        JSONObject contentInfo;
        BannerItem item;
        for (int i = 0; i < len; ++i) {
            banner = array.optJSONObject(i);
            if (banner != null) {
                contentInfo = banner.optJSONObject("contentInfo");
                if (contentInfo != null) {
                    item = new BannerItem();
                    item.repoUrl = contentInfo.optString("repoUrl");
                    item.activityUrl = contentInfo.optString("activityUrl");
                    item.contentTitle = contentInfo.optString("contentTitle");
                    item.contentCode = contentInfo.optString("contentCode");
                    item.cgCode = contentInfo.optString("cgCode");
                    items.add(item);

                    // Only array index 1 is checked. i counts array positions, not added items, so
                    // skipped elements still advance it. The log carries that banner's
                    // contentCode.
                    if (i == 1 && CommonUtils2.isNullOrEmpty(item.activityUrl)) {
                        //活动入口URL为空
                        EpaLogger.logEvent("initBaseIconAction","initfail","bapingurlisnull",item.contentCode);
                    }
                }
            }
        }
    }
}
