package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;

import java.util.Map;

/**
 * <p>重连业务</p>
 */

public class ReconnectBusiness extends AbstractBusiness {

    private static final String TAG = "ReconnectBusiness";

    public ReconnectBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0016";
    }

    /**
     * Every incoming request of this type triggers a reconnect event. The packet is never read, so
     * its content, even null, makes no difference.
     */
    @Override
    protected void request(Packet<Map<String, ?>> packet) {
        SuningLog.i(TAG, "_fun#request:recive reconnect biztype");
        EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_RECONNECT, "0016 notice reconnection");
    }

    /**
     * Responses of this type are only logged.
     */
    @Override
    protected void response(Packet<Map<String, ?>> packet) {
        SuningLog.i(TAG, "_fun#response:recive reconnect biztype");
    }
}
