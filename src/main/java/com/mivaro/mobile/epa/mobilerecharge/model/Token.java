/*
 * Serializable holder for a single token string, set and read through one setter and one getter.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

import java.io.Serializable;

/**
 * Token实体
 */
public class Token implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
