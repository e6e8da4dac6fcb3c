package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacketrain;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * Incoming rain card. getMenuItems returns null here, dropping the menu item the base class offers
 * once a message is bound.
 */
public class LeftRedPacketRainView extends BaseRedPacketRainView {
    public LeftRedPacketRainView(Context context) {
        this(context, null);
    }

    public LeftRedPacketRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.left_rad_packet_rain;
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }
}
