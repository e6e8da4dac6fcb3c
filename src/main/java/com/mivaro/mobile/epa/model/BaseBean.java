package com.mivaro.mobile.epa.model;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONObject;

/**
 * 接口返回的数据对象，即 BaseResponse2：子类在 setProperties 中从 JSON 取值。
 */
public abstract class BaseBean extends BaseResponse2 {

    public BaseBean() {
    }

    public BaseBean(JSONObject json) {
        super(json);
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
