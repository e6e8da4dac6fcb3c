/*
 * Parses a switch-list response into groups. Each element of "responseData" becomes a list of
 * ModuleSwitchBean stored under its "functionKey", and the finished map is then handed to
 * SwitchCache.putSwitchItems. The constructor is the only entry point, and afterwards the object
 * only exposes the code, the message and the map.
 */
package com.mivaro.mobile.epa.switchmodule.bean;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 以列表的形式保存所有的开关状态数据
 */
public class ModuleSwitchListResponse {
    private String responseCode;
    private String responseMsg;
    /**
     * Null when the response JSON was null; otherwise a map, possibly empty.
     */
    Map<String, List<ModuleSwitchBean>> switchMap;

    public ModuleSwitchListResponse(JSONObject responseJson) {
        try {
            parse(responseJson);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    private void parse(JSONObject responseJson) throws JSONException {

        if (responseJson == null) {
            return;
        }
        switchMap = new HashMap<>();
        responseCode = responseJson.optString("responseCode");
        responseMsg = responseJson.optString("responseMsg");

        JSONArray responseData = GetJsonAttributeUtil.getJSONArray(responseJson, "responseData");
        if (responseData != null) {
            // Declared outside the loop, so an element that is not an object reuses the previous
            // group's key, or "" for the first element. Its empty list then replaces that group's
            // entry.
            String functionKey = "";
            for (int i = 0; i < responseData.length(); i++) {
                JSONObject functionRoot = responseData.optJSONObject(i);
                // Items are not filtered by key, so a non-object item still adds a bean whose
                // fields are all null.
                List<ModuleSwitchBean> list = new ArrayList<>();
                if (functionRoot != null) {
                    JSONArray functionItems = GetJsonAttributeUtil.getJSONArray(functionRoot, "switch");
                    functionKey = functionRoot.optString("functionKey");
                    if (functionItems != null) {
                        for (int j = 0; j < functionItems.length(); j++) {
                            JSONObject itemObj = functionItems.optJSONObject(j);
                            list.add(new ModuleSwitchBean(itemObj));
                        }
                    }
                }
                // put replaces an existing entry, so two groups with the same functionKey keep
                // only the later list, and a group without the name is stored under "".
                switchMap.put(functionKey, list);
            }
            // Called once, after every group is parsed, and only when responseData exists; the
            // cache is given the same map that getSwitchMap returns.
            SwitchCache.putSwitchItems(switchMap);
        } else {
            LogUtils.e("ModuleSwitchCollection", "responseData is null");
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }


    public Map<String, List<ModuleSwitchBean>> getSwitchMap() {
        return switchMap;
    }
}
