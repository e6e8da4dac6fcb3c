package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryChannelInfoByIdProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;

import text.CommonUtils2;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * @类名称：OrderConfirmBusiness
 * @类描述：订单确认
 */
public class OrderConfirmBusiness extends BaseMessageBusiness {

    private static final String TAG = "OrderConfirmBusiness";

    public OrderConfirmBusiness(Context context, YXUserService userService) {
        super(context, userService);
    }

    /**
     * 组建消息体
     */
    @Override
    protected MsgEntity buildMsgFromBody(Header header, Map<String, ?> body){

        MsgEntity msgEntity = null;
        try {
            // Any exception here, such as a missing "msgCentent" entry or content that is not
            // JSON, is logged and yields null instead of a partial entity.
            msgEntity = commonBuild(header, body);
            String msgcontent = (String) body.get("msgCentent");
            JSONObject contentobj = new JSONObject(msgcontent);
            String channelName = contentobj.optString("title");
            // The raw JSON is kept as the content, and its "title" goes into the second content
            // field; a missing title gives an empty string.
            msgEntity.setMsgContent(msgcontent);
            msgEntity.setMsgContent1(channelName);
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "\u4e91\u4fe1\u8fde\u63a5", "",
                    LogStatisticsUtils.getLogCode("appsocket", "2100023"),
                    new StringBuilder("\u6d88\u606f\u62a5\u6587\u6709\u8bef body = ").append(body.toString()).toString());
            CommonUtils2.logExceptionWithPrefix("_fun#buildMsgFromBody: ", e, TAG);
            return null;
        }
        return msgEntity;
    }

    /**
     * 处理消息
     * @param msgEntity
     */
    @Override
    protected void handleMsg(MsgEntity msgEntity) {

        // Duplicates are dropped before any database lookup or network query.
        if (localExistMsg(msgEntity)) {
            //已存在的消息不处理
            return;
        }

        ConversationEntity llMsg = DataBaseManager.queryConversationByChannelId(context, msgEntity.getChannelId());
        if (llMsg != null) {
            // A known conversation supplies the avatar, so no channel query is needed.
            msgEntity.setMsgHeaderUrl(llMsg.getContactUrl());
            saveMessage(msgEntity);
            launchPopMessage(llMsg, msgEntity);
            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), msgEntity);

            // Only messages with direct value 1 trigger the unread update, posted with a 1000 ms
            // delay.
            if (1 == msgEntity.getMsgDirect()) {
                sendHandleMessage(1001, 1000L, msgEntity.getChannelId());
            }
        } else {
            ConversationEntity conversationEntity = getConversationFromMsg(msgEntity);
            String cacheKey = getQueryInfoCacheKey(conversationEntity.getChannelId(), "orderConfirm");
            // A query for this channel is already running, so the message only joins its queue and
            // is handled when that query finishes.
            // The first unknown message for a channel creates the queue and starts the single
            // query for it. Later messages reuse this key until the query removes it.
            if (!queueWhileQuerying(cacheKey, msgEntity)) {
                TaskManager.execute(new QueryChannelInfo(conversationEntity));
            }
        }
    }

    @Override
    protected void prepareBuilding(Map<String, ?> body) {}

    @Override
    protected boolean isUselessMsg(MsgEntity msgEntity) {
        // Every message type other than "305" is treated as useless.
        return !"305".equals(msgEntity.getMsgType());
    }

    @Override
    public String getBizType() {
        return "0026";
    }

    /**
     * Fills the conversation from server channel info, then flushes the messages queued under its
     * cache key.
     */
    public class QueryChannelInfo implements Runnable{

        private ConversationEntity msgConversationInfo;

        QueryChannelInfo(ConversationEntity msgConversationInfo) {
            this.msgConversationInfo = msgConversationInfo;
        }

        @Override
        public void run() {
            if (msgConversationInfo == null || TextUtils.isEmpty(msgConversationInfo.getChannelId())) {
                SuningLog.w(TAG, "_class#QueryChannelInfo:invalid params");
                return;
            }
            QueryChannelInfoByIdProcessor queryChannelInfoByIdProcessor = new QueryChannelInfoByIdProcessor(context);
            queryChannelInfoByIdProcessor.setmChannelId(msgConversationInfo.getChannelId());
            queryChannelInfoByIdProcessor.post(new QueryChannelInfoByIdProcessor.OnQueryChannelInfoListener() {
                @Override
                public void onFailed() {
                    // On failure the queued messages are still saved and shown without channel
                    // info, and the key is removed.
                    SuningLog.w(TAG, "_class#QueryChannelInfo: query failed");
                    saveChannelInfo(null);
                }

                @Override
                public void onSuccess(ChannelInfoEntity channelInfoEntity) {
                    saveChannelInfo(channelInfoEntity);
                }
            });
        }

        void saveChannelInfo(ChannelInfoEntity channelInfoEntity){

            // The key must be built before the channel id is overwritten below, so that it matches
            // the key used in handleMsg.
            String cacheKey = getQueryInfoCacheKey(msgConversationInfo.getChannelId(), "orderConfirm");

            if (channelInfoEntity != null) {
                msgConversationInfo.setChannelId(channelInfoEntity.getChannelId());
                msgConversationInfo.setChannelState(channelInfoEntity.getDirect());
                msgConversationInfo.setContactName(channelInfoEntity.getChannelName());
                msgConversationInfo.setContactUrl(channelInfoEntity.getChannelLogo());
                msgConversationInfo.setCompanyID(channelInfoEntity.getCompanyId());
                msgConversationInfo.setContactType(ConversationUtils.getConversationContactType(channelInfoEntity.getCompanyType()));
                msgConversationInfo.setShopCode(channelInfoEntity.getSupplierCode());
                msgConversationInfo.setChannelType(channelInfoEntity.getChannelType());
                msgConversationInfo.setChannelChildType(channelInfoEntity.getChannelChildType());
                msgConversationInfo.setIntelligenceAssociate(channelInfoEntity.getIntelligenceAssociate());
                msgConversationInfo.setChannelTitleAnim(channelInfoEntity.getChannelTitleAnim());
                msgConversationInfo.setBusinessNavSwitch(channelInfoEntity.getBusinessNavSwitch());
            }

            ConcurrentLinkedQueue<MsgEntity> queue = queryingChannelsAndCustomersCaches.get(cacheKey);
            MsgEntity lastEntity = null;
            boolean isNeedHandle = false;
            if (queue != null && !queue.isEmpty()) {
                while (true) {
                    MsgEntity msgEntity = queue.poll();
                    if (msgEntity == null) {
                        break;
                    }
                    // One incoming message in the batch is enough to trigger the unread update
                    // after the loop.
                    if (1 == msgEntity.getMsgDirect()) {
                        //接收消息标识 增加未读消息数
                        isNeedHandle = true;
                    }
                    msgEntity.setMsgHeaderUrl(msgConversationInfo.getContactUrl());

                    //检查是否存在，如果存在则不重复处理
                    boolean isExist = DataBaseManager.existMessageByMsgId(context, msgEntity.getMsgId());
                    SuningLog.i(TAG, "_class#QueryChannelInfo:query channel info isExist = " + isExist);
                    // Stored messages skip saving and the popup but are still notified and can
                    // still become lastEntity.
                    if (!isExist) {
                        saveMessage(msgEntity);
                        launchPopMessage(msgConversationInfo, msgEntity);
                    }

                    lastEntity = msgEntity;
                    doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), msgEntity);
                }
            }

            //保存会话
            if (lastEntity != null) {
                // Chat fields come from the last message drained, which is the most recently
                // queued one.
                msgConversationInfo.setChartType(lastEntity.getChatType());
                msgConversationInfo.setChatId(lastEntity.getChatId());
                // The contact number fills both the contact id and the contact number.
                msgConversationInfo.setContactId(lastEntity.getContactNo());
                msgConversationInfo.setContactNo(lastEntity.getContactNo());
            }
            // The conversation is saved even when the query returned null or the queue was empty.
            DataBaseManager.addConversation(context, msgConversationInfo, false);
            YunxinPreferenceUtil.saveLastupdate(context, msgConversationInfo.getChannelId());

            if (isNeedHandle) {
                //更新未读消息
                sendHandleMessage(1001, 1000L, msgConversationInfo.getChannelId());
            }
            // The key is removed only after draining. A later message for this channel then starts
            // a new query.
            removeQueryingChannelByCustomerId(cacheKey);
            // Messages queued after the drain are handled now that the channel is stored.
            MsgEntity lateMsg;
            while (queue != null && (lateMsg = queue.poll()) != null) {
                handleMsg(lateMsg);
            }
        }
    }
}
