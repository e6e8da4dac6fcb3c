package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXBlockInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.logical.GetSubscriptionInfoProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 订阅号消息接收处理
 */
public class SubscriptionMsgBusiness extends BasePushBusiness {
    /**
     * Marks this class as the handler for pushes on biz type "0022"; getBizType must keep
     * returning this code.
     */
    private static final String TAG = "SubscriptionMsgBusiness";

    public SubscriptionMsgBusiness(Context context, YXUserService userService) {
        super(context);
        this.userService = userService;
    }

    @Override
    public String getBizType() {
        return "0022";
    }

    @Override
    protected void response(Packet<Map<String, ?>> msg) {
        // Built before the body null check, so a packet with no body is still passed to
        // buildPushMsgFromPacket before being dropped.
        final PushMsgEntity pushMsgEntity = buildPushMsgFromPacket(msg);
        Map<String, ?> body = msg.getBody();
        if (body == null) {
            SuningLog.w(TAG, "_fun#response:body is null");
            return;
        }
        if (pushMsgEntity == null) {
            SuningLog.w(TAG, "_fun#response:subscription msg is null");
            return;
        }

        // Numeric body fields are read as Double, so the value is cast and then truncated to int.
        // A missing categoryType becomes 0 and a missing categoryCode becomes "", so the lookups
        // below never get null.
        Double categoryType = (Double) getValue(body, "categoryType");
        pushMsgEntity.setCategoryType(categoryType == null ? 0 : categoryType.intValue());
        String categoryCode = (String) getValue(body, "categoryCode");
        pushMsgEntity.setChannelId(categoryCode == null ? "" : categoryCode);

        SuningLog.i(TAG, "_fun#response: receive subscription message = " + pushMsgEntity);

        // checkPushMsgInvalid returning false means the message is dropped; nothing is stored or
        // notified.
        boolean isInValidMsg = !MessageUtils.checkPushMsgInvalid(pushMsgEntity);
        if (isInValidMsg) {
            SuningLog.w(TAG, "_fun#response: checkPushMsgInvalid invalid msg");
            return;
        }

        // The subscription is looked up by channel id plus category type; both must match a stored
        // row for the known-subscription path to run.
        SubscriptionEntity existSubscription = DataBaseManager.querySubscriptionItem(context
                , pushMsgEntity.getChannelId(), pushMsgEntity.getCategoryType());

        SuningLog.i(TAG, "_fun#response: existSubscription =  " + existSubscription);
        if (existSubscription != null) {
            final boolean isNoDisplay = PushUtils.isNoDisplay(pushMsgEntity
                    .getIsDisplay());
            if (!isNoDisplay) {
                PushMsgEntity existSubscriptionMessageByMsgId = DataBaseManager
                        .queryPushMessageJustMsgTitleByMsgId(context,
                                pushMsgEntity.getMsgId());

                // A stored row with a non-empty title is a full duplicate and is dropped, with no
                // system notification. A row with an empty title is completed in place and marked
                // read instead of inserted.
                if (existSubscriptionMessageByMsgId != null) {
                    if (!TextUtils.isEmpty(existSubscriptionMessageByMsgId
                            .getMsgTitle())) {
                        SuningLog.w(TAG,
                                "_fun#response: existSubscriptionMessageByMsgId and content =  "
                						+ pushMsgEntity.getMsgId());

                        return;
                    }

                    pushMsgEntity.setReadState(1);
                    DataBaseManager
                            .updatePushMessageWhenPushReaded(context, pushMsgEntity, false);
                } else {
					SuningLog.w(TAG,
							"_fun#response: UN existSubscriptionMessageByMsgId =  "
									+ pushMsgEntity.getMsgId());
                    DataBaseManager
                            .insertPushMsg(context, pushMsgEntity, false);
                    // Only a newly inserted message raises the unread count, by exactly 1, so a
                    // redelivered msgId never counts twice.
                    DataBaseManager.updateSubscriptionConversationShowUnreadCount(context, existSubscription.getCategoryType(), 1, 1);
                    YXBlockInfo.getInstance().updateBlockUnReadStateByChannelId(context,
                            PushUtils.prefixSubscriptionChannelId(pushMsgEntity.getMsgType()), 1);
                    doReceiveMsgNotify(MsgAction.ACTION_IN_NEW_SUBSCRIPTION_MSG,
                            pushMsgEntity.getMsgId(), pushMsgEntity);
                }
            }

            // Runs for every message that reaches this point, including hidden ones and completed
            // stubs.
            sendHandleMessage(1001, 1000L, pushMsgEntity,
                    pushMsgEntity.getIsSilent(), 2);
        } else {
            final boolean isNoDisplay = PushUtils.isNoDisplay(pushMsgEntity
                    .getIsDisplay());
            // Hidden messages for an unknown subscription skip storage and the subscription fetch;
            // they only reach the system notification step.
            if (isNoDisplay) {
                sendHandleMessage(1001, 1000L, pushMsgEntity,
                        pushMsgEntity.getIsSilent(), 2);
                return;
            }

            PushMsgEntity existSubscriptionMessageByMsgId = DataBaseManager
                    .queryPushMessageJustMsgTitleByMsgId(context,
                            pushMsgEntity.getMsgId());
            if (existSubscriptionMessageByMsgId != null) {
                if (!TextUtils.isEmpty(existSubscriptionMessageByMsgId
                        .getMsgTitle())) {
                    SuningLog.w(TAG,
                            "_fun#response: existSubscriptionMessageByMsgId and content =  "
                            + pushMsgEntity.getMsgId());
                    return;
                }
				SuningLog.w(TAG,
						"_fun#response: existSubscriptionMessageByMsgId =  "
								+ pushMsgEntity.getMsgId());
                pushMsgEntity.setReadState(1);
                DataBaseManager
                        .updatePushMessageWhenPushReaded(context, pushMsgEntity, false);
            } else {
				SuningLog.w(TAG,
						"_fun#response: UN existSubscriptionMessageByMsgId =  "
								+ pushMsgEntity.getMsgId());
                DataBaseManager.insertPushMsg(context, pushMsgEntity, false);
            }

            // Allows at most one subscription info fetch per channel. Messages for that channel
            // that arrive while the fetch runs are queued here and handled when it finishes.
            if (queryingPushMsgs.containsKey(pushMsgEntity.getChannelId())) {
                ConcurrentLinkedQueue<PushMsgEntity> msgs = queryingPushMsgs.get(pushMsgEntity.getChannelId());
                if(msgs == null) {
                    msgs = new ConcurrentLinkedQueue<PushMsgEntity>();
                }
                msgs.offer(pushMsgEntity);
                return;
            }

            // The map entry must be in place before the thread starts, so later messages join this
            // queue instead of starting a second fetch.
            ConcurrentLinkedQueue<PushMsgEntity> msgs = new ConcurrentLinkedQueue<PushMsgEntity>();
            msgs.offer(pushMsgEntity);
            queryingPushMsgs.put(pushMsgEntity.getChannelId(), msgs);

            new Thread(new GetSubscriptionInfoRunnable(pushMsgEntity)).start();
        }
    }

    /**
     * Fetches subscription info for the channel of the first queued message, then processes every
     * message queued for that channel.
     */
    private class GetSubscriptionInfoRunnable implements Runnable {
        private PushMsgEntity subscriptionMsg;
        private GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener listener
                = new GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener() {
            @Override
            public void onSuccess(final SubscriptionEntity subscriptionEntity) {
                SuningLog.i(TAG, "_class#GetSubscriptionInfoProcessor:get subscription info success = " + subscriptionEntity);
                if(subscriptionEntity == null) {
                    removeQueryingChannelById(subscriptionMsg.getChannelId());
                    return;
                }

                // Removing the queue takes the whole batch at once; the next message for this
                // channel starts a new fetch.
                ConcurrentLinkedQueue<PushMsgEntity> msgs =
                        queryingPushMsgs.remove(subscriptionMsg.getChannelId());
                if (msgs == null || msgs.isEmpty()) {
                    SuningLog.i(TAG, "_class#GetSubscriptionInfoProcessor:get subscription info success = " + subscriptionEntity);
                    return;
                }

                // Only displayed messages are ever queued, so the unread count grows by the batch
                // size. For example, 3 queued messages add 3.
                int totalMsgCount = msgs.size();
                // the last displayed message is the one handed on for the system notification
                PushMsgEntity notifyMsg = subscriptionMsg;
                for (PushMsgEntity msgEntity = msgs.poll(); msgEntity != null; msgEntity = msgs.poll()) {
                    final boolean isNoDisplay = PushUtils.isNoDisplay(msgEntity.getIsDisplay());
                    if (!isNoDisplay) {
                        doReceiveMsgNotify(MsgAction.ACTION_IN_NEW_SUBSCRIPTION_MSG,
                                msgEntity.getMsgId(), msgEntity);
                        notifyMsg = msgEntity;
                    }
                }

                SubscriptionEntity existSubscription = DataBaseManager.querySubscriptionItem(context,
                        subscriptionEntity.getSubscriptionCode(), subscriptionEntity.getCategoryType());
                SuningLog.i(TAG, "_class#GetSubscriptionInfoProcessor:get subscription info mExistSubscription = " + existSubscription);

                // Inserts the subscription only if it is not already stored, so repeated fetches
                // do not create duplicate rows.
                if (existSubscription == null) {
                    DataBaseManager.insertSubscriptionInfo(context, subscriptionEntity);
                }

                // The conversation and its unread counters are touched only when the server
                // returns a parent.
                if(subscriptionEntity.getParent() != null) {
                    DataBaseManager.addConversation(context, subscriptionEntity.getParent(), false);
                    DataBaseManager.updateSubscriptionConversationShowUnreadCount(context, subscriptionEntity.getCategoryType(), 1, totalMsgCount);
                    YXBlockInfo.getInstance().updateBlockUnReadStateByChannelId(context,
                            subscriptionEntity.getParent().getChannelId(), 1);
                }

                sendHandleMessage(1001, 1000L, notifyMsg,
                        notifyMsg.getIsSilent(), 2);

                removeQueryingChannelById(subscriptionMsg.getChannelId());
            }

            @Override
            public void onFailed() {
                SuningLog.w(TAG, "_class#GetSubscriptionInfoProcessor:get subscription info failed");
                if (subscriptionMsg != null) {
                    removeQueryingChannelById(subscriptionMsg.getChannelId());
                }
            }
        };

        public GetSubscriptionInfoRunnable(PushMsgEntity msg) {
            this.subscriptionMsg = msg;
        }


        public GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener getListener() {
            return listener;
        }

        @Override
        public void run() {
            // A fetch needs a non-empty channel id; without one, no request is sent and the
            // listener is never called.
            if (subscriptionMsg == null || TextUtils.isEmpty(subscriptionMsg.getChannelId())) {
                SuningLog.w(TAG, "_class#GetSubscriptionInfoProcessor:invalid subscription msg");
                return;
            }

            SuningLog.i(TAG, "_class#GetSubscriptionInfoProcessor:get subscription info ");
            String userId = YunxinChatConfig.getInstance(context).getUserId(context, userService);
            new GetSubscriptionInfoProcessor(context, getListener()).post(userId, subscriptionMsg.getChannelId()
                    , subscriptionMsg.getCategoryType());
        }
    }

    /**
     * Publishes the message through the global event bus, keyed by its msgId.
     */
    private void doReceiveMsgNotify(MsgAction action, String msgTabId, PushMsgEntity entity) {
        ReceiveMsgEvent event = new ReceiveMsgEvent(action, msgTabId);
        event.setMsgEntity(entity);
        EventNotifier.getInstance().notifyEvent(event);
    }
}
