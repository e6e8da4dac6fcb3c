package com.mivaro.mobile.yunxin.ui.view.message.oto;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

public class OTOLeftMessageView extends BaseOTOMessageView {
    public OTOLeftMessageView(Context context) {
        this(context, null);
    }

    public OTOLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected void findView() {
        super.findView();
        //没啥新组件
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_oto_left_view;
    }
}
