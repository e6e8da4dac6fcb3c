package com.mivaro.mobile.epa.etc.response;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeConfig extends BaseResponse2 {

    private String modelId;
    private Map<String, String> regular;
    private String providerCode;
    private String typeCode;
    private String areaList;
    private String helpUrl;


    /**
     * The no-arg constructor skips parsing, so every field stays null.
     */
    public RechargeConfig() {
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // Here responseData is read as a JSON object, not as a nested string.
        JSONObject object = JsonUtils.getJsonObject(json, "responseData");
        modelId = JsonUtils.getJsonString(object, "modelId");
        providerCode = JsonUtils.getJsonString(object, "providerCode");
        typeCode = JsonUtils.getJsonString(object, "typeCode");
        areaList = JsonUtils.getJsonString(object, "areaList");
        String regularSource = JsonUtils.getJsonString(object, "regular");
        // regular stays null when the source is empty.
        if (!TextUtils.isEmpty(regularSource)) {
            // 格式: key=value,key=value
            String[] arr = regularSource.split(",");
            regular = new LinkedHashMap<>();
            for (String s : arr) {
                String[] split = s.split("=");
                if (split.length == 2)
                    regular.put(split[0].trim(), split[1].trim());
            }
        }
        helpUrl = JsonUtils.getJsonString(object, "helpUrl");
        String ygUrl = JsonUtils.getJsonString(object, "ygUrl");

    }

    public Map<String, String> getRegular() {
        return regular;
    }

    public String getModelId() {
        return modelId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    /**
     * Returns the same value as getAreaList().
     */
    public String getAreas() {
        return areaList;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getAreaList() {
        return areaList;
    }

    public RechargeConfig(JSONObject json) {
        super(json);
    }
}
