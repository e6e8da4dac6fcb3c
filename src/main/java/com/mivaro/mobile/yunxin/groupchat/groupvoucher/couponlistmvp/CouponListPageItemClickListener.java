package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp;

import com.mivaro.mobile.yunxin.ui.bean.CouponActInfoEntity;

/**
 * 优惠券列表点击的监听
 */
public interface CouponListPageItemClickListener {
    /**
     * Called from the adapter with the tapped item, which is never null.
     */
    void onItemClick(CouponActInfoEntity model);
}
