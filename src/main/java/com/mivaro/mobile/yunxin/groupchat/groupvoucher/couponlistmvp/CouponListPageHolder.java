package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * 优惠券列表ViewHolder
 */
public class CouponListPageHolder extends RecyclerView.ViewHolder {
    /**
     * Caches the item views from item_coupon_list so binding skips repeated lookups.
     */
    public TextView price;

    public TextView couponType;

    public TextView couponNameAndRule;

    public TextView see;

    /**
     * Each id must exist in item_coupon_list. Otherwise the field is null and setText in the
     * adapter fails.
     */
    public CouponListPageHolder(View itemView) {
        super(itemView);
        price = (TextView) itemView.findViewById(R.id.item_coupon_list_price);
        couponType = (TextView) itemView.findViewById(R.id.item_coupon_list_type);
        couponNameAndRule = (TextView) itemView.findViewById(R.id.item_coupon_list_promotionLabel);
        see = (TextView) itemView.findViewById(R.id.item_coupon_list_see_click);
    }
}
