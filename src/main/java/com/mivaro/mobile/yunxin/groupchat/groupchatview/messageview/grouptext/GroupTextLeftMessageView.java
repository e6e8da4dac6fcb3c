package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * 文本消息，服务器端，左侧
 *
 */
public class GroupTextLeftMessageView extends BaseGroupTextMessageView {

    public GroupTextLeftMessageView(Context context) {
        this(context, null);
    }

    public GroupTextLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_text_left_view;
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }


}
