package com.mivaro.mobile.yunxin.ui.view.message.ordercard;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

/**
 * 右边订单卡片布局
 */
public class OrderCardRightMessageView extends BaseOrderCardMessageView {

    /**
     * Delegates with null attributes for creation from code.
     */
    public OrderCardRightMessageView(Context context) {
        this(context, null);
    }

    public OrderCardRightMessageView(Context context, AttributeSet attrsSet) {
        super(context, attrsSet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_order_card_right_view;
    }

    /**
     * Marks this card as not a server message, the opposite of the left-side view.
     */
    @Override
    protected boolean isServerMsg() {
        return false;
    }


}
