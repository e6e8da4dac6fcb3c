package com.mivaro.mobile.epa.launcher.home.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  取接口返回的第一个工具icon
 */

public class AppHomeCommonIconModel extends NetworkBean {

    /**
     * Stays null when the result has no "appIcons" array or the array is empty.
     */
    private Icon mIcon;


    public AppHomeCommonIconModel(JSONObject json) {
        super(json);
        // Only the result object from the base bean is read; a null result leaves mIcon null.
        setProperties(getResult());
    }

    protected void setProperties(JSONObject json) {
        if (json == null) {
            return;
        }

        JSONArray array = json.optJSONArray("appIcons");
        // Only the first icon is used; any further entries are ignored.
        if (null != array && array.length() > 0) {
            JSONObject obj = array.optJSONObject(0);
            mIcon = new Icon(obj);
            //将第一个icon的功能key设置为其切换key
            mIcon.setSwitchKey(mIcon.getAppFunction());
        }

    }

    public Icon getIcon() {
        return mIcon;
    }
}
