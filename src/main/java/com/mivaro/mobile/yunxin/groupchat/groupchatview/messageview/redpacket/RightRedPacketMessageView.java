package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacket;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * Outgoing red packet row; isServerMsg false makes the avatar long press a no-op.
 */
public class RightRedPacketMessageView extends BaseRedPacketMessageView {

    public RightRedPacketMessageView(Context context) {
        super(context);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_red_packet_right_view;
    }
    @Override
    protected boolean isServerMsg() {
        return false;
    }

}
