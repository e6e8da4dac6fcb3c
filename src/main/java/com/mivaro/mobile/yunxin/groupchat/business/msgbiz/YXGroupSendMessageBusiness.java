/*
 * Handles the server's reply to a group message this client sent, keyed by the header id. On
 * retCode "1000" the message and the conversation's last message are marked as sent (3), with the
 * server time and sequence. If the server flags sensitive content, a sensitive-word event is sent
 * first and the replacement text is also written to the database. Any other code marks both as
 * failed (2), adds a server tip or group-dismissal handling, posts the status event and reports
 * the failure to statistics.
 */
package com.mivaro.mobile.yunxin.groupchat.business.msgbiz;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupPlusBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.IResponse;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.SensitiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import text.CommonUtils2;

import java.util.Map;

/**
 * 群消息发送结果处理
 */
public class YXGroupSendMessageBusiness extends BaseYXGroupPlusBusiness implements IResponse {

    private static final String TAG = "YXGroupSendMessageBusiness";

    public YXGroupSendMessageBusiness(Context context, YXUserService userService) {
        super(context, userService);
    }

    /**
     * 处理业务逻辑
     */
    @Override
    public void response(Header header, Map<String, ?> body) {
        // The header id is the sent message's id; it keys the events and every database update
        // below.
        String id = header.getId();
        //保存状态码
        String retCode = (String) body.get("retCode");
        SuningLog.i(TAG, "_fun#response:retCode = " + retCode);
        SendMsgEvent event = new SendMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, id);
        // A time of 0 makes the failure branch update only the status and leave the stored time
        // alone.
        long sendMsgTime = DataUtils.getMessageTime(header.getDate());
        event.setMsgTime(sendMsgTime);
        if ("1000".equals(retCode)) {
            SuningLog.i(TAG, "_fun#response:send message success");
            //消息含敏感词时通知界面并带上替换内容
            if ("1".equals(body.get("sensitiveFlag")) && !TextUtils.isEmpty((String) body.get("sensitiveContent"))) {
                SensitiveMsgEvent sensitiveMsgEvent = new SensitiveMsgEvent(MsgAction.ACTION_SENSITIVE, header.getId());
                sensitiveMsgEvent.setChannelId((String) body.get("groupId"));
                sensitiveMsgEvent.setTips((String) body.get("sensitiveContent"));
                sensitiveMsgEvent.setMsgId(id);
                // The sensitive event is posted before the status event, which
                // handleSendSensitiveMsg sends afterwards.
                EventNotifier.getInstance().notifyEvent(sensitiveMsgEvent);

                handleSendSensitiveMsg(header, body, event, sendMsgTime, id, (String) body.get("sensitiveContent"));

            } else {
                handleSendMsg(header, body, event, sendMsgTime, id);
            }
        } else {
            SuningLog.i(TAG, "_fun#response:send message failed");
            // Every non-1000 code, including a missing retCode, marks the message as failed.
            event.setMsgStatus(2);
            String contactId = (String) body.get("groupId");
            event.setContactId(contactId);
            // With no usable server time, only the status of the message and of the conversation's
            // last message changes.
            if (sendMsgTime == 0L) {
                DataBaseManager.updateGroupMessageSendStatus(context, 2, header.getId());
                DataBaseManager.updatePointConversationLastMsgStatusByMsgId(context, 2, header.getId());
            } else {
                DataBaseManager.updateGroupMessageSendStatusAndTime(context, 2, sendMsgTime, header.getId());
                DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, contactId, 2, sendMsgTime, header.getId());
            }
            // Codes 103 and 112 pass the server's description to the UI as a tip, but only when it
            // is non-empty.
            if ("103".equals(retCode) || "112".equals(retCode)) {
                String retDesc = (String) body.get("retDesc");
                if (!TextUtils.isEmpty(retDesc)) {
                    event.setTips(retDesc);
                }
            } else if ("111".equals(retCode)) {//群已解散
                // Code 111 means the group was dismissed; the inner code lets listeners tell this
                // case apart from other failures.
                event.setInnerCode("111");
                final String groupId = (String) body.get("groupId");
                long stepMessageTime = DataUtils.getStepMessageTime();
                ConversationEntity conversationEntity = YXGroupChatDataBaseManager.getInstance().queryGroupConversationByGroupId(context, groupId);
                // The dismissal is saved both to the database and to the loaded entity, with the
                // member count set to 0, before the entity is saved again.
                YXGroupChatDataBaseManager.updateGroupDismassState(context, "1", groupId);
                conversationEntity.setGroupDismissState("1");
                conversationEntity.setGroupUserNum(0);
                //添加更新本地数据库群会话列表
                YXGroupChatMsgHelper.addOrUpdateGroupConversation(context, conversationEntity);
                //更新本次群会话最近更新时间
                YXGroupChatDataBaseManager.updateGroupChatMaxConversationUpdateTime(context, stepMessageTime, groupId);
                //更新群的更新时间
                YXGroupChatDataBaseManager.updateGroupUpdateTime(context, stepMessageTime, groupId);
                //通知群会话列表刷新并重新排序
                YXGroupChatMsgHelper.notifyNewsListRefresh(conversationEntity.getContactId(), "1");
                //最后通知群聊天界面刷新
                YXGroupChatMsgHelper.notifyGroupChatRefresh(conversationEntity, "4");
            }
            // The failure event is posted only after all database updates, so listeners see the
            // stored state.
            EventNotifier.getInstance().notifyEvent(event);
            // The failure report carries the returned code, for example "响应状态码错误 code = 111".
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "", LogStatisticsUtils.getLogCode("appsocket", "2100011"),
                    CommonUtils2.concatTwo("响应状态码错误 code = ", retCode), YXGroupSendMessageBusiness.class);
        }
    }

    /**
     * Marks a successful send: status 3 with the server time on the message and on the
     * conversation's last message.
     */
    private void handleSendMsg(Header header, Map<String, ?> body, SendMsgEvent event, long sendMsgTime, String id) {
        event.setMsgStatus(3);
        String contactId = (String) body.get("groupId");
        event.setContactId(contactId);
        //更新db并发送事件
        DataBaseManager.updateGroupMessageSendStatusAndTime(context, 3, sendMsgTime, header.getId());
        DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, contactId, 3, sendMsgTime, header.getId());
        // msgSeq becomes the message version; it is set on the event and stored for the message id
        // even when empty.
        String msgVersion = (String) body.get("msgSeq");
        event.setMsgVersion(msgVersion);
        YXGroupChatDataBaseManager.updateGroupMsgVersion(context, id, msgVersion);
        EventNotifier.getInstance().notifyEvent(event);
        // The section update runs only for a non-empty sequence, which is parsed as a long.
        if (!TextUtils.isEmpty(msgVersion)) {
            YXGroupChatMsgHelper.getInstance().updateSection(context, Long.parseLong(msgVersion), contactId);
        }
    }

    /**
     * Same steps as handleSendMsg, except that the sensitive replacement text is passed to both
     * database updates.
     */
    private void handleSendSensitiveMsg(Header header, Map<String, ?> body, SendMsgEvent event, long sendMsgTime, String id, String sensitiveContent) {
        event.setMsgStatus(3);
        String contactId = (String) body.get("groupId");
        event.setContactId(contactId);
        //更新db并发送事件
        DataBaseManager.updateGroupMessageSendStatusAndTime(context, 3, sendMsgTime, header.getId(), sensitiveContent);
        DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, contactId, 3, sendMsgTime, header.getId(), sensitiveContent);
        String msgVersion = (String) body.get("msgSeq");
        event.setMsgVersion(msgVersion);
        YXGroupChatDataBaseManager.updateGroupMsgVersion(context, id, msgVersion);
        EventNotifier.getInstance().notifyEvent(event);
        if (!TextUtils.isEmpty(msgVersion)) {
            YXGroupChatMsgHelper.getInstance().updateSection(context, Long.parseLong(msgVersion), contactId);
        }

    }
}
