/*
 * Flattens a switch response into one map from item key to switch. Every "switch" array in every
 * "responseData" group is parsed into ModuleSwitchBean objects, and the combined map is passed to
 * SwitchCache.putFunctionItems. Group boundaries and function keys are not kept. This object has
 * no getter for the map and only exposes the code, the message and the raw array.
 */
package com.mivaro.mobile.epa.switchmodule.bean;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 所有的开关都以指定key值保存在Map中
 */
public class ModuleSwitchResponse {
    private String responseCode;
    private String responseMsg;
    private JSONArray responseData;
    /**
     * Created only when responseData is present, and left null otherwise.
     */
    private Map<String, IModuleSwitch> switches;

    public ModuleSwitchResponse(JSONObject responseJson) {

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
        responseCode = responseJson.optString("responseCode");
        responseMsg = responseJson.optString("responseMsg");
        // Kept unparsed so that getResponseData can return the original groups.
        responseData = GetJsonAttributeUtil.getJSONArray(responseJson, "responseData");
        if (responseData != null) {
            switches = new HashMap<>();
            for (int i = 0; i < responseData.length(); i++) {
                JSONObject functionRoot = responseData.optJSONObject(i);
                if (functionRoot != null) {
                    JSONArray functionItems = GetJsonAttributeUtil.getJSONArray(functionRoot, "switch");
                    if (functionItems != null) {
                        for (int j = 0; j < functionItems.length(); j++) {
                            JSONObject itemObj = functionItems.optJSONObject(j);
                            ModuleSwitchBean moduleSwitchBean = new ModuleSwitchBean(itemObj);
                            // Items without a "k" value are skipped because they cannot be stored
                            // by key. When two items share a key, the later one replaces the
                            // earlier, even across groups.
                            if (!TextUtils.isEmpty(moduleSwitchBean.getKey())) {
                                switches.put(moduleSwitchBean.getKey(), moduleSwitchBean);
                            }
                        }
                    }
                }
            }
            // Reached only when responseData exists; an empty array still passes an empty map.
            SwitchCache.putFunctionItems(switches);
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

    public JSONArray getResponseData() {
        return responseData;
    }
}
