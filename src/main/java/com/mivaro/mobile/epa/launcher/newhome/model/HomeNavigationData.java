package com.mivaro.mobile.epa.launcher.newhome.model;

import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.model.HomeNewTabBarModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 首页接口（Navigation接口）数据实体模型类
 */
public class HomeNavigationData {

    public HomeNewTabBarModel navigateModel;

    public AppIconListParser topIcons;

    public Icon topRightIcon;

    /**
     * A JSONException ends parsing at that point. Fields not yet reached stay null.
     */
    public HomeNavigationData(JSONObject jsonObject) {
        try {
            parse(jsonObject);
        } catch (JSONException e) {

        }
    }

    /**
     * 解析接口数据，并将数据进行转化
     *
     * @param jsonObject
     */
    public void parse(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Each block runs only when its key holds an array. Absent keys leave the earlier value,
        // so calling parse again updates fields in place.
        if (jsonObject.has("navigateIcons") && jsonObject.optJSONArray("navigateIcons") != null) {
            JSONArray navigateIcons = jsonObject.optJSONArray("navigateIcons");
            if (navigateModel == null) {
                navigateModel = HomeNewTabBarModel.getInstance();
            }
            navigateModel.analyzeJson(navigateIcons);
        }
        if (jsonObject.has("homeTopiconIcons") && jsonObject.optJSONArray("homeTopiconIcons") != null) {
            JSONArray topiconIcons = jsonObject.optJSONArray("homeTopiconIcons");
            if (topIcons == null) {
                topIcons = new AppIconListParser();
            }
            topIcons.parseAppIcons(topiconIcons);
        }
        if (jsonObject.has("homeToprightIcons") && jsonObject.optJSONArray("homeToprightIcons") != null) {
            JSONArray toprightArray = jsonObject.optJSONArray("homeToprightIcons");
            // Only the first entry of homeToprightIcons is used and the rest are ignored. Missing
            // string keys default to "" and signTime defaults to 0.
            if (toprightArray != null && toprightArray.length() > 0) {
                JSONObject object = toprightArray.optJSONObject(0);
                if (object != null) {
                    if (topRightIcon == null) {
                        topRightIcon = new Icon();
                    }
                    topRightIcon.setAppFunction(object.optString("appFunction", ""));
                    topRightIcon.setAppFunctionName(object.optString("appFunctionName", ""));
                    topRightIcon.setAppPicUrl(object.optString("appPicUrl", ""));
                    topRightIcon.setImgWord(object.optString("imgWord", ""));
                    topRightIcon.setJoinType(object.optString("joinType", ""));
                    topRightIcon.setSignUrl(object.optString("signUrl", ""));
                    topRightIcon.setSignTime(object.optInt("signTime", 0));
                    topRightIcon.setUrl(object.optString("url", ""));
                    // The switch key copies appFunction, so this must stay after setAppFunction.
                    topRightIcon.setSwitchKey(topRightIcon.getAppFunction());
                }
            }
        }
    }
}
