package com.mivaro.mobile.epa.launcher.newhome.model;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.utils.log.EpaLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppIconListParser {

    public List<Icon> icons = new ArrayList<>();

    /**
     * Parses the app-entry icon config. Every string field defaults to empty, and signTime
     * defaults to 0 when absent or not numeric. Null or empty input keeps previously parsed icons.
     */
    public void parseAppIcons(JSONArray array) {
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

                icon.setAppFunction(iconData.optString("appFunction", ""));
                icon.setAppFunctionName(iconData.optString("appFunctionName", ""));
                icon.setAppPicUrl(iconData.optString("appPicUrl", ""));

                icon.setImgWord(iconData.optString("imgWord", ""));
                icon.setJoinType(iconData.optString("joinType", ""));
                icon.setSignUrl(iconData.optString("signUrl", ""));
                icon.setSignTime(iconData.optInt("signTime", 0));
                icon.setUrl(iconData.optString("url", ""));
                icon.setRedDot(iconData.optString("redDot", ""));
                icon.setSwitchKey(icon.getAppFunction());

                // The icon is added before the URL check, so icons without a URL are still listed;
                // an empty URL is only logged with the function code.
                icons.add(icon);

                //应用入口json配置url为空
                if(CommonUtils2.isNullOrEmpty(icon.getUrl())){
                    EpaLogger.logEvent("initBaseIconAction","initfail","jsonurlisnull",icon.getAppFunction());
                }
            }
        }
    }


}
