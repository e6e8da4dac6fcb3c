package com.mivaro.sastatistics.tools.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mivaro.sastatistics.tools.JSONUtil;

import java.util.Map;

/**
 * The field names are only Java names. The JSON keys come from the annotations, so renaming a
 * field keeps the payload the same, but editing an annotation changes it.
 */
public class SysData {
    /**
     * The keys do not always match the field names. "oss" fills os, and "os" fills osVersion.
     */
    @SerializedName("apnm")
    public String appName;

    /**
     * 版本号
     */
    @SerializedName("apv")
    public String appVersion;

    /**
     * 用户ID
     */
    @SerializedName("uid")
    public String memberId;

    /**
     * 用户登陆名
     */
    @SerializedName("login_nm")
    public String loginUserName;

    /**
     * 访客ID
     */
    @SerializedName("vid")
    public String visitorId;

    /**
     * 登陆类型
     */
    @SerializedName("login_tp")
    public String loginType;

    /**
     * 客户端类型
     */
    @SerializedName("clnt_tp")
    public String clientType;

    /**
     * 会话ID
     */
    @SerializedName("sid")
    public String sessionId;

    /**
     * 设备型号
     */
    @SerializedName("mod")
    public String model;

    /**
     * 操作系统名称
     */
    @SerializedName("oss")
    public String os;

    /**
     * 操作系统版本
     */
    @SerializedName("os")
    public String osVersion;

    /**
     * 经纬度
     */
    @SerializedName("loc")
    public String latLng;

    /**
     * 省份
     */
    @SerializedName("loc_prov")
    public String locationProvince;

    /**
     * 城市
     */
    @SerializedName("loc_city")
    public String locationCity;

    /**
     * 分辨率
     */
    @SerializedName("sr")
    public String screenResolution;

    /**
     * 网络类型
     */
    @SerializedName("nt")
    public String network;

    /**
     * 运营商
     */
    @SerializedName("carrier")
    public String carrier;

    /**
     * 下载渠道
     */
    @SerializedName("dl_chan")
    public String downloadChannel;

    /**
     * 激活来源
     */
    @SerializedName("dl_ip")
    public String downloadIp;

    /**
     * 最早版本号
     */
    @SerializedName("early_version")
    public String earlyVersion;

    /**
     * 广告ID
     */
    @SerializedName("ad_id")
    public String adId;

    /**
     * 保留的扩展字段3
     */
    @SerializedName("resv_3")
    public String reservedField3;

    /**
     * 保留的扩展字段5
     */
    @SerializedName("resv_5")
    public String reservedField5;

    /**
     * 上报扩展参数字段
     */
    @SerializedName("ext")
    public Map<String, String> extend;

    /**
     * 广告点击交换参数
     */
    @SerializedName("utm")
    public String utmParameter;

    /**
     * Marked transient, so this field is not written to the JSON output.
     */
    public transient long logId;

    @Override
    public String toString() {
        // Returns the JSON form of this object, with "" in place of a null or empty result.
        String out = JSONUtil.toJson(this);
        return TextUtils.isEmpty(out) ? "" : out;
    }


}
