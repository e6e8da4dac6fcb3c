package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.softshare;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * Left-side variant. It always counts as a server message, so getMenuItems takes the manager
 * branch.
 */
public class LeftPicAndTextMessageView extends BasePicAndTextMessageView {
    public LeftPicAndTextMessageView(Context context) {
        super(context);
    }

    public LeftPicAndTextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_pic_text_left_view;
    }
}
