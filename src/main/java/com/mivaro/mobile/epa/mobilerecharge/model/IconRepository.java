/*
 * Process-wide store of app icons: getInstance creates one shared repository on first use,
 * loadIcons rebuilds its list from the pages in a response's apppageIcons array, and getIcons
 * returns that same list. Loading runs while holding the class-object lock, so two loads do not
 * interleave. Icons are filtered by joinType before they are added, and the old list is dropped
 * only once some page yields a non-empty icons array.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP图标存储库
 */
public class IconRepository {

    private static IconRepository instance;

    private ArrayList<AppIcon> icons = new ArrayList<AppIcon>(); // App图标

    /**
     * The outer null check avoids taking the lock after the first call, and the inner check stops
     * two threads that both saw null from each creating an instance.
     */
    public static IconRepository getInstance() {
        if (instance == null) {
            synchronized (IconRepository.class) {
                if (instance == null) {
                    instance = new IconRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 解析"apppageIcons"中各页的"icons"图标列表
     */
    public void loadIcons(JSONObject respJson) throws JSONException {
        if (respJson == null)
            return;

        synchronized (IconRepository.class) {
            if (respJson.has("apppageIcons")) {
                JSONArray pageIcons = respJson.getJSONArray("apppageIcons");
                // Old icons are cleared only at the first page with a non-empty icons array, so
                // icons from later pages accumulate, and a response with no such page keeps the
                // previous list.
                boolean cleared = false;
                for (int i = 0; i < pageIcons.length(); i++) {
                    if (!pageIcons.getJSONObject(i).has("icons")) {
                        continue;
                    }
                    JSONObject pageObject = pageIcons.getJSONObject(i);
                    if (pageObject == null) {
                        continue;
                    }

                    JSONArray array = pageObject.optJSONArray("icons");
                    if (array == null) {
                        // When "icons" holds something other than an array, optJSONArray gives
                        // null and the whole load ends here, skipping any later pages.
                        return;
                    }
                    if (array.length() > 0) {

                        int length = array.length();
                        List<AppIcon> tempIcons = new ArrayList<AppIcon>();
                        for (int j = 0; j < length; j++) {
                            JSONObject jsonObject = array.getJSONObject(j);
                            AppIcon icon = new AppIcon();

                            icon.setFunction(jsonObject.optString(
                                    "appFunction", ""));
                            icon.setFunctionName(jsonObject.optString(
                                    "appFunctionName", ""));
                            icon.setPicUrl(jsonObject.optString(
                                    "appPicUrl", ""));

                            jsonObject
                                    .optString("imgWord", "");

                            icon.setJoinType(jsonObject.optString(
                                    "joinType", ""));
                            icon.setSignUrl(jsonObject.optString(
                                    "signUrl", ""));
                            jsonObject.optInt("signTime", 0);
                            icon.setUrl(jsonObject.optString(
                                    "url", ""));
                            // joinType "0" needs a non-empty function, and its URL is rebuilt from
                            // it (function "abc" gives a url ending in "?key=abc"). joinType "1"
                            // keeps the url from the JSON, and any other value, including the
                            // empty default, drops the icon.
                            if ("0".equals(icon.getJoinType())) {
                                if (!TextUtils.isEmpty(icon.getFunction())) {
                                    icon.setUrl("com.example.jr://t.example/?key=" + icon.getFunction());
                                } else {
                                    continue;
                                }
                            } else if (!"1".equals(icon.getJoinType())) {
                                continue;
                            }
                            tempIcons.add(icon);
                        }

                        if (!cleared) {
                            icons.clear();
                            cleared = true;
                        }
                        icons.addAll(tempIcons);
                    }

                }

            }
        }
    }

    /**
     * Returns the live list, so a later load changes what earlier callers hold.
     */
    public ArrayList<AppIcon> getIcons() {
        return icons;
    }

}
