package com.mivaro.webview.bean;

import java.io.Serializable;

public class KeyValueBean implements Serializable {

    /**
     * Fixed at 1 so serialized instances still load after compatible edits. Change it only when
     * the stored form must be rejected.
     */
    private static final long serialVersionUID = 1L;
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
