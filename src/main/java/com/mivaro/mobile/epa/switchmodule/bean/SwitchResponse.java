/*
 * Parses a response whose "responseData" is a single object holding one "switch" array, and turns
 * each item into a SwitchBean keyed by its "k" value. Unlike ModuleSwitchResponse there are no
 * groups and nothing goes to SwitchCache. The map stays inside this object and is read through
 * getSwitches.
 */
package com.mivaro.mobile.epa.switchmodule.bean;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.api.ISwitch;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 所有的开关都以指定key值保存在Map中
 */
public class SwitchResponse {
    /**
     * Public and also exposed only here; optString leaves them empty rather than null when the
     * names are missing.
     */
    public String responseCode;
    public String responseMsg;
    private JSONObject responseData;
    private Map<String, ISwitch> switches;

    public SwitchResponse(JSONObject responseJson) {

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
        responseData = GetJsonAttributeUtil.getJSONObject(responseJson, "responseData");
        JSONArray switchArray = GetJsonAttributeUtil.getJSONArray(responseData, "switch");
        if (switchArray != null) {
            int switchCount = switchArray.length();

            switches = new HashMap<>();
            for (int i = 0; i < switchCount; i++) {
                JSONObject switchObj = switchArray.optJSONObject(i);
                SwitchBean switchBean = new SwitchBean(switchObj);
                // Items without a key are dropped, and for duplicate keys the last item wins.
                if (!TextUtils.isEmpty(switchBean.getKey())) {
                    switches.put(switchBean.getKey(), switchBean);
                }
            }
        }
    }

    public Map<String, ISwitch> getSwitches() {
        // A fresh empty map comes back when parsing built none, so callers never get null, but
        // anything put into that map is not kept.
        if (switches == null) {
            return new HashMap<>();
        }
        return switches;
    }

}
