package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMsgDeleteAndCancelEvent;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.service.im.body.MsgBody;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能说明：消息强制删除工具类
 */
public class GroupMsgForceDeleteHelper {
    private static final String TAG = "GroupMsgForceDeleteHelp";
    /**
     * Created lazily by getDeleteMsgMap or addDeleteMsg; null until then, which the lookups treat
     * as empty.
     */
    private static ConcurrentHashMap<String, String> mDeleteMsgMap;
    private static final int DELETE_TIME_OUT= 10000;

    public static ConcurrentHashMap getDeleteMsgMap() {
        if (null == mDeleteMsgMap) {
            mDeleteMsgMap = new ConcurrentHashMap();
        }
        return mDeleteMsgMap;
    }

    /**
     * 添加删除的消息
     */
    public static void addDeleteMsg(String groupMsgId, String deleteMsgId) {
        try {
            // ConcurrentHashMap rejects null keys and values, so both ids are checked first; empty
            // strings are skipped too.
            if (!TextUtils.isEmpty(groupMsgId) && !TextUtils.isEmpty(deleteMsgId)) {
                if (null == mDeleteMsgMap) {
                    mDeleteMsgMap = new ConcurrentHashMap();
                }
                // A repeated key replaces the earlier original id.
                mDeleteMsgMap.put(groupMsgId, deleteMsgId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断删除消息列表中是否包含对应Id
     */
    public static boolean isContainsDeleteMsg(String msgId) {
        // Returns false for an empty id, before any add, and on any exception.
        try {
            if (!TextUtils.isEmpty(msgId) && null != mDeleteMsgMap) {
                return mDeleteMsgMap.containsKey(msgId);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取要删除的消息id
     */
    public static String getDeleteMsgId(String msgId) {
        // Returns "" rather than null when nothing is mapped, so callers test with
        // TextUtils.isEmpty.
        try {
            if (!TextUtils.isEmpty(msgId) && null != mDeleteMsgMap) {
                if (mDeleteMsgMap.containsKey(msgId)) {
                    return mDeleteMsgMap.get(msgId);
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 移除对应Id的消息
     */
    public static void removeDeleteMsg(String msgId) {
        try {
            if (!TextUtils.isEmpty(msgId) && null != mDeleteMsgMap && mDeleteMsgMap.containsKey(msgId)) {
                mDeleteMsgMap.remove(msgId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 强制删除消息失败
     */
    public static void deleteMsgFailed(String msgId,String errorMsg){
        //删除失败，移除删除的消息id
        removeDeleteMsg(msgId);
        //发送通知
        YXGroupMsgDeleteAndCancelEvent yxGroupMsgDeleteAndCancelEvent=new YXGroupMsgDeleteAndCancelEvent(GroupMsgAction.ACTION_GROUP_MSG_FROCE_DELETE,msgId,false);
        YXGroupEventNotifier.getInstance().notifyEvent(yxGroupMsgDeleteAndCancelEvent);
    }

    /**
     * 强制删除消息成功
     */
    public static void deleteMsgSuccess(Context context,String msgId){
        // Removes the entry keyed by the sent id.
        removeDeleteMsg(msgId);
    }

    /**
     * 强制删除消息
     */
    public static void sendForceDeletePacket(MsgEntity sendMsg, MsgEntity originalMsg){
        if (null == sendMsg) {
            SuningLog.w(TAG, "_fun#sendForceDeletePacket:currentMsg is null");
            return;
        } else if (null == originalMsg) {
            SuningLog.w(TAG, "_fun#sendForceDeletePacket:deleteMsg is null");
            return;
        }

        final MsgEntity currentMsg = sendMsg;
        Header header = ChatManager.buildGenerateMsgHeader(sendMsg);
        MsgBody body = ChatManager.buildGenerateMsgBody(sendMsg);
        // Registered before sending so onFailed can find the original id by the sent id.
        addDeleteMsg(sendMsg.getMsgId(), originalMsg.getMsgId());

        ChatManager.getInstance().sendGroupPacket(new Packet(header, body), new MessageOutListener(DELETE_TIME_OUT) {
            @Override
            public void onSuccessSync(String rs) {

            }

            @Override
            public void onFailed(String msg, int code) {
                String deleteMsgId = getDeleteMsgId(currentMsg.getMsgId());
                // An empty id means the entry is already gone, so one request never yields two
                // failure events.
                if (!TextUtils.isEmpty(deleteMsgId)){
                    removeDeleteMsg(currentMsg.getMsgId());
                    YXGroupMsgDeleteAndCancelEvent yxGroupMsgDeleteAndCancelEvent=new YXGroupMsgDeleteAndCancelEvent(GroupMsgAction.ACTION_GROUP_MSG_FROCE_DELETE, deleteMsgId, false);
                    yxGroupMsgDeleteAndCancelEvent.setError("强制删除消息超时");
                    // Sent through EventNotifier, unlike the other events here, which use
                    // YXGroupEventNotifier.
                    EventNotifier.getInstance().notifyEvent(yxGroupMsgDeleteAndCancelEvent);
                }
            }
        });
    }
}
