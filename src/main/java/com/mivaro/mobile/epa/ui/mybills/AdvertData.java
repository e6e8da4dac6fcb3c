package com.mivaro.mobile.epa.ui.mybills;

import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bill page's adverts from advert/getAdvertNew.do: the "Bill-banner" entries for the carousel
 * and the first "Bill-dcht" entry as the notice above the list. Each type comes in its own object
 * of the "adverts" array.
 */
public class AdvertData {
    public List<CommonAdvertInfo> advertList = new ArrayList<CommonAdvertInfo>();
    public CommonAdvertInfo noticeInfo;

    public AdvertData(JSONObject json) {
        JSONArray adverts = json.optJSONArray("adverts");
        if (adverts == null) {
            return;
        }
        for (int i = 0; i < adverts.length(); i++) {
            JSONObject advert = adverts.optJSONObject(i);
            if (advert == null) {
                continue;
            }
            JSONArray banners = advert.optJSONArray("Bill-banner");
            if (banners != null) {
                for (int j = 0; j < banners.length(); j++) {
                    JSONObject banner = banners.optJSONObject(j);
                    if (banner != null) {
                        CommonAdvertInfo info = new CommonAdvertInfo();
                        info.setProperty(banner);
                        advertList.add(info);
                    }
                }
            }
            JSONArray notices = advert.optJSONArray("Bill-dcht");
            if (noticeInfo == null && notices != null && notices.optJSONObject(0) != null) {
                noticeInfo = new CommonAdvertInfo();
                noticeInfo.setProperty(notices.optJSONObject(0));
            }
        }
    }
}
