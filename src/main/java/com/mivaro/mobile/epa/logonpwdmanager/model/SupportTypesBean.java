package com.mivaro.mobile.epa.logonpwdmanager.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 敏感信息修改支持类型的列表
 */

public class SupportTypesBean {
    public ArrayList<SupportTypeItem> supportTypes;
    public String token;

    /**
     * When the key is missing, the list is empty rather than null. A null json throws
     * NullPointerException, which the JSONException handler does not catch.
     */
    public SupportTypesBean(JSONObject json) {
        try {
            if (json.has("supportTypes")) {
                JSONArray jsonArr = json.getJSONArray("supportTypes");
                supportTypes = new ArrayList<>(jsonArr.length());
                for (int i = 0; i < jsonArr.length(); i++) {
                    SupportTypeItem item = new SupportTypeItem((JSONObject) jsonArr.get(i));
                    supportTypes.add(item);
                }
            }else {
                supportTypes = new ArrayList<>();
            }
            if (json.has("token")){
                token = json.getString("token");
            }
        } catch (JSONException e) {
        }
    }
}
