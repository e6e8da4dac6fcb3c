package com.mivaro.mobile.epa.mobilerecharge.response;

import org.json.JSONObject;

/**
 * 请求返回对象的基类
 */

public abstract class BaseResponse2 {
    public abstract void parse(JSONObject jsonObject);
}
