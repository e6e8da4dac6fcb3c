package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * 群聊优惠券的消息
 * 右边、非系统消息
 */
public class GroupCouponRightMessageView extends BaseCouponGetMessageView {

    public GroupCouponRightMessageView(Context context) {
        this(context, null);
    }

    public GroupCouponRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_coupon_right_view;
    }

    @Override
    protected boolean isServerMsg() {
        // Counted as the user's own message, so the menu may add item 2 and avatar long press is
        // ignored.
        return false;
    }

}
