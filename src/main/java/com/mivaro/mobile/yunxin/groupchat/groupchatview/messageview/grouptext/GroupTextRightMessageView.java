package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * 消息，客户端，右侧
 *
 */
public class GroupTextRightMessageView extends BaseGroupTextMessageView {

    public GroupTextRightMessageView(Context context) {
        this(context, null);
    }

    public GroupTextRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_text_right_view;
    }

    @Override
    protected boolean isServerMsg() {
        return false;
    }
}
