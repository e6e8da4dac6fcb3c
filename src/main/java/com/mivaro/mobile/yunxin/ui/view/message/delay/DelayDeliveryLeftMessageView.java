package com.mivaro.mobile.yunxin.ui.view.message.delay;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

/**
 * 延迟发货view 接收类
 */
public class DelayDeliveryLeftMessageView extends BaseDelayDeliveryMessageView{

    public DelayDeliveryLeftMessageView(Context context) {
        this(context, null);
    }

    public DelayDeliveryLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected boolean isServerMsg() {
        // Always true for this receiving-side card.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_delay_delivery_left_view;
    }

    @Override
    protected void findView() {
        // Adds nothing of its own; all card views are found by the base class.
        super.findView();
    }

}
