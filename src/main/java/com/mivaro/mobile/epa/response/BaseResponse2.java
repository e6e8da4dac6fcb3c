package com.mivaro.mobile.epa.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回基类
 */
public abstract class BaseResponse2 {

    /** 是否请求接口成功 */
    public boolean isSuccess = true;

    /** 返回码 */
    public String mCode;
    /** 接口处理对应的错误信息 */
    public String mErrorMsg;

    protected String getJsonString(JSONObject json, String key) throws JSONException {

        // A missing key yields an empty string rather than an exception; a key that is present but
        // not convertible still throws.
        return json.has(key) ? json.getString(key) : "";
    }

    public BaseResponse2() {}

    /**
     * Any JSONException from setProperties is dropped here, so fields parsed before the failure
     * keep their values and the rest stay at defaults.
     */
    public BaseResponse2(JSONObject json) {
        try {
            setProperties(json);
        } catch (JSONException e) {
        }
    }

    protected abstract void setProperties(JSONObject json) throws JSONException;

}
