package com.mivaro.mobile.epa.search.model;

/**
 * Pairs an int code with an untyped payload. The no-argument constructor leaves code 0 and data
 * null.
 */
public class TaggedValue {
    public TaggedValue(int code) {
        super();
        this.code = code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public TaggedValue() {
    }

    public TaggedValue(int code, Object data) {
        super();
        this.code = code;
        this.data = data;
    }

    private int code;
    private Object data;
}
