package com.mivaro.mobile.epa.ui.datepicker.widget.k;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 市级行政单位实体
 * 
 */
public class City2 {

    /**
     * 该市级行政单位的名称
     */
    private String name;

    /**
     * 该市级行政单位下的所有县级行政单位
     */
    private List<Area2> areas;

    /**
     * 获取此市级行政单位的名称
     * 
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 获取该市级行政单位下的所有县级行政单位
     * 
     * @return
     */
    public List<Area2> getAreas() {
        return areas;
    }

    /**
     * Missing "n" or "a" throws JSONException. If only "a" is missing, name is already set while
     * areas keeps its old value. Areas keep the array's order.
     */
    public void fromJson(JSONObject cityJsonObject) throws Exception {
        this.name = cityJsonObject.getString("n");
        JSONArray arry = cityJsonObject.getJSONArray("a");
        this.areas = new ArrayList<Area2>();
        Area2 temp;
        for (int i = 0; i < arry.length(); i++) {
            temp = new Area2();
            temp.fromJson(arry.getJSONObject(i));
            areas.add(temp);
        }
    }

}
