package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacket;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * Incoming red packet row; isServerMsg true enables the avatar long press.
 */
public class LeftRedPacketMessageView extends BaseRedPacketMessageView {

    public LeftRedPacketMessageView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_red_packet_left_view;
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }
}
