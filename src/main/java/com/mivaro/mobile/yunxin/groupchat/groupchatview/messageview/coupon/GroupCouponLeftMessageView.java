package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * 群聊优惠券的消息
 * 左边、系统消息
 */
public class GroupCouponLeftMessageView extends BaseCouponGetMessageView {

    public GroupCouponLeftMessageView(Context context) {
        this(context, null);
    }

    public GroupCouponLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_coupon_left_view;
    }

    @Override
    protected boolean isServerMsg() {
        // Counted as a server message, so the menu offers only item 1 and avatar long press is
        // handled.
        return true;
    }

}
