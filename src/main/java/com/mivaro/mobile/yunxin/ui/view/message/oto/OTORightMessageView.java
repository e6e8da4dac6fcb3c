package com.mivaro.mobile.yunxin.ui.view.message.oto;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

public class OTORightMessageView extends BaseOTOMessageView {
    public OTORightMessageView(Context context) {
        this(context, null);
    }

    public OTORightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isServerMsg() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_oto_right_view;
    }
}
