package com.mivaro.mobile.yunxin.ui.view.message.ordercard;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

/**
 * Order card shown as a server message, using the left-side layout.
 */
public class OrderCardLeftMessageView extends BaseOrderCardMessageView {

    public OrderCardLeftMessageView(Context context) {
        // Delegates with null attributes for creation from code.
        this(context, null);
    }

    public OrderCardLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_order_card_left_view;
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

}
