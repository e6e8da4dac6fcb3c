package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 和服务器进行数据交互的，Bean的基类。
 *
 */
public abstract class JsonBean {
    /**
     * 用JSON数据初始化，解析失败时只记录日志。
     */
    public JsonBean(JSONObject json) {
        try {
            // Calls the subclass override before that subclass's field initializers run; any
            // initializer then replaces the parsed value.
            parseJson(json);
        } catch (JSONException e) {
			LogUtils.e(JsonBean.class, e);
        }
    }

    public JsonBean() {
    }

    /**
     * 解析Json数据
     * @param json
     *          不可为空对象。
     * @throws JSONException
     *          JSONException异常。
     */
    protected abstract void parseJson(JSONObject json) throws JSONException;

}
