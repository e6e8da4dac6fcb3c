package com.mivaro.mobile.epa.mobilerecharge.model;

import java.io.Serializable;

/**
 * 每一项组件的数据。
 */
public class KeyValueItem implements Serializable {
    /**
     * Serializable pair of strings; either may be null.
     */
    public String key;
    public String value;
}
