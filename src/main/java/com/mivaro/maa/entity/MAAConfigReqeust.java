package com.mivaro.maa.entity;

public class MAAConfigReqeust {
    public String Version = "V2.2";
    public String DIresU = "";
    public String AppKey;

    /**
     * Version keeps its default; only AppKey and DIresU are set by the caller.
     */
    public MAAConfigReqeust(String appKey, String diresU) {
        this.AppKey = appKey;
        this.DIresU = diresU;
    }
}
