package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushCategoryInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.logical.GetPushCategoryInfoProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 推送消息业务: a push message of a category (channel). It is built from the packet by
 * buildPushMsgFromPacket, dropped when expired, stored under the category's conversation and
 * announced (ACTION_IN_NEW_PUSH_MSG, then the unread count and the notification). A category
 * without a conversation is fetched first (one fetch per category; messages that come meanwhile
 * wait for it). Subclasses decide which categories are official accounts and how those are kept.
 */
public class PushMsgBusiness extends BasePushBusiness {

    private static final String TAG = "PushMsgBusiness";

    /** The conversation type of a push category that is not an official account. */
    private static final int CONVERSATION_TYPE_PUSH = 2;

    public PushMsgBusiness(Context context, YXUserService userService) {
        super(context);
        this.userService = userService;
    }

    @Override
    protected void response(Packet<Map<String, ?>> packet) {
        if (packet == null || packet.getBody() == null) {
            SuningLog.w(TAG, "_fun#response:packet or body is null");
            return;
        }
        if (!isNeedDoSelf(packet.getBody())) {
            SuningLog.i(TAG, "_fun#response:the host handles this push");
            return;
        }
        PushMsgEntity pushMsgEntity = buildPushMsgFromPacket(packet);
        if (pushMsgEntity == null) {
            SuningLog.w(TAG, "_fun#response:push msg is null");
            return;
        }
        if (isExpiredMsg(pushMsgEntity)) {
            SuningLog.w(TAG, "_fun#response:push msg is expired");
            return;
        }
        String category = pushMsgEntity.getMsgType();
        pushMsgEntity.setChannelId(PushUtils.prefixPushChannelId(category));

        // a message that is not shown in the list only raises the notification
        if (PushUtils.isNoDisplay(pushMsgEntity.getIsDisplay())) {
            sendHandleMessage(MSG_NOTIFY_UNREAD_COUNT, 1000L, pushMsgEntity, pushMsgEntity.getIsSilent(), 1);
            return;
        }

        ConversationEntity conversation = DataBaseManager.queryConversationByChannelId(context,
                PushUtils.prefixPushChannelId(category));
        conversation = queryConversationFromOffice(conversation, category);
        if (conversation != null) {
            saveAndNotify(pushMsgEntity);
            return;
        }

        // the category is not known yet: fetch it once, the messages wait for it
        ConcurrentLinkedQueue<PushMsgEntity> waiting = queryingPushMsgs.get(category);
        if (waiting != null) {
            waiting.offer(pushMsgEntity);
            return;
        }
        waiting = new ConcurrentLinkedQueue<>();
        waiting.offer(pushMsgEntity);
        queryingPushMsgs.put(category, waiting);
        queryCategoryInfo(category);
    }

    private void queryCategoryInfo(final String category) {
        new GetPushCategoryInfoProcessor(context, new GetPushCategoryInfoProcessor.OnGetPushCategoryInfoListener() {
            @Override
            public void onSuccess(PushCategoryInfoEntity categoryInfo) {
                if (categoryInfo != null) {
                    List<ConversationEntity> conversations;
                    if (isOffical(categoryInfo)) {
                        handleOffical(categoryInfo);
                        conversations = createOfficalConversations(categoryInfo);
                    } else {
                        conversations = createPushConversations(categoryInfo);
                    }
                    for (ConversationEntity conversation : conversations) {
                        DataBaseManager.addConversation(context, conversation, false);
                    }
                }
                flushWaiting(category);
            }

            @Override
            public void onFailed() {
                SuningLog.w(TAG, "_fun#queryCategoryInfo:failed, category = " + category);
                // the messages are still kept; their conversation comes with the next fetch
                flushWaiting(category);
            }
        }).post(category, "", false, "");
    }

    private void flushWaiting(String category) {
        ConcurrentLinkedQueue<PushMsgEntity> waiting = queryingPushMsgs.get(category);
        removeQueryingChannelById(category);
        if (waiting != null) {
            for (PushMsgEntity msg : waiting) {
                saveAndNotify(msg);
            }
        }
    }

    private void saveAndNotify(PushMsgEntity pushMsgEntity) {
        DataBaseManager.insertPushMsg(context, pushMsgEntity, false);
        ReceiveMsgEvent event = new ReceiveMsgEvent(MsgAction.ACTION_IN_NEW_PUSH_MSG, pushMsgEntity.getMsgId());
        event.setChannelId(pushMsgEntity.getChannelId());
        event.setMsgEntity(pushMsgEntity);
        EventNotifier.getInstance().notifyEvent(event);
        sendHandleMessage(MSG_NOTIFY_UNREAD_COUNT, 1000L, pushMsgEntity, pushMsgEntity.getIsSilent(), 1);
    }

    /**
     * The conversation of a push category that is no official account.
     */
    private List<ConversationEntity> createPushConversations(PushCategoryInfoEntity categoryInfo) {
        List<ConversationEntity> conversations = new ArrayList<>();
        ConversationEntity conversation = new ConversationEntity();
        conversation.setConversationType(CONVERSATION_TYPE_PUSH);
        conversation.setChannelId(PushUtils.prefixPushChannelId(categoryInfo.getCategoryCode()));
        conversation.setContactUrl(categoryInfo.getHeadImage());
        conversation.setContactName(categoryInfo.getName());
        conversation.setShowUp(categoryInfo.getShowUp());
        conversation.setShowDescription(categoryInfo.getDescription());
        conversation.setShowNum(categoryInfo.getShowNum());
        conversation.setShopCode(categoryInfo.getShopId());
        conversations.add(conversation);
        return conversations;
    }

    /**
     * The conversations of an official account category; none here.
     */
    protected List<ConversationEntity> createOfficalConversations(PushCategoryInfoEntity categoryInfo) {
        return new ArrayList<>();
    }

    /**
     * Keeps what an official account category needs besides its conversation; nothing here.
     */
    protected void handleOffical(PushCategoryInfoEntity categoryInfo) {
    }

    protected boolean isOffical(PushCategoryInfoEntity categoryInfo) {
        return false;
    }

    /**
     * The conversation a message of this channel goes to when none was found by channel id.
     */
    protected ConversationEntity queryConversationFromOffice(ConversationEntity conversation, String channelId) {
        return conversation;
    }

    /**
     * A message whose expiry time has passed is dropped.
     */
    public boolean isExpiredMsg(PushMsgEntity pushMsgEntity) {
        return pushMsgEntity == null || (!TextUtils.isEmpty(pushMsgEntity.getExpireTime())
                && "0".equals(PushUtils.getMsgIsExpired(pushMsgEntity.getExpireTime())));
    }

    /**
     * Whether this business handles the push itself (the host may take it instead).
     */
    public boolean isNeedDoSelf(Map<String, ?> packetBody) {
        return true;
    }

    @Override
    public String getBizType() {
        return "0024";
    }
}
