/*
 * Reads the available red-packet balance from the "hbAmount" key as a string, after the base class
 * has handled the same object. A missing key yields an empty string.
 */
package com.mivaro.mobile.epa.ebuyredpacket.bean;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用余额查询
 */
public class HbAmountBean extends EPABean {
    public String hbAmount;

    public HbAmountBean(JSONObject data){
        super(data);
    }


    @Override
    public void setProperties(JSONObject data) throws JSONException {
        super.setProperties(data);
        hbAmount = data.optString("hbAmount");
    }
}
