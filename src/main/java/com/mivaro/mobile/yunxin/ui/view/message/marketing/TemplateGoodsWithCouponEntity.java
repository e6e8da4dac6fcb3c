package com.mivaro.mobile.yunxin.ui.view.message.marketing;

import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;

/**
 * Pairs one product with one coupon for a card. Both stay null until set, and the adapter reads
 * both without a null check.
 */
public class TemplateGoodsWithCouponEntity {
    private Template2MsgEntity.CouponObj couponObj;
    private Template2MsgEntity.ProductObj productObj;

    public Template2MsgEntity.CouponObj getCouponObj() {
        return couponObj;
    }

    public Template2MsgEntity.ProductObj getProductObj() {
        return productObj;
    }

    public void setCouponObj(Template2MsgEntity.CouponObj couponObj) {
        this.couponObj = couponObj;
    }

    public void setProductObj(Template2MsgEntity.ProductObj productObj) {
        this.productObj = productObj;
    }
}
