package com.mivaro.mobile.yunxin.ui.view.message.aftersale;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

public class AlterationInfoLeftMessageView extends BaseAlterationInfoLeftMessageView {

    public AlterationInfoLeftMessageView(Context context) {
        this(context, null);
    }

    public AlterationInfoLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_alteration_info_card_left_view;
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }
}
