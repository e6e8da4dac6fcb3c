package com.mivaro.mobile.yunxin.ui.bean;

import java.util.List;

/**
 * 优惠券、商品相关信息
 */
public class RelevantCouponEntity {

    /**
     * Starts false. The two lists and productObj stay null until set, so callers must check for
     * null before iterating.
     */
    private boolean isShowAll = false;
    /**
     * Element types are nested classes of Template2MsgEntity, so changes to those classes affect
     * this entity.
     */
    private List<Template2MsgEntity.CouponObj> couponList;
    private List<Template2MsgEntity.StrObj> content;
    private Template2MsgEntity.ProductObj productObj;

    public List<Template2MsgEntity.StrObj> getContent() {
        return content;
    }

    public List<Template2MsgEntity.CouponObj> getCouponList() {
        return couponList;
    }

    public Template2MsgEntity.ProductObj getProductObj() {
        return productObj;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setContent(List<Template2MsgEntity.StrObj> content) {
        this.content = content;
    }

    public void setCouponList(List<Template2MsgEntity.CouponObj> couponList) {
        this.couponList = couponList;
    }

    public void setProductObj(Template2MsgEntity.ProductObj productObj) {
        this.productObj = productObj;
    }

    /**
     * Bean-style name for the isShowAll field.
     */
    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    @Override
    public String toString() {
        return "RelevantCouponEntity{" +
                "isShowAll='" + isShowAll + '\'' +
                ", couponList='" + couponList + '\'' +
                ", content='" + content + '\'' +
                ", productObj='" + productObj + '\'' +
                '}';
    }
}
