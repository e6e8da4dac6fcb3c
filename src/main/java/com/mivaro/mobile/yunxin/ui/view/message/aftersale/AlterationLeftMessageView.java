package com.mivaro.mobile.yunxin.ui.view.message.aftersale;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

/**
 * 进度卡片
 */

public class AlterationLeftMessageView extends BaseAlterationMessageView {

    public AlterationLeftMessageView(Context context) {
        this(context, null);
    }

    public AlterationLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_alteration_card_left_view;
    }

    /**
     * Must stay true: the base showMessage only decodes the template for server messages, so false
     * leaves the progress card unfilled.
     */
    @Override
    protected boolean isServerMsg() {
        return true;
    }
}
