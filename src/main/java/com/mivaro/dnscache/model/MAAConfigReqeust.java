package com.mivaro.dnscache.model;

public class MAAConfigReqeust {

    public String AppKey;
    public final String Version;
    public String DIresU;

    /**
     * DIresU is first set to empty and then replaced by diResU, so a null argument leaves DIresU
     * null. Version is always V2.3.
     */
    public MAAConfigReqeust(String appKey, String diResU) {
        Version = "V2.3";
        DIresU = "";
        AppKey = appKey;
        DIresU = diResU;
    }
}
