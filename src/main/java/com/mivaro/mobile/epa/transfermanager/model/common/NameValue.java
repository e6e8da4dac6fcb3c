package com.mivaro.mobile.epa.transfermanager.model.common;

import java.io.Serializable;

/**
 * Plain pair of strings. Both start null, and nothing is checked.
 */
public class NameValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
