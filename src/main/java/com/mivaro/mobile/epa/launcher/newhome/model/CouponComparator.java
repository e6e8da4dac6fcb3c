package com.mivaro.mobile.epa.launcher.newhome.model;

import java.util.Comparator;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Orders coupons ascending by threshold (everyStartTime), compared with compareAmount.
 */
class CouponComparator implements Comparator {

    CouponComparator(CouponGoodsInfo info) {}

    @Override
    public int compare(Object o1, Object o2) {
        CouponItem c1 = (CouponItem) o1;
        CouponItem c2 = (CouponItem) o2;
        int ret = 0;
        // A null coupon or an empty start time compares as equal. Collections.sort is stable, so
        // such items keep their relative order.
        if (c1 != null && c2 != null && !CommonUtils2.isNullOrEmpty(c1.threshold) &&
                !CommonUtils2.isNullOrEmpty(c2.threshold)) {
            ret = CommonUtils2.compareAmount(c1.threshold, c2.threshold);
        }
        return ret;
    }
}
