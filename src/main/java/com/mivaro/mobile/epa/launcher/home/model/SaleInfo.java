package com.mivaro.mobile.epa.launcher.home.model;

import com.mivaro.mobile.epa.kits.utils.StringUtil;

/**
 * Plain holder for a sale or popup entry's string fields and flags. Only getAltId and getContentId
 * change what they return. Every other getter hands back the stored value, null included.
 */
public class SaleInfo {
    private String lccode;
    private String id;// 信息id
    private String imgUrl;
    private String textName;
    private String linkUrl;
    private String title;
    private String content;
    private String opttype;// 打开方式
    private String optcontent;
    private String pic;
    private String pictxt;
    private String endtime;
    private String starttime;
    private String everynum;
    private String weight;// 权重
    private String recvalue;
    private String targeturl;
    private String couponkey;
    private String activityCode;
    private boolean isCouponPop;
    private boolean isCycle;
    private String customerIds;
    private String contentId;
    private String altId;
    private String couponImgUrl;//弹框图片
    private String couponLinkUrl;//位置跳转

    public String getActivityCode() {
        return activityCode;
    }

    public String getAltId() {
        // Returns "" whenever StringUtil.isEmptyOrNull accepts the stored altId, so callers can
        // build keys or compare without a null check.
        if(StringUtil.isEmptyOrNull(this.altId)){
            return "";
        }
        return this.altId;
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        // Like getAltId, this returns "" in place of a value that StringUtil.isEmptyOrNull
        // accepts.
        if(StringUtil.isEmptyOrNull(this.contentId)){
            return "";
        }
        return this.contentId;
    }

    public String getCouponImgUrl() {
        return couponImgUrl;
    }

    public String getCouponLinkUrl() {
        return couponLinkUrl;
    }

    public String getCouponkey() {
        return couponkey;
    }

    public String getCustomerIds() {
        return customerIds;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getEverynum() {
        return everynum;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLccode() {
        return lccode;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOptcontent() {
        return optcontent;
    }

    public String getOpttype() {
        return opttype;
    }

    public String getPic() {
        return pic;
    }

    public String getPictxt() {
        return pictxt;
    }

    public String getRecvalue() {
        return recvalue;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTargeturl() {
        return targeturl;
    }

    public String getTextName() {
        return textName;
    }

    public String getTitle() {
        return title;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isCouponPop() {
        return isCouponPop;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setAltId(String altId) {
        this.altId = altId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCouponImgUrl(String couponImgUrl) {
        this.couponImgUrl = couponImgUrl;
    }

    public void setCouponLinkUrl(String couponLinkUrl) {
        this.couponLinkUrl = couponLinkUrl;
    }

    public void setCouponPop(boolean couponPop) {
        isCouponPop = couponPop;
    }

    public void setCouponkey(String couponkey) {
        this.couponkey = couponkey;
    }

    public void setCustomerIds(String customerIds) {
        this.customerIds = customerIds;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setEverynum(String everynum) {
        this.everynum = everynum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLccode(String lccode) {
        this.lccode = lccode;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOptcontent(String optcontent) {
        this.optcontent = optcontent;
    }

    public void setOpttype(String opttype) {
        this.opttype = opttype;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPictxt(String pictxt) {
        this.pictxt = pictxt;
    }

    public void setRecvalue(String recvalue) {
        this.recvalue = recvalue;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
