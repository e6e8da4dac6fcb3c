package com.mivaro.mobile.epa.ui.datepicker.widget.k;

import org.json.JSONObject;

/**
 * 县级行政单位实体
 * 
 */
public class Area2 {
    /**
     * 该县级行政单位的名称
     */
    private String name;

    /**
     * 获取此县级行政单位的名称
     * 
     * @return 县级行政单位的名称
     */
    public String getName() {
        return name;
    }

    /**
     * Reads the name from key "s" and throws JSONException when that key is absent.
     */
    public void fromJson(JSONObject cJsonObject) throws Exception {
        this.name = cJsonObject.getString("s");
    }
}
