package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;

public class LeftInformationCardMessageView extends BaseInformationCardMessageView {
    public LeftInformationCardMessageView(Context context) {
        this(context, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_information_card_left_view;
    }

    public LeftInformationCardMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marks these cards as server messages, which enables avatar long press and the manager menu
     * branch.
     */
    @Override
    protected boolean isServerMsg() {
        return true;
    }
}
