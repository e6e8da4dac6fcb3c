package com.mivaro.sastatistics.tools.entity;

import com.google.gson.annotations.SerializedName;

public class NoTraceExposureInfoEntity {
    public String id;
    public String name;
    /**
     * The JSON keys "sa_data" and "sdk_nm" fill sadata and sdkNm. The other fields use their own
     * names as keys.
     */
    @SerializedName("sa_data")
    public String sadata;
    @SerializedName("sdk_nm")
    public String sdkNm;
    public String targeturl;
    public String safp;
}
