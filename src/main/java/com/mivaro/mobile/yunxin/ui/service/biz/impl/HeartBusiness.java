package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.SendMessageMonitor;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.Map;

/**
 * 心跳请求处理
 */
public class HeartBusiness extends AbstractBusiness {

    private final static String TAG = "HeartBusiness";

    /**
     * 心跳发送监听
     */
    private MessageOutListener heartListener = new MessageOutListener() {
        @Override
        public void onProgress(String sid) {

        }

        @Override
        public void onSuccessSync(String sid) {

        }

        @Override
        public void onFailed(String sid, int stat) {
            SuningLog.w(TAG, "_class#MessageOutListener&onFailed:send heart failed errorCode = " + stat);
            // 36865 为发送超时
            if (stat == 36865) {
                SuningLog.w(TAG, "_fun#onFailed:send heart time out");
                EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_HEART_TIMEOUT, "0030 heart timeout");
            }
            // Tracking for the sid is cancelled on every failure code, not only on the timeout.
            SendMessageMonitor.getInstance().cancelTrack(sid);
        }
    };

    public HeartBusiness(Context context) {
        super(context);
    }

    /**
     * 处理服务器发来的心跳
     */
    @Override
    protected void request(final Packet<Map<String, ?>> packet) {
        SuningLog.i(TAG, "_fun#request:read a request heart message");
        // The reply reuses the server's heartbeat id as its sid and is sent as type "2", so it
        // goes out without heartListener. The packet and its head are not null-checked here,
        // unlike in response.
        sendHeart("2", packet.getHead().getId());
    }

    /**
     * 处理自己发送心跳后的返回
     */
    @Override
    protected void response(final Packet<Map<String, ?>> packet) {
        SuningLog.i(TAG, "_fun#response:read a response heart message");
        // Any heartbeat response marks the connection as established, even one whose packet or
        // head is null.
        ConnectionManager.getInstance().setConnectionState(Status.ESTABLISHED, false);

        if (packet != null && packet.getHead() != null) {
            // 心跳返回时，记录客户端与服务器时间戳差
            long msgTime = DataUtils.getMessageTime(packet.getHead().getDate());
            if (msgTime > 0) {
                // timeStep is the local clock minus the server's header time. For example, a local
                // time of 1000500 and a server time of 1000000 give 500 ms. A non-positive parsed
                // time leaves the previous yxTimeStep in place.
                long timeStep = System.currentTimeMillis() - msgTime;
                YunxinChatConfig.yxTimeStep = timeStep;
                SuningLog.w(TAG, "_fun#response: setYxTimeStep = " + timeStep);
            }
            SendMessageMonitor.getInstance().cancelTrack(packet.getHead().getId());
        }

    }

    /**
     * 发送心跳
     */
    public void sendHeart(String type, String sid) {
        Header h = new Header();
        h.setAppVer(RuntimeUtils.getAppVersion());
        h.setId(sid);
        h.setType(type);
        // The biz code must match getBizType.
        h.setBiz("0030");
        // The date is stamped with raw local time, not the stepped time that pullMessage uses.
        h.setDate(DataUtils.getMessageHeaderDate(System.currentTimeMillis()));
        Packet<Map<String, ?>> heart = new Packet<Map<String, ?>>(h, null);
        if ("2".equals(type))
            ChatManager.getInstance().sendPacket(heart, null);
        else
            ChatManager.getInstance().sendPacket(heart, heartListener);
    }

    @Override
    public String getBizType() {
        return "0030";
    }

}
