package com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean;

import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;
import com.mivaro.mobile.yunxin.ui.bean.CouponActInfoEntity;

import java.util.List;

/**
 * 券
 */
public class CouponListEntity extends BaseGroupEntity {

    /**
     * Coupon list response: a city id plus the coupons offered.
     */
    private String cityId;

    private List<CouponActInfoEntity> actInfoList;

    /**
     * Returns the stored list as is, which is null if it was never set.
     */
    public List<CouponActInfoEntity> getActInfoList() {
        return actInfoList;
    }

    public String getCityId() {
        return cityId;
    }

    public void setActInfoList(List<CouponActInfoEntity> actInfoList) {
        this.actInfoList = actInfoList;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

}
