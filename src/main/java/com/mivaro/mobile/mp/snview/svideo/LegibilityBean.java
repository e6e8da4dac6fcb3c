package com.mivaro.mobile.mp.snview.svideo;

public class LegibilityBean {

    private String name;
    private String src;
    private int value;
    private boolean isVip;
    private boolean isWatch;

    public boolean isWatch() {
        return isWatch;
    }

    public void setWatch(boolean watch) {
        isWatch = watch;
    }

    public LegibilityBean() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getSrc(){ return src; }

    public boolean isVip() {
        return isVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
