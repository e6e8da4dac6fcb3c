package com.mivaro.mobile.epa.ui.datepicker.widget.k;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省级行政单位实 体
 * 
 */
public class Province2 {
	
	/**
	 * 该省级行政单位下的所有市级行政单位
	 */
	private List<City2> cities;
	
	/**
	 * 该省级行政单位的名称
	 */
	private String name;

	/**
	 * 获取该省级行政单位下的所有市级行政单位
	 * 
	 * @return
	 */
	public List<City2> getCities() {
		return cities;
	}

	/**
	 * 获取此省级行政单位的名称
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Missing "p" or "c" throws JSONException. If only "c" is missing, name is already set while
	 * cities keeps its old value. Cities keep the array's order.
	 */
	public void fromJson(JSONObject pJsonObject) throws Exception {
        this.name = pJsonObject.getString("p");
        JSONArray arry = pJsonObject.getJSONArray("c");
        this.cities = new ArrayList<City2>();
        City2 temp;
        int arryLen  = arry.length();
        for (int i = 0; i < arryLen; i++) {
            temp = new City2();
            temp.fromJson(arry.getJSONObject(i));
            cities.add(temp);
        }
    }
	
}
