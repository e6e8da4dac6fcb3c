package com.mivaro.mobile.yunxin.ui.view.message.text;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

/**
 * 文本消息 服务端
 */

public class TextLeftMessageView
        extends BaseTextMessageView {

    public TextLeftMessageView(Context context) {
        this(context, null);
    }


    public TextLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_text_left_view;
    }

    /**
     * Received side; this value is passed to handlerMsgGifPhoto when spans are built.
     */
    @Override
    protected boolean isServerMsg() {
        return true;
    }
}
