package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.Map;

/**
 * <p>排队消息</p>
 */

public class QueuingMessageBusiness extends AbstractBusiness {

    private static final String TAG = "QueuingMessageBusiness";

    public QueuingMessageBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0021";
    }

    /**
     * Handles a queue-position push. It drops the push when the chat already has a customer-info
     * row, stores the rank only when it improves, and reports long queues during working hours.
     */
    @Override
    protected void request(Packet<Map<String, ?>> packet) {
        if (packet == null) {
            SuningLog.w(TAG, "_fun#request: packet is null!");
            return;
        }
        Header header = packet.getHead();
        Map<String, ?> body = packet.getBody();
        if (header != null && body != null) {
            // Every body value read here must be a String or null, or the cast throws
            // ClassCastException.
            String custNo = (String) body.get("custNo");
            String newAChannelGroup = (String) body.get("newAChannelGroup");
            String channelId = (String) body.get("channelId");
            String rank = (String) body.get("rank");
            String chatId = (String) body.get("chatId");
            String rankMsg = (String) body.get("rankMsg");
            String isTransfer = (String) body.get("isTransfer");
            String transferMsg = (String) body.get("transferRankMsg");
            String transferBtnDisplay = (String) body.get("isTransferValidCloseChat");
            SuningLog.i(TAG, "_fun#request: custNo = " + custNo + " channelId = " + channelId + " rank = " + rank + " chatId = " + chatId + " rankMsg = " + rankMsg + " isTransfer = " + isTransfer + " transferRankMsg=" + transferMsg + ",channelGroup=" + newAChannelGroup);
            // A stored customer-info row for this chatId ends handling with no save, report or
            // event. An empty chatId skips this lookup.
            if (!TextUtils.isEmpty(chatId)) {
                CustomerInfoEntity customerInfoEntity = DataBaseManager.queryCustomerInfoByChatId(context, chatId);
                SuningLog.i(TAG, "_fun#request: exist customer info = " + customerInfoEntity);
                if (customerInfoEntity != null) {
                    return;
                }
            }
            long messageTime = DataUtils.getMessageTime(header.getDate());
            // sessionId is newAChannelGroup, or channelId when that is empty. It keys the stored
            // rank, the conversation lookup and the event.
            String sessionId = TextUtils.isEmpty(newAChannelGroup) || newAChannelGroup == null ? channelId : newAChannelGroup;
            boolean compare = false;
            String msg = null;
            // isTransfer "1" uses transferRankMsg, and any other value uses rankMsg. When the
            // chosen text is empty, a default text with rank inserted as received is stored
            // instead.
            if ("1".equals(isTransfer)) {
                if (TextUtils.isEmpty(transferMsg)) {
                    msg = new StringBuilder("您前面还有").append(rank).append("个客户等待服务，您可先描述需咨询的问题或" +
                            "使用页面中的自助服务...").toString();
                    compare = compareAndsaveNewRankMsg(custNo, sessionId, rank, messageTime, msg);
                } else {
                    compare = compareAndsaveNewRankMsg(custNo, sessionId, rank, messageTime, transferMsg);
                }
            } else {
                if (TextUtils.isEmpty(rankMsg)) {
                    msg = new StringBuilder("您前面还有").append(rank).append("个客户等待服务，您可先描述需咨询的问题或" +
                            "使用页面中的自助服务...").toString();
                    compare = compareAndsaveNewRankMsg(custNo, sessionId, rank, messageTime, msg);
                } else {
                    compare = compareAndsaveNewRankMsg(custNo, sessionId, rank, messageTime, rankMsg);
                }
            }
            // 工作时段 09:30-20:00 内排队超过100时上报统计
            if (StringUtils.parseIntValue(rank) > 100 && DataUtils.isCurrentInTimeScope(9, 30, 20, 0)) {
                String uploadURL = null;
                // "pre" and "prexg" share one URL and "sit" has its own. Any other value,
                // including null, uses the last URL.
                if ("pre".equals(SuningUrl.ENVIRONMENT) || "prexg".equals(SuningUrl.ENVIRONMENT)) {
                    uploadURL = "https://chat-pre.example/chat/appToQueue.do";
                } else if ("sit".equals(SuningUrl.ENVIRONMENT)) {
                    uploadURL = "https://chat-sit.example/chat/appToQueue.do";
                } else {
                    uploadURL = "https://chat.example/chat/appToQueue.do";
                }
                // The shop code and contact name are added only when a conversation row exists for
                // sessionId.
                ConversationEntity conversationEntity = DataBaseManager.queryChannelNameAndShopCodeByChannelId(context, sessionId);
                if (conversationEntity !=null) {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", uploadURL, LogStatisticsUtils.getLogCode("apptop100", "2202"), new StringBuilder().append("工作期间（9:30-20:00）排队超过100,店铺编码：").append(conversationEntity.getShopCode())
                            .append("_通道名称：").append(conversationEntity.getContactName()).append("_通道ID：").append(sessionId).append("_排名：").append(rank).toString(), QueuingMessageBusiness.class);
                } else {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", uploadURL, LogStatisticsUtils.getLogCode("apptop100", "2202"), new StringBuilder().append("工作期间（9:30-20:00）排队超过100,通道ID：").append(sessionId).append("_排名：").append(rank).toString(), QueuingMessageBusiness.class);
                }
            }
            // The event fires only when the rank was saved. Its id is the packet header id.
            if (compare) {
                MessageEvent event = new MessageEvent(MsgAction.ACTION_IN_QUEUING_MSG, header.getId());
                event.setChannelId(sessionId);
                event.setNeedShowRobotTransferDialog("1".equals(transferBtnDisplay));
                EventNotifier.getInstance().notifyEvent(event);
            }
        } else {
            SuningLog.w(TAG, "_fun#request:header or body is null!");
        }

    }

    @Override
    protected void response(Packet<Map<String, ?>> packet) {

    }

    /**
     * Stores "rank,time,text" under a key built from custNo, sessionId and "queue". The first
     * value for a key is always saved and returns true. Later values are saved only when the new
     * rank is positive and lower than the stored one. For example, with stored rank 5, a new rank
     * of 3 is saved and returns true, while 5 or 7 returns false.
     */
    private boolean compareAndsaveNewRankMsg(String custNo, String sessionId, String newRank, long newMessageTime, String rankMsg) {
        String key = YunxinPreferenceUtil.getMsgKey(custNo, sessionId, "queue");
        String oldQueueMsg = YunxinPreferenceUtil.getQueueMsg(context, key);
        StringBuffer buffer = new StringBuffer();
        buffer.append(newRank).append(",").append(String.valueOf(newMessageTime)).append(",").append(rankMsg);
        String msg = buffer.toString();
        if (TextUtils.isEmpty(oldQueueMsg)) {
            YunxinPreferenceUtil.saveQueueMsg(context, key, msg);
            return true;
        } else {
            // The split is on every comma, so commas inside the stored text produce extra parts.
            // Only the first part, the rank, is read.
            String[] queueMsgs = oldQueueMsg.split(",");
            int oldMessageRank = 0;
            int newMessageRank = 0;
            if (queueMsgs == null || queueMsgs.length < 2) {
                return false;
            }
            // A stored rank that parses to 0 makes every positive new rank fail the comparison, so
            // the stored value stays as it is.
            oldMessageRank = parseInt(queueMsgs[0]);
            newMessageRank = parseInt(newRank);
            if (newMessageRank > 0 && newMessageRank < oldMessageRank) {
                YunxinPreferenceUtil.saveQueueMsg(context, key, msg);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns 0 for null or non-numeric input, so such a new rank is never saved over an existing
     * value.
     */
    private int parseInt(String value) {
        int intValue = 0;
        try {
            intValue = Integer.parseInt(value);
        } catch (Exception e) {
            SuningLog.d(TAG, "_fun#parseInt:" + e);
        }
        return intValue;
    }
}
