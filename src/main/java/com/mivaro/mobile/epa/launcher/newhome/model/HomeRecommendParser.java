package com.mivaro.mobile.epa.launcher.newhome.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the banner and recommend lists out of dataPkg.subPkgList by pkgCode; codes other than dcbj
 * and dcyx are ignored.
 */
public class HomeRecommendParser {

    public BannerListParser bannerParser;

    public ContentInfoListParser recommendParser;

    /**
     * Parse exceptions are swallowed, so either parser field can be left null and callers must
     * check.
     */
    public HomeRecommendParser(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException e) {
        }
    }

    private void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        JSONObject dataPkg = json.optJSONObject("dataPkg");
        if (dataPkg == null) {
            return;
        }

        JSONArray pkgs = dataPkg.optJSONArray("subPkgList");
        if (pkgs == null || pkgs.length() <= 0) {
            return;
        }
        int count = pkgs.length();

        JSONObject pkgInfo;
        JSONArray items;
        for (int i = 0; i < count; ++i) {
            pkgInfo = pkgs.optJSONObject(i);
            if (pkgInfo == null) {
                continue;
            }

            if ("dcbj".equals(pkgInfo.optString("pkgCode"))) {
                items = pkgInfo.optJSONArray("subPkgList");
                if (items == null || items.length() <= 0) {
                    continue;
                }
                // If several packages carry the same code, the last non-empty one wins.
                bannerParser = new BannerListParser();
                bannerParser.parseBanners(items);
            } else if ("dcyx".equals(pkgInfo.optString("pkgCode"))) {
                items = pkgInfo.optJSONArray("subPkgList");
                if (items == null || items.length() <= 0) {
                    continue;
                }
                recommendParser = new ContentInfoListParser();
                recommendParser.parseContentInfos(items);
            }
        }
    }

}
