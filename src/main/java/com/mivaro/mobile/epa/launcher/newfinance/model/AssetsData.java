package com.mivaro.mobile.epa.launcher.newfinance.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssetsData {
    public String name;
    public String value;
    public String subName;
    public String subValue;
    public String eyeOpen;
    public String url;

    /**
     * Fills the fields from the first entry of "datas" only. A null object, a missing or empty
     * array, or a non-object first entry leaves every field null.
     */
    public void parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("datas");
        if (optJSONArray != null && optJSONArray.length() > 0) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(0);
            if (optJSONObject != null) {
                this.name = optJSONObject.optString("name");
                this.value = optJSONObject.optString("value");
                this.subName = optJSONObject.optString("subName");
                this.subValue = optJSONObject.optString("subValue");
                this.eyeOpen = optJSONObject.optString("isEyeOpen");
                this.url = optJSONObject.optString("url");
                // An unsigned, non-zero subValue gets a "+" prefix, so "12.30" becomes "+12.30".
                // Signed values and amounts equal to "0.00" stay as sent.
                if (!TextUtils.isEmpty(this.subValue) && !this.subValue.startsWith("-") && !this.subValue.startsWith("+") && CommonUtils2.compareAmount("0.00", this.subValue) != 0) {
                    this.subValue = "+" + this.subValue;
                }
            }
        }
    }
}
