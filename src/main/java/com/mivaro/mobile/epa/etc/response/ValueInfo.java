package com.mivaro.mobile.epa.etc.response;

/**
 * A name/value holder set through setters. It never parses JSON, so the base codes stay null.
 */
public class ValueInfo extends BaseResponse2 {
    private String name;
    private String value;





    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
