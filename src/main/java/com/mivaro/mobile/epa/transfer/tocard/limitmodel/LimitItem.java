package com.mivaro.mobile.epa.transfer.tocard.limitmodel;

import java.io.Serializable;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One title/description pair in an account limit row, read from the "title" and "desc" keys.
 */
public class LimitItem implements Serializable {
    public String title;
    public String desc;

    public LimitItem(JSONObject json) throws JSONException {
        title = CommonUtils2.getJsonStringQuietly(json, "title");
        desc = CommonUtils2.getJsonStringQuietly(json, "desc");
    }
}
