package com.mivaro.mobile.epa.riskinfomodule.model;

import android.text.TextUtils;

/**
 * A null or empty key or value is returned as "", never null.
 */
public class KeyValue {
    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        if(TextUtils.isEmpty(key)){
            return "";
        }
        return key;
    }

    public String getValue() {
        if(TextUtils.isEmpty(value)){
            return "";
        }
        return value;
    }
}
