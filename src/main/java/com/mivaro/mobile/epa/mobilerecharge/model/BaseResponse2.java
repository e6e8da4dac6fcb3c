package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台返回的 JSON 的数据格式
 */
public class BaseResponse2 {
    private String code;
    private String msg;
    private JSONObject data;

    /**
     * Any failure, including a null json, is caught and logged, so code, msg and data can each be
     * null afterwards.
     */
    public BaseResponse2(JSONObject json) {

        super();
        try {
            parseResponse(json);
        } catch (Exception e) {
            LogUtils.e("BasicBean", e.toString());
        }
    }

    public void parseResponse(JSONObject json) throws JSONException{
        if (json.has("responseCode")) {
            code = json.getString("responseCode");
        }
        if (json.has("responseMsg")) {
            msg = json.getString("responseMsg");
        }
        if (json.has("responseData")) {
            // Read as a string and parsed again, so responseData may be a nested object or JSON
            // text; other text leaves data null.
            String str = json.getString("responseData");
            data = new JSONObject(str);
        }
    }
    /**
     * 正常返回的json部分，反序列化需要的json部分。
     */
    public JSONObject getData() {
        return data;
    }

    /**
     * 返回的提示信息。
     */
    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

}
