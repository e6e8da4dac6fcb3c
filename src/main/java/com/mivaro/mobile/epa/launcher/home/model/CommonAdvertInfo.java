package com.mivaro.mobile.epa.launcher.home.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 广告及推荐位的公共属性
 */

public class CommonAdvertInfo {

    /**
     * 图片连接
     */
    public String imgUrl;

    /**
     * 跳转链接
     */
    public String linkUrl;


    /**
     * 描述id
     */
    public String adid;

    public String trickPoint;

    public String type;


    /**
     * 排序
     */
    public String sort;


    /**
     * 标题
     */
    public String contentTitle;


    /**
     * 描述
     */
    public String contentDesc;

    public String customerId;

    public String targeturl;
    /**
     * 分期购总价
     */
    public String mallPrice;
    /**
     * 分期购分期数
     */
    public String mallPeriods;



    /**
     * optString returns "" for a missing key, so these fields are never null after this call.
     */
    public void setProperty(JSONObject json) {
        if (json == null) {
            return;
        }

        imgUrl = json.optString("bimage");
        linkUrl = json.optString("url");
        trickPoint = json.optString("bpoint");
        type = json.optString("type");
        sort = json.optString("sort");
        contentTitle = json.optString("aname");
        contentDesc = json.optString("adesc");
        customerId = json.optString("customerIds");
        targeturl = json.optString("apsClickUrl");
        mallPrice = json.optString("instalmentPriceNew");
        mallPeriods = json.optString("payPeriods");

        // When customer ids are present, "bpoint" becomes the ad id rather than the tracking
        // point, which is then cleared.
        if (!TextUtils.isEmpty(customerId)) {
            adid = json.optString("bpoint");
            trickPoint = "";
        }
    }
}
