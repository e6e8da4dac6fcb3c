package com.mivaro.mobile.epa.launcher.home.model;

import com.mivaro.mobile.epa.launcher.home.icon.Icon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页顶部
 */

public class HomeNewTopIconsModel {



    public List<Icon> mIconsList;

    public HomeNewTopIconsModel() {
        this.mIconsList = new ArrayList<Icon>();
    }


    /**
     * A null or empty array keeps the previous list. Otherwise the list is rebuilt in array order,
     * skipping entries that are not objects. Missing text fields become "" and a missing signTime
     * becomes 0.
     */
    public void setProperty(JSONArray login) {
        if(login==null||login.length()==0)
            return;
        mIconsList.clear();
        int count = login.length();
        for (int i = 0; i < count; i++) {
            JSONObject oneNavigation = login.optJSONObject(i);
            if (oneNavigation != null) {
                Icon oneIcon = new Icon();
                oneIcon.setAppFunction(oneNavigation.optString("appFunction", ""));
                oneIcon.setAppFunctionName(oneNavigation.optString("appFunctionName",""));
                oneIcon.setAppPicUrl(oneNavigation.optString("appPicUrl",""));
                oneIcon.setImgWord(oneNavigation.optString("imgWord",""));
                oneIcon.setJoinType(oneNavigation.optString("joinType",""));
                oneIcon.setSignUrl(oneNavigation.optString("signUrl",""));
                oneIcon.setSignTime(oneNavigation.optInt("signTime",0));
                oneIcon.setUrl(oneNavigation.optString("url",""));
                oneIcon.setRedDot(oneNavigation.optString("redDot",""));
                // The switch key is the appFunction value itself.
                oneIcon.setSwitchKey(oneIcon.getAppFunction());
                mIconsList.add(oneIcon);
            }
        }
    }

}
