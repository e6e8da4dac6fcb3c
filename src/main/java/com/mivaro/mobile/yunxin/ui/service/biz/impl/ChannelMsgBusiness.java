package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;

import com.mivaro.event.EventBus;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.service.ebuy.service.base.event.YXChannelEvent;

import java.util.Map;

/**
 * Handles biz type 0079 and treats requests and responses alike.
 */
public class ChannelMsgBusiness extends AbstractBusiness {

    private static final String TAG = "ChannelMsgBusiness";

    public ChannelMsgBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0079";
    }

    @Override
    protected void request(Packet<Map<String, ?>> packet) {
        doChannelMsgBusiness(packet);
    }

    @Override
    protected void response(Packet<Map<String, ?>> packet) {
        doChannelMsgBusiness(packet);
    }

    /**
     * A missing packet, body or content drops the message. Otherwise the raw content is posted
     * unchanged on the default EventBus with type 0.
     */
    private void doChannelMsgBusiness(Packet<Map<String, ?>> packet) {
        if (packet == null) {
            SuningLog.w(TAG, "_fun#request: packet is null!");
            return;
        }
        Map<String, ?> body = packet.getBody();
        if (body == null) {
            SuningLog.w(TAG, "_fun#request: body is null!");
            return;
        }

        Object content = body.get("content");
        SuningLog.i(TAG, "_fun#request: channel content = " + content);
        if (content == null) {
            return;
        }
        EventBus.getDefault().post(new YXChannelEvent(0, content));
    }
}
