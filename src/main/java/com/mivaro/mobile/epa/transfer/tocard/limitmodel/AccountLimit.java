package com.mivaro.mobile.epa.transfer.tocard.limitmodel;

import java.io.Serializable;
import java.util.List;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built from one JSON object. Only name is read here; this constructor does not set items.
 */
public class AccountLimit implements Serializable {
    public String name;
    public List<LimitItem> items;

    public AccountLimit(JSONObject json) throws JSONException {
        name = CommonUtils2.getJsonStringQuietly(json, "name");
        /** 账户限额信息，读取后未保存 **/
        CommonUtils2.getJsonStringQuietly(json, "limitDesc");
    }
}
