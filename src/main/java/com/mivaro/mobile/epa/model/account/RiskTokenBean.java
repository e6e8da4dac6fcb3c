package com.mivaro.mobile.epa.model.account;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONObject;

public class RiskTokenBean {
    public String token;
    public int activeTime;//令牌激活时间，默认120

    public RiskTokenBean(JSONObject obj) {
        // The default is set before parsing, so a null json leaves activeTime at 120 and token
        // null.
        activeTime = 120;
        setProperties(obj);
    }

    private void setProperties(JSONObject json) {
        if (json != null) {
            token = GetJsonAttributeUtil.getString(json, "serialNumber");
            String activetime = GetJsonAttributeUtil.getString(json, "activetime");
            if(!TextUtils.isEmpty(activetime)){
                try {
                    // A non-numeric value such as " 300" throws and keeps the current value.
                    activeTime = Integer.valueOf(activetime);
                } catch (NumberFormatException e) {}
            }
            // Zero or negative values fall back to 120.
            if(activeTime <= 0){
                activeTime = 120;
            }
        }
    }
}
