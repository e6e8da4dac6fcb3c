package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReadMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.Map;

/**
 * <p>消息版本号业务</p>
 */

public class ReadedMsgVersionBusiness extends AbstractBusiness {

    private static final String TAG = "ReadedMsgVersionBusiness";

    public ReadedMsgVersionBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0040";
    }

    /**
     * Applies a read-version notice from another side. chatType "1" updates read state by
     * channelId and "3" by the sender "from". Other chat types leave the database alone but still
     * fire the event and the unread-count task.
     */
    @Override
    protected void request(Packet<Map<String, ?>> packet) {
        SuningLog.w(TAG, "_fun#request: packet = " + packet);
        if (packet == null) {
            SuningLog.w(TAG, "_fun#request: packet is null");
            return;
        }
        Header header = packet.getHead();
        Map<String, ?> body = packet.getBody();
        if (header == null || body == null) {
            SuningLog.w(TAG, "_fun#request: header or body is null");
            return;
        }
        // retCode is only logged here. Unlike response, request does not branch on it.
        String retCode = (String) getValue(body, "retCode");
        SuningLog.i(TAG, "_fun#request: retCode = " + retCode);
        String msgId = (String) getValue(body, "msgId");
        String chatId = (String) getValue(body, "chatId");
        String chatType = (String) getValue(body, "chatType");
        String channelId = (String) getValue(body, "channelId");
        String msgVersion = (String) getValue(body, "msgVersion");
        String from = (String) getValue(body, "from");
        String fromAppCode = (String) getValue(body, "fromAppCode");
        String to = (String) getValue(body, "to");
        String toAppCode = (String) getValue(body, "toAppCode");
        String deviceType = (String) getValue(body, "deviceType");
        SuningLog.i(TAG, "_fun#request: " + "msgId = " + msgId + ",chatId = " + chatId + ",chatType = " + chatType
                + ",channelId = " + channelId + ",msgVersion = " + msgVersion + ",from = " + from
                + ",fromAppCode = " + fromAppCode + ",to = " + to + ",toAppCode = " + toAppCode
                + ",deviceType = " + deviceType);
        long messageVersion = StringUtils.parseLongValue(msgVersion);
        // The database update runs before the event fires, so listeners that re-query see the new
        // read state.
        if ("1".equals(chatType)) {
            // 会话消息
            DataBaseManager.updateMessageReadStateByReadMsgVersion(context, channelId, messageVersion);
        } else if ("3".equals(chatType)) {
            // 点对点消息
            DataBaseManager.updatePointMessageReadStateByReadMsgVersion(context, from, messageVersion);
        }
        // msgId goes both into the constructor and into setMsgId.
        ReadMsgEvent readMsgEvent = new ReadMsgEvent(MsgAction.ACTION_IN_MSG_READ, msgId);
        readMsgEvent.setChatType(chatType);
        readMsgEvent.setFrom(from);
        readMsgEvent.setChatId(chatId);
        readMsgEvent.setChannelId(channelId);
        readMsgEvent.setTo(to);
        readMsgEvent.setFromAppCode(fromAppCode);
        readMsgEvent.setToAppCode(toAppCode);
        readMsgEvent.setMsgId(msgId);
        readMsgEvent.setMsgVersion(msgVersion);
        EventNotifier.getInstance().notifyEvent(readMsgEvent);
        // The unread-count task is queued only while a YXBaseChatService instance exists.
        if (YXBaseChatService.getInstance() != null) {
            TaskManager.execute(new MsgUnreadNumNoticeRunnable(context, YXUserService.getInstance()));
        }
    }

    /**
     * Only retCode "1002" changes anything, and every other code is just logged. Version updates
     * are keyed the same way as in request: channelId for chatType "1" and from for "3".
     */
    @Override
    protected void response(Packet<Map<String, ?>> packet) {
        SuningLog.w(TAG, "_fun#response: packet = " + packet);
        if (packet == null) {
            SuningLog.w(TAG, "_fun#response: packet is null");
            return;
        }
        Header header = packet.getHead();
        Map<String, ?> body = packet.getBody();
        if (header == null || body == null) {
            SuningLog.w(TAG, "_fun#response: header or body is null");
            return;
        }
        String retCode = (String) getValue(body, "retCode");
        SuningLog.i(TAG, "_fun#response: retCode = " + retCode);
        String msgId = (String) getValue(body, "msgId");
        String chatId = (String) getValue(body, "chatId");
        String chatType = (String) getValue(body, "chatType");
        String channelId = (String) getValue(body, "channelId");
        String msgVersion = (String) getValue(body, "msgVersion");
        String from = (String) getValue(body, "from");
        String fromAppCode = (String) getValue(body, "fromAppCode");
        String to = (String) getValue(body, "to");
        String toAppCode = (String) getValue(body, "toAppCode");
        String deviceType = (String) getValue(body, "deviceType");
        SuningLog.i(TAG, "_fun#response: " + "msgId = " + msgId + ",chatId = " + chatId + ",chatType = " + chatType
                  + ",channelId = " + channelId + ",msgVersion = " + msgVersion + ",from = " + from
                + ",fromAppCode = " + fromAppCode + ",to = " + to + ",toAppCode = " + toAppCode
                + ",deviceType = " + deviceType);
        if ("1002".equals(retCode)) {
            long messageVersion = StringUtils.parseLongValue(msgVersion);
            if ("1".equals(chatType)) {
                // 会话消息
                DataBaseManager.updateMessageVersionMorThanDirectVersion(context, channelId, messageVersion);
            } else if ("3".equals(chatType)) {
                // 点对点消息
                DataBaseManager.updatePointMessageVersionMorThanDirectVersion(context, from, messageVersion);
            }
        }
    }
}
