package com.mivaro.mobile.epa.launcher.newhome.model;

import com.mivaro.mobile.epa.launcher.home.icon.Icon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IconListParser {

    public List<Icon> icons = new ArrayList<>();

    /**
     * Maps the code, name, iconUrl, signIconUrl, hrefUrl and cgCode keys onto Icon; a missing key
     * becomes an empty string, never null.
     */
    public void parseIcons(JSONArray array) {
        if (array == null || array.length() == 0) {
            return;
        }
        icons.clear();
        int len = array.length();

        JSONObject iconData;
        Icon icon;
        for (int i = 0; i < len; ++i) {
            iconData = array.optJSONObject(i);
            if (iconData != null) {
                icon = new Icon();

                icon.setAppFunction(iconData.optString("code", ""));
                icon.setAppFunctionName(iconData.optString("name", ""));
                icon.setAppPicUrl(iconData.optString("iconUrl", ""));
                icon.setSignUrl(iconData.optString("signIconUrl", ""));

                icon.setUrl(iconData.optString("hrefUrl", ""));
                icon.setGuestid(iconData.optString("cgCode", ""));
                // The switch key copies the function code, so setAppFunction must run before this
                // line.
                icon.setSwitchKey(icon.getAppFunction());

                icons.add(icon);
            }
        }
    }


}
