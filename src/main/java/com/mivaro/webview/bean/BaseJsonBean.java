package com.mivaro.webview.bean;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonBean {

    protected abstract void parse(JSONObject json) throws JSONException;

    public BaseJsonBean(){

    }

    /**
     * parse runs inside the superclass constructor, before subclass field initializers. Any
     * initializer in a subclass overwrites what parse set.
     */
    public BaseJsonBean(JSONObject json){
        try {
            parse(json);
        } catch (JSONException e) {
            LogUtils.e(BaseJsonBean.class, e);
        }
    }
}
