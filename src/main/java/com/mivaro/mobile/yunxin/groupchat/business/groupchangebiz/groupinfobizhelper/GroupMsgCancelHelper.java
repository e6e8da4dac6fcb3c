package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMsgDeleteAndCancelEvent;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.service.helper.MsgCancelHelper;
import com.mivaro.mobile.yunxin.ui.service.im.body.MsgBody;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;

public class GroupMsgCancelHelper extends MsgCancelHelper {
    private static final String TAG = "GroupMsgCancelHelper";

    /**
     * Called with the sent id and an error text; reports a failed recall of the linked message to
     * group listeners with success false.
     */
    public static void cancelMsgFailed(String msgId, String errorMsg){
        String cancelMsgId = getCancelMsgId(msgId);
        removeCancelMsg(msgId);
        YXGroupMsgDeleteAndCancelEvent groupMsgDeleteAndCancelEvent=new YXGroupMsgDeleteAndCancelEvent(GroupMsgAction.ACTION_GROUP_MSG_CANCEL, cancelMsgId, false);
        YXGroupEventNotifier.getInstance().notifyEvent(groupMsgDeleteAndCancelEvent);
    }

    /**
     * 群撤回
     * */
    public static void cancelMsgSuccess(Context context,String msgId) {
        // msgId is the key registered in sendCancelPacket; the lookup yields the notice message id
        // mapped to it.
        String cancelMsgId = getCancelMsgId(msgId);
        removeCancelMsg(msgId);
        // The type is changed before the row is re-read, so the query and the conversation summary
        // below see the recalled type "10009".
        YXGroupChatDataBaseManager.updateMsgType(context, cancelMsgId, "10009");
        MsgEntity cancelMsgEntity = YXGroupChatDataBaseManager.queryGroupMessageByMsgId(context, cancelMsgId);
        GroupMessageUtils.updateCancelConversationLastMsg(context, cancelMsgEntity, "10009");
        // Assumes the query found the row; a missing row would throw here, before the success
        // event is sent.
        YXGroupChatMsgHelper.notifyNewsListRefresh(cancelMsgEntity.getGroupId(), "1");
        YXGroupMsgDeleteAndCancelEvent groupMsgDeleteAndCancelEvent=new YXGroupMsgDeleteAndCancelEvent(GroupMsgAction.ACTION_GROUP_MSG_CANCEL, cancelMsgId, true);
        YXGroupEventNotifier.getInstance().notifyEvent(groupMsgDeleteAndCancelEvent);
    }


    /**
     * 群撤回消息
     * */
    public static void sendCancelPacket(MsgEntity cancelGroupMsg, MsgEntity groupCancelNotice) {
        // Both messages are required: the first is sent, the second's id is what listeners are
        // told about.
        if (null == cancelGroupMsg) {
            SuningLog.w(TAG, "_fun#sendCancelPacket:currentMsg is null");
            return;
        } else if (null == groupCancelNotice) {
            SuningLog.w(TAG, "_fun#sendCancelPacket:cancelMsg is null");
            return;
        }

        final MsgEntity currentMsg = cancelGroupMsg;
        Header header = ChatManager.buildGenerateMsgHeader(cancelGroupMsg);
        MsgBody body = ChatManager.buildGenerateMsgBody(cancelGroupMsg);
        // Registered before sending so the failure callback can map the sent id back to the notice
        // id.
        addCancelMsg(cancelGroupMsg.getMsgId(), groupCancelNotice.getMsgId());

        // Same 10000 value the force-delete helper names DELETE_TIME_OUT.
        ChatManager.getInstance().sendGroupPacket(new Packet(header, body), new MessageOutListener(10000L) {
            @Override
            public void onSuccessSync(String rs) {
            }


            @Override
            public void onFailed(String msg, int code) {
                String cancelMsgId = getCancelMsgId(currentMsg.getMsgId());
                // An empty id means the entry was already removed, so a recall already settled is
                // not reported again.
                if (!TextUtils.isEmpty(cancelMsgId)){
                    removeCancelMsg(currentMsg.getMsgId());
                    YXGroupMsgDeleteAndCancelEvent yxGroupMsgDeleteAndCancelEvent=new YXGroupMsgDeleteAndCancelEvent(GroupMsgAction.ACTION_GROUP_MSG_CANCEL, cancelMsgId, false);
                    yxGroupMsgDeleteAndCancelEvent.setError("消息撤回失败，请检查您的网络连接");
                    YXGroupEventNotifier.getInstance().notifyEvent(yxGroupMsgDeleteAndCancelEvent);
                }
            }
        });
    }


}
