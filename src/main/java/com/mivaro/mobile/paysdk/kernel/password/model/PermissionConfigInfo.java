package com.mivaro.mobile.paysdk.kernel.password.model;

/**
 * 功能：支付开关中的一项权限配置（键和值）
 */
public class PermissionConfigInfo {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
