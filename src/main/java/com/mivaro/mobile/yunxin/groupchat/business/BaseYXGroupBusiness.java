package com.mivaro.mobile.yunxin.groupchat.business;

import android.content.Context;

import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;

import java.util.Map;

/**
 * Base of the group handlers that need only the packet body: a request packet goes to
 * request(body), a reply to response(body).
 */
public abstract class BaseYXGroupBusiness extends AbstractBusiness {

    public BaseYXGroupBusiness(Context context) {
        super(context);
    }

    @Override
    protected void request(Packet<Map<String, ?>> packet) {
        request(packet.getBody());
    }

    @Override
    protected void response(Packet<Map<String, ?>> packet) {
        response(packet.getBody());
    }

    protected void request(Map<String, ?> body) {
    }

    protected void response(Map<String, ?> body) {
    }
}
