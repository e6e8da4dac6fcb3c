package com.mivaro.mobile.epa.mobilerecharge.model;

public class RechargeOption {
    /**
     * The only constructor overwrites these -1 defaults.
     */
    private int code = -1;
    private int index = -1;
    private String title;
    private String desc;

    /**
     * There are no setters, so the values are fixed at construction.
     */
    public RechargeOption(int code, int index, String title, String desc) {
        this.code = code;
        this.index = index;
        this.title = title;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
