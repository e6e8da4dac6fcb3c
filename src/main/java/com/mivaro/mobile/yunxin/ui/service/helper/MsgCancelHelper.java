package com.mivaro.mobile.yunxin.ui.service.helper;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.body.MsgBody;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgCancelEvent;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks pending withdrawals in a static map. The key is the id of the withdraw packet being sent,
 * and the value is the id of the message that gets marked withdrawn once the server confirms.
 */
public class MsgCancelHelper {
    private static final String TAG = "MsgCancelHelper";
    /**
     * Created lazily, so it stays null until addCancelMsg or getCancelMsgMap runs. Every reader
     * checks for null first.
     */
    private static ConcurrentHashMap<String, String> mCancelMsgMap;

    /**
     * 10 * 1000 = 10,000 ms, passed to the send listener as its timeout.
     */
    protected static final int CANCEL_TIME_OUT = 10 * 1000;

    /**
     * 发送撤回消息的packet，并将撤回消息和被撤回消息进行关联
     */
    public static void sendCancelPacket(final MsgEntity msgEntity, MsgEntity cancelMsg) {
        if (msgEntity == null) {
            SuningLog.w(TAG, "_fun#sendCancelPacket:currentMsg is null");
            return;
        }

        if (cancelMsg == null) {
            SuningLog.w(TAG, "_fun#sendCancelPacket:cancelMsg is null");
            return;
        }

        Header header = ChatManager.buildGenerateMsgHeader(msgEntity);
        MsgBody body = ChatManager.buildGenerateMsgBody(msgEntity);
        Packet packet = new Packet(header, body);
        // The link is stored before sending so that a failure callback, however early, can still
        // find it.
        addCancelMsg(msgEntity.getMsgId(), cancelMsg.getMsgId());
        ChatManager.getInstance().sendPacket(packet, new MessageOutListener(CANCEL_TIME_OUT) {
            @Override
            public void onSuccessSync(String msgId) {
            }

            @Override
            public void onFailed(String msgId, int reason) {
                // Acts only if the link is still present. If cancelMsgSuccess or syncCancelMsg
                // removed it first, no failure event is sent.
                String cancelMsgId = getCancelMsgId(msgEntity.getMsgId());
                if (!TextUtils.isEmpty(cancelMsgId)) {
                    removeCancelMsg(msgEntity.getMsgId());
                    MsgCancelEvent cancelEvent = new MsgCancelEvent(MsgAction.ACTION_CANCEL_MESSAGE, cancelMsgId, false);
                    cancelEvent.setError("发送撤回消息超时");
                    EventNotifier.getInstance().notifyEvent(cancelEvent);
                }
            }
        });
    }

    /**
     * Marks currentMsgId itself as withdrawn rather than looking up a linked id, and drops any
     * link keyed by origMsgId.
     */
    public static void syncCancelMsg(Context context, String origMsgId, String currentMsgId) {
        removeCancelMsg(origMsgId);
        DataBaseManager.updateMessageType(context, "229", currentMsgId);
        MsgCancelEvent cancelEvent = new MsgCancelEvent(MsgAction.ACTION_CANCEL_MESSAGE, currentMsgId, true);
        EventNotifier.getInstance().notifyEvent(cancelEvent);
    }

    /**
     * 撤回消息成功：将进行关联的被撤回消息置成撤回状态
     */
    public static void cancelMsgSuccess(Context context, String origMsgId) {
        // Must be read before removeCancelMsg, which drops the link. With no link this is "".
        String cancelMsgId = getCancelMsgId(origMsgId);
        removeCancelMsg(origMsgId);
        DataBaseManager.updateMessageType(context, "229", cancelMsgId);
        MsgCancelEvent cancelEvent = new MsgCancelEvent(MsgAction.ACTION_CANCEL_MESSAGE, cancelMsgId, true);
        EventNotifier.getInstance().notifyEvent(cancelEvent);
    }

    public static void cancelMsgFailed(String origMsgId, String errorMsg) {
        // Must be read before removeCancelMsg, which drops the link. With no link this is "".
        String cancelMsgId = getCancelMsgId(origMsgId);
        removeCancelMsg(origMsgId);
        MsgCancelEvent cancelEvent = new MsgCancelEvent(MsgAction.ACTION_CANCEL_MESSAGE, cancelMsgId, false);
        cancelEvent.setError(errorMsg);
        EventNotifier.getInstance().notifyEvent(cancelEvent);
    }

    /**
     * Never returns null. It returns "" for an empty id, a map not yet created, or an unknown id.
     */
    public static String getCancelMsgId(String origMsgId) {
        try {
            if (!TextUtils.isEmpty(origMsgId) && mCancelMsgMap != null) {
                if (mCancelMsgMap.containsKey(origMsgId)) {
                    return mCancelMsgMap.get(origMsgId);
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static void addCancelMsg(String orgiMsgId, String msgId) {
        try {
            // Empty ids are ignored. Adding the same key again replaces the earlier linked id.
            if (!TextUtils.isEmpty(orgiMsgId) && !TextUtils.isEmpty(msgId)) {
                if (mCancelMsgMap == null) {
                    mCancelMsgMap = new ConcurrentHashMap<>();
                }
                mCancelMsgMap.put(orgiMsgId, msgId);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isContainsCancelMsg(String msgId) {
        try {
            if (!TextUtils.isEmpty(msgId) && mCancelMsgMap != null) {
                return mCancelMsgMap.containsKey(msgId);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static void removeCancelMsg(String msgId) {
        try {
            if (!TextUtils.isEmpty(msgId) && mCancelMsgMap != null && mCancelMsgMap.containsKey(msgId)) {
                mCancelMsgMap.remove(msgId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the map if needed, so it never returns null. Callers get the live map, not a copy.
     */
    public static ConcurrentHashMap getCancelMsgMap() {
        if (mCancelMsgMap == null) {
            mCancelMsgMap = new ConcurrentHashMap<>();
        }

        return mCancelMsgMap;
    }
}
