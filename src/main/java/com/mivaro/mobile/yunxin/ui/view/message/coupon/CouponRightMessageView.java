package com.mivaro.mobile.yunxin.ui.view.message.coupon;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

/**
 * @title：优惠券消息气泡-右侧
 */

public class CouponRightMessageView extends BaseCouponMessageView {


    public CouponRightMessageView(Context context) {
        this(context, null);
    }

    public CouponRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is the right-side coupon bubble. Its layout must provide the coupon_view that the base
     * class looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_coupon_right_view;
    }

    @Override
    protected boolean isServerMsg() {
        return false;
    }

}
