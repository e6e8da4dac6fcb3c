package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.helper.ReconnectAlarm;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;

import java.util.Map;

/**
 * Handles biz type 0014, an incoming connection-conflict message.
 */
public class ConnectionConflictBusiness extends AbstractBusiness {

    private static final String TAG = "ConnectionConflictBusiness";

    public ConnectionConflictBusiness(Context context) {
        super(context);
    }

    @Override
    protected void request(Packet<Map<String, ?>> packet) {
        // Reconnecting is stopped before the conflict event goes out, so listeners find no retry
        // still scheduled.
        SuningLog.d(TAG, "_fun#request: conection conflict message,stop reconnect");
        // 停止重连
        ReconnectAlarm.getInstance().stopReconnect();
        // 连接冲突
        EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_CONFLICT, "0014 conflict");
    }

    @Override
    protected void response(Packet<Map<String, ?>> packet) {
        // A 0014 response is only logged.
        SuningLog.d(TAG, "_fun#response: conection conflict message");
    }

    @Override
    public String getBizType() {
        return "0014";
    }
}
