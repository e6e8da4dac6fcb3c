package com.mivaro.mobile.yunxin.ui.view.message.text;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

/**
 * 文本消息 用户端
 */

public class TextRightMessageView
        extends BaseTextMessageView {

    public TextRightMessageView(Context context) {
        this(context, null);
    }

    public TextRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_text_right_view;
    }

    @Override
    protected boolean isServerMsg() {
        // Sent side; this value is passed to handlerMsgGifPhoto when spans are built.
        return false;
    }
}
