package com.mivaro.mobile.epa.etc.response;

import java.io.Serializable;

/**
 * 用途: 普通的 text-text 条目
 */
public class TextPair implements Serializable {
    /**
     * The fixed serialVersionUID lets compatible field changes still read stored instances. Both
     * values are null until set.
     */
    private static final long serialVersionUID = 1L;

    private String first;

    private String second;

    public String getSecond() {
        return second;
    }


    public String getFirst() {
        return first;
    }


    public void setSecond(String second) {
        this.second = second;
    }


    public void setFirst(String first) {
        this.first = first;
    }
}
