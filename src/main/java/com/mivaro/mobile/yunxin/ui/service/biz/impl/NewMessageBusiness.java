package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.MsgHasReadHelper;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.logical.ChannelAndCustomerInfoQueryProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener;
import com.mivaro.mobile.yunxin.ui.network.logical.GetInfoByParProcessor;
import com.mivaro.mobile.yunxin.ui.service.helper.MsgCancelHelper;
import com.mivaro.mobile.yunxin.ui.service.helper.TemplateMsgHelper;
import com.mivaro.mobile.yunxin.ui.service.im.event.ChannelAndChatEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.EvaluationEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.runnable.GetGoodsShadowMsgRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.ContactUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.AESOperator;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 新消息业务处理类
 */
public class NewMessageBusiness extends BaseMessageBusiness {
    private static final String TAG = "NewMessageBusiness";

    public NewMessageBusiness(Context context, YXUserService mYXUserService) {
        super(context, mYXUserService);
    }

    /**
     * Builds the type 211 customer service card: channel name as content, "<name>为您服务" as
     * content1, incoming, status 3.
     */
    private MsgEntity buildCustomerServerMsg(String channelId, String subChannelId, String channelName,
                                             String customerName, String from, String to, String companyId,
                                             String chatId, String customerCardImg, long customerServerTime, int readState) {
        MsgEntity customerServerMsg = new MsgEntity();
        customerServerMsg.setMsgTime(customerServerTime);
        customerServerMsg.setContactNo(from);
        customerServerMsg.setMsgContent(channelName);
        customerServerMsg.setMsgContent1(customerName + "为您服务");
        customerServerMsg.setChatId(chatId);
        customerServerMsg.setChannelId(channelId);
        customerServerMsg.setSubChannelId(subChannelId);
        customerServerMsg.setChatType("1");
        customerServerMsg.setFrom(from);
        customerServerMsg.setTo(to);
        customerServerMsg.setMsgType("211");
        customerServerMsg.setReadState(readState);
        customerServerMsg.setMsgStatus(3);
        customerServerMsg.setCompanyId(companyId);
        customerServerMsg.setMsgHeaderUrl(customerCardImg);
        customerServerMsg.setMsgDirect(1);
        return customerServerMsg;
    }

    /**
     * 清除排队消息
     *
     * @param userId
     * @param channelid
     */
    private void clearQueuingMsg(String userId, String channelid) {
        // Nothing is cleared when either id is empty.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(channelid)) {
            return;
        }
        String msgKey = YunxinPreferenceUtil.getMsgKey(userId, channelid, "queue");
        String QueueKey = YunxinPreferenceUtil.getQueueMsgKey(userId, channelid, "chat_lineup");
        YunxinPreferenceUtil.clearQueueMsg(context, msgKey, QueueKey);
    }

    /**
     * Each evaluation event gets a fresh random id.
     */
    private void doEvaluationNotify(MsgAction action, String channelId, boolean canEvaluate) {
        EvaluationEvent event = new EvaluationEvent(action,
                UUID.randomUUID().toString());
        event.setChannelId(channelId);
        event.setCanEvaluation(canEvaluate);
        EventNotifier.getInstance().notifyEvent(event);
    }

    private void doNewMsgBusiness(MsgEntity msgEntity) {
        String customerId;
        if (msgEntity == null) {
            return;
        }
        // A recall carries JSON whose msgID names the recalled message. Bad JSON or a missing id
        // is ignored, and the recall itself is never stored.
        if ("150".equals(msgEntity.getMsgType())) {//消息撤回
            if (!TextUtils.isEmpty(msgEntity.getMsgContent())) {
                String msgId = "";
                try {
                    msgId = new JSONObject(msgEntity.getMsgContent()).optString("msgID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(msgId)) {
                    MsgCancelHelper.syncCancelMsg(context, msgEntity.getMsgId(), msgId);
                }
            }
            return;
        } else if ("151".equals(msgEntity.getMsgType())) {
            // Direction 0 goes to the own-read handler with the channel and raw content. Any other
            // direction goes to the other-read handler with the whole message.
            if (msgEntity.getMsgDirect() == 0) {
                MsgHasReadHelper.receiveSelfReadMsg(context, msgEntity.getChannelId(), msgEntity.getMsgContent());
            } else {
                MsgHasReadHelper.receiveOtherReadMsg(context, msgEntity);
            }
            return;
        }
        // Messages with a sub-channel publish a channel-and-chat event: the channel id is sent as
        // the group and the sub-channel as the channel.
        if (!TextUtils.isEmpty(msgEntity.getSubChannelId())) {
            ChannelAndChatEvent channelAndChatEvent = new ChannelAndChatEvent(MsgAction.ACTION_CHANNEL_AND_CHAT_MSG, "");
            channelAndChatEvent.setChannelGroup(msgEntity.getChannelId());
            channelAndChatEvent.setChannelId(msgEntity.getSubChannelId());
            channelAndChatEvent.setChatId(msgEntity.getChatId());
            EventNotifier.getInstance().notifyEvent(channelAndChatEvent);
        }
        if ("204".equals(msgEntity.getMsgType())) {
            if ("3".equals(msgEntity.getOldChatFlag())) {
                return;
            }
            String oldChannel = msgEntity.getOldChannelId();
            String oldchatId = msgEntity.getOldChatId();
            // A type 204 message is filed back under its old channel and chat. It takes the
            // contact number of that conversation when one is stored. Old chat flag "3" drops the
            // message entirely.
            msgEntity.setChannelId(oldChannel);
            msgEntity.setChatId(oldchatId);
            ConversationEntity channel = DataBaseManager
                    .queryConversationByChannelId(context, oldChannel);
            if (channel != null) {
                msgEntity.setFrom(channel.getContactNo());
                msgEntity.setContactNo(channel.getContactNo());
            }
        }

        if ("104".equals(msgEntity.getMsgType())) {
            // Removes the earlier start-transfer message in the old channel before the duplicate
            // check. This happens even if the transfer itself is skipped later.
            DataBaseManager.deleteStartTransferMessage(context, msgEntity.getOldChannelId());
        }

        // The duplicate check runs after the type 204 remap and the type 104 cleanup, so it looks
        // up the restored channel and chat. A repeated message stops here without a second
        // notification.
        boolean isExist = localExistMsg(msgEntity);
        if (isExist) {
            return;
        }

        ConversationEntity conversation = getConversationFromMsg(msgEntity);
        SuningLog.i(TAG, "_fun#doNewMsgBusiness:receive new message = " + msgEntity);
        SuningLog.i(TAG, "_fun#doNewMsgBusiness:receive new conversation = " + conversation);

        // customerId is the remote party: the sender for incoming messages (direct 1) and the
        // recipient for outgoing ones.
        if (msgEntity.getMsgDirect() == 1) {
            customerId = msgEntity.getFrom();
        } else {
            customerId = msgEntity.getTo();
        }

        if ("102".equals(msgEntity.getMsgType())) {
            // Type 102 is dropped when it is more than 24 hours old, or when the channel or the
            // chat already holds an evaluation message.
            if (DataUtils.isMsgTime24HoursLater(context, msgEntity.getMsgTime())) {
                return;
            }
            boolean hasEvaluation = DataBaseManager.queryHasEvaluation(context, msgEntity.getChannelId(), msgEntity.getContactNo())
                    ||
                    DataBaseManager.hasEvaluationMsgByChatId(context, msgEntity.getChatId());
            if (hasEvaluation) {  //如果消息流中存在评价消息
                SuningLog.w(TAG, "_fun#hasEvaluation:" + hasEvaluation);
                return;
            }
        }
        boolean isXiaoBingMsg = MessageUtils.isXiaoBingMsg(msgEntity);
        if ("104".equals(msgEntity.getMsgType())) {  //转接消息
            // A transfer message that is already read is not applied again, so replayed history
            // does not repeat the transfer.
            if (msgEntity.getReadState() == 1) {
                return;
            }
            ConversationEntity oldConversationInfo = DataBaseManager
                    .queryConversationByChannelId(context, msgEntity.getOldChannelId());
            // The new conversation inherits the shop code of the channel it was transferred from.
            if (oldConversationInfo != null && !TextUtils.isEmpty(oldConversationInfo.getShopCode())) {
                conversation.setShopCode(oldConversationInfo.getShopCode());
            }
            //更新消息流信息
            TaskManager.execute(new TransferMsgRunnable(conversation, msgEntity));
        } else {
            if ("306".equals(msgEntity.getMsgType())) {
                // Type 306 uses a fixed customer key, so lookups and cached queues for it are
                // shared across senders.
                customerId = "orderCheck";
            }
            // The stored queuing hints for the channel are cleared on any message except XiaoBing
            // messages and types 140 and 141.
            if (!isXiaoBingMsg && !"140".equals(msgEntity.getMsgType()) && !"141".equals(msgEntity.getMsgType())) {
                clearQueuingMsg(getUserId(), conversation.getChannelId());
            }

            CustomerInfoEntity existCustomerInfo = null;
            ConversationEntity existChannel = DataBaseManager.queryConversationByChannelId(context,
                    conversation.getChannelId());
            // Keeps the shop code and contact type already stored for this channel.
            if (existChannel != null) {
                conversation.setShopCode(existChannel.getShopCode());
                conversation.setContactType(existChannel.getContactType());
            }
            if (!isXiaoBingMsg) {
                existCustomerInfo = DataBaseManager.queryCustomerByUserId(context,
                        conversation.getChannelId(), customerId);
            } else {
                existCustomerInfo = getXiaoBingCustomerInfo(conversation.getChannelId());
            }

            SuningLog.i(TAG, "_fun#doNewMsgBusiness: existCustome = " + existCustomerInfo);
            SuningLog.i(TAG, "_fun#doNewMsgBusiness: existChannel = " + existChannel);
            // Taken when the channel is known and either the customer is unknown or the type is
            // 308 or 306, and always for type 309. These messages are saved under the service
            // helper name, without customer card handling.
            if (
                    (existChannel != null
                            && (existCustomerInfo == null
                            || "308".equals(msgEntity
                            .getMsgType()) || "306".equals(msgEntity
                            .getMsgType())))
                            || "309".equals(msgEntity.getMsgType())) {
                msgEntity.setNickName("服务助手");
                msgEntity.setMsgHeaderUrl(existChannel == null ? "" : existChannel.getContactUrl());
                if (doNewRobotMessage(msgEntity)) {
                    return;
                }

                saveMessage(msgEntity);
                if(YunXinSwitch.isSNYG()){
                    launchPopMessage(existChannel,msgEntity);
                }
                doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), msgEntity);
                if (1 == msgEntity.getMsgDirect()) {
                    // Incoming messages schedule handler message 1001 for the channel one second
                    // later.
                    sendHandleMessage(1001, 1000L, msgEntity.getChannelId());
                }
                getCommodityProjectionMsg(msgEntity);
            } else if (existChannel != null && existCustomerInfo != null) {
                SuningLog.i(TAG, "_fun#doNewMsgBusiness:recive new message and the channel and customer id is exist ");
                if (!isXiaoBingMsg && !"102".equals(msgEntity.getMsgType())) {
                    // A missing stored chat id also counts as a new chat.
                    boolean newChatId = !TextUtils.isEmpty(existCustomerInfo.getChatId())
                            && existCustomerInfo.getChatId().equals(msgEntity.getChatId()) ? false : true;

                    boolean isSame = !TextUtils.isEmpty(customerId)
                            && customerId.equals(existChannel.getContactNo()) ? true : false;
                    SuningLog.i(TAG, "_fun#doNewMsgBusiness:customerId = "
                            + customerId + ",existChannel.getContactId() = "
                            + existChannel.getContactId() + " isSameCustomer:" + isSame);

                    // An incoming message in a new chat stores the new chat id, turns evaluation
                    // back on and deletes the old evaluation messages.
                    if (newChatId && msgEntity.getMsgDirect() == 1) {
                        DataBaseManager.updateCustomerChatId(context, conversation.getChannelId(), customerId,
                                msgEntity.getChatId(), "1", 0);
                        doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED, msgEntity.getChannelId(), true);
                        DataBaseManager.deleteEvaluationMsgByChannelId(context, existChannel.getChannelId());
                    }
                    if (msgEntity.getMsgDirect() == 1) {

                        if (!isSame) {
                            // The card's time is one less than the message's time so it sorts
                            // directly above it. For example, 5000 gives 4999.
                            MsgEntity customerServerMsg = buildCustomerServerMsg(existChannel.getChannelId(), existChannel.getSubChannelId(),
                                    existChannel.getContactName(), existCustomerInfo.getNickName(),
                                    msgEntity.getFrom(), msgEntity.getTo(), msgEntity.getCompanyId(),
                                    msgEntity.getChatId(), existCustomerInfo.getCustomerCardImg(),
                                    msgEntity.getMsgTime() - 1, msgEntity.getReadState());
                            saveMessage(customerServerMsg);
                            SuningLog.i(TAG, "_fun#doNewMsgBusiness:customerServerMsg = " + customerServerMsg);
                            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), customerServerMsg);
                        } else {
                            String lastMsgCustomerId = DataBaseManager.getLastCustomerServerMsgByChannelId(context, existChannel.getChannelId());
                            SuningLog.i(TAG, "_fun#doNewMsgBusiness:lastMsgCustomerId = " + lastMsgCustomerId);
                            // A card is added when this customer differs from the channel contact.
                            // It is also added when the customer is the same but the last card in
                            // the channel is missing or belongs to someone else. This avoids
                            // repeating a card for an unchanged customer.
                            if (TextUtils.isEmpty(lastMsgCustomerId)
                                    || !lastMsgCustomerId.equals(customerId)) {
                                MsgEntity customerServerMsg = buildCustomerServerMsg(existChannel.getChannelId(), existChannel.getSubChannelId(),
                                        existChannel.getContactName(), existCustomerInfo.getNickName(),
                                        msgEntity.getFrom(), msgEntity.getTo(), msgEntity.getCompanyId(),
                                        msgEntity.getChatId(), existCustomerInfo.getCustomerCardImg(),
                                        msgEntity.getMsgTime() - 1, msgEntity.getReadState());
                                saveMessage(customerServerMsg);
                                SuningLog.i(TAG, "_fun#doNewMsgBusiness:customerServerMsg = " + customerServerMsg);
                                doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), customerServerMsg);
                            }
                        }
                    }
                    DataBaseManager.updateConversationWithMsg(context, conversation);
                }
                if (msgEntity.getMsgDirect() == 1) {
                    msgEntity.setMsgHeaderUrl(existCustomerInfo.getCustomerCardImg());
                } else {
                    YXUserInfo userInfo = this.getUserInfo();
                    // Outgoing messages show the logged-in user's head image, or an empty string
                    // if there is no user info.
                    msgEntity.setMsgHeaderUrl(userInfo == null ? "" : userInfo.headImageUrl);
                }

                // Robot handling can consume the message before it is saved: empty robot messages
                // and replayed openDialog messages are never stored.
                if (doNewRobotMessage(msgEntity)) {
                    return;
                }

                saveMessage(msgEntity);
                if(YunXinSwitch.isSNYG()){
                    launchPopMessage(existChannel,msgEntity);
                }
                doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), msgEntity);
                if (1 == msgEntity.getMsgDirect()) {
                    sendHandleMessage(1001, 1000L, msgEntity.getChannelId());
                }
                getCommodityProjectionMsg(msgEntity);
            } else {
                SuningLog.i(TAG, "_fun#response:recive new message and the channel id is not exist  customerId = " + customerId);
                String msgQueryingKey = getQueryInfoCacheKey(conversation.getChannelId(), customerId);
                // While a lookup for this channel and customer key is running, later messages join
                // the same queue and no second lookup starts. QueryChannelAndCustomerInfo drains
                // the queue and removes the key when its callback runs.
                // The first message for a key registers its queue before the lookup starts, so
                // the callback always finds the messages it has to drain.
                if (queueWhileQuerying(msgQueryingKey, msgEntity)) {
                    return;
                }

                TaskManager.execute(new QueryChannelAndCustomerInfo(conversation,
                        existCustomerInfo, customerId));
            }
        }
    }

    /**
     * 查询通讯录消息
     *
     * @param msgEntity
     */
    private void doNewPointMsgBusiness(MsgEntity msgEntity) {
        SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:msgEntity = " + msgEntity);
        // Contact messages without a sender are dropped, as are ids already stored.
        if (msgEntity == null || TextUtils.isEmpty(msgEntity.getFrom())) {
            SuningLog.w(TAG, "_fun#doNewPointMsgBusiness:invalid msg!");
            return;
        }
        boolean isExist = DataBaseManager.existPointMsgByMsgId(context, msgEntity.getMsgId());
        SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:local msg exist = " + isExist);
        if (isExist) {
            return;
        }
        String fromGroup = msgEntity.getContactNo();
        //本地查询联系人信息
        SuningLog.i("NewMessageBusiness", "_fun#response:doNewPointMsgBusiness local contactId = " + fromGroup);
        ContactEntity localContact = DataBaseManager.queryContactById(context, fromGroup);
        SuningLog.i("NewMessageBusiness", "_fun#response:doNewPointMsgBusiness local contact = " + localContact);
        if (localContact == null) {//本地没有联系人信息
            SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:local contact info not exist");
            // Uses the same queue-while-querying scheme, keyed by the contact number alone.
            if (queueWhileQuerying(fromGroup, msgEntity)) {
                return;
            }
            // The appCode selects the lookup: SNMD and any unlisted code start a thread, while
            // SNYT posts the query from this thread.
            if ("SNMD".equals(msgEntity.getAppCode())) {
                new Thread(new QueryStoreContactInfoRunnable(fromGroup, msgEntity.getAppCode())).start();
            } else if ("SNYT".equals(msgEntity.getAppCode())) {
                requestContactInfo(fromGroup, msgEntity.getAppCode());
            } else {
                new Thread(new QueryContactInfoRunnable(fromGroup, msgEntity.getAppCode())).start();
            }
        } else {//本地信息已存在
            SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:local contact info exist");
            //保存消息至数据库
            if (!"143".equals(msgEntity.getMsgType())) {
                DataBaseManager.insertPointMessage(context, msgEntity);
            } else {
                //更新数据库
                TemplateMsgHelper.updateTemplateInDB(context, msgEntity);
            }

            ConversationEntity localConversation = DataBaseManager.queryPointConversationByContactId(
                    context, fromGroup);
            SuningLog.i("NewMessageBusiness", "_fun#response: local converstation = " + localConversation);
            if (localConversation == null) {//本地没有会话
                localConversation = new ConversationEntity();
                localConversation.setContactNo(fromGroup);
                localConversation.setChartType("3");
                localConversation.setContactName(ContactUtils
                        .getDisplayName(localContact));
                localConversation.setContactId(fromGroup);
                localConversation.setAppcode(localContact.getAppCode());
                localConversation.setContactUrl(localContact.getPortraitUrl());
                localConversation.setLastMsgEntity(msgEntity);

                // Only incoming unread messages count toward the unread number.
                if (msgEntity.getMsgDirect() == 1 && msgEntity.getReadState() == 0) {//消息为直接接收
                    localConversation.setUnreadMsgCount(1);
                }
                DataBaseManager.insertPointConversation(context, localConversation);
            } else {
                int unreadMsgCount = localConversation.getUnreadMsgCount();
                if (msgEntity.getMsgDirect() == 1 && msgEntity.getReadState() == 0) {//消息为直接接收
                    unreadMsgCount++;
                }
                //更新最近消息记录
                SuningLog.i("NewMessageBusiness", "_fun#response: local update msgEntity = " + msgEntity);
                if (!"143".equals(msgEntity.getMsgType())) {
                    DataBaseManager.updatePointConversationLastMsgAndMsgCount(
                            context, msgEntity, unreadMsgCount);
                }
            }
            //通知页面刷新
            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), msgEntity);

            SuningLog.i("NewMessageBusiness", "_fun#response: local update contact.getIsMute() = " + localContact.getIsMute());

            // Only incoming unread messages schedule handler message 1002, one second later.
            if (1 == msgEntity.getMsgDirect()
                    && msgEntity.getReadState() == 0) { // 消息为接收且未读
                sendHandleMessage(1002,
                        1000L, fromGroup);
            }
        }
    }

    /**
     * 处理机器人消息业务
     *
     * @param msgEntity
     * @return
     */
    private boolean doNewRobotMessage(MsgEntity msgEntity) {
        // Only type 140 is handled, and every other message returns false.
        if (msgEntity != null && "140".equals(msgEntity.getMsgType())) {
            MessageUtils.handleNewRobotMsg(msgEntity);//变量提前塞入机器人对象使用
            RobotMsgTemplate robotMsgTemplate = msgEntity.getRobotMsgTemplate();
            // State 3 is set when the template allows up and down votes.
            if (robotMsgTemplate != null && robotMsgTemplate.isUpOrDownAble()) {
                msgEntity.setRobotState(3);
            }
            // Empty robot messages are still confirmed as read, then dropped.
            if (MessageUtils.isEmptyRobotMsg(msgEntity)) {//空机器人消息不做处理
                ChatManager.getInstance().sendReadedMsgVersionConfirm
                        (YunxinChatConfig.getInstance(context).getUserInfo(), msgEntity);
                return true;
            } else if (1 == msgEntity.getReadState() && robotMsgTemplate != null
                    && "openDialog".equals(robotMsgTemplate.getInit())) {
                return true;//历史打开会话消息不做处理
            }

            // Template 1007 is confirmed as read but is still saved by the caller.
            if (robotMsgTemplate != null && "1007".equals(robotMsgTemplate.getTemplateCode())) {
                ChatManager.getInstance().sendReadedMsgVersionConfirm
                        (YunxinChatConfig.getInstance(context).getUserInfo(), msgEntity);
            }
        }
        return false;
    }

    /**
     * 获取商品投影消息
     *
     * @param msgEntity
     */
    private void getCommodityProjectionMsg(MsgEntity msgEntity) {
        // Exceptions are swallowed so that a failed preview never interrupts message handling.
        try {
            // Runs only for type 100 with the product shadow switch on and at least one link found
            // in the content.
            if (null != msgEntity && "100".equals(msgEntity.getMsgType())) {
                if (!YunXinSwitch.getConfigProductShadowSwitch(context)) {
                    return;
                }
                List<GoodsShadowResultEntity> files = MessageUtils.getGoodHttps(msgEntity.getMsgContent());
                if (files == null || files.size() == 0) {
                    return;
                }
                GetGoodsShadowMsgRunnable goodsShadowRunnable = new GetGoodsShadowMsgRunnable(context,
                        files, msgEntity);
                new Thread(goodsShadowRunnable).start();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getCommodityProjectionMsg:occurred exception");
        }
    }

    /**
     * Placeholder customer for XiaoBing messages: empty chat id, evaluation "0", and a fixed
     * nickname.
     */
    private CustomerInfoEntity getXiaoBingCustomerInfo(String channelId) {
        CustomerInfoEntity customerInfo = new CustomerInfoEntity();
        customerInfo.setChatId("");
        customerInfo.setChannelId(channelId);
        customerInfo.setCanEvaluation("0");
        customerInfo.setNickName("Sunny");
        customerInfo.setXiaoBing(true);
        return customerInfo;
    }

    private void requestContactInfo(final String userId, final String appCode) {
        OnChannelAndCustomerInfoQueryListener listener = new OnChannelAndCustomerInfoQueryListener() {

            @Override
            public void onSuccess(ChannelInfoEntity channelInfo,
                                  CustomerInfoEntity customerInfo) {
                SuningLog.i(TAG, "_class#QueryChannelAndCustomerInfo:query customer info :" + customerInfo);
                ContactEntity mContactEntity = new ContactEntity();
                // The portrait is the configured head image prefix followed by the card image.
                mContactEntity.setUserId(customerInfo.getLoginId());
                mContactEntity.setContactId(userId);
                mContactEntity.setNickName(customerInfo.getNickName());
                mContactEntity.setPortraitUrl(YunxinChatConfig.getInstance(context).getChatTimelyYunXinCustomerHeadImagPrefixUrl()
                        + customerInfo.getCustomerCardImg());
                mContactEntity.setAppCode(appCode);
                //更新联系人信息
                doGetContactInfo(userId, mContactEntity, appCode);
            }

            @Override
            public void onFailed(int errorCode) {
                SuningLog.e("NewMessageBusiness", "_class#QueryChannelInfo:query channel info failed errorCode = " + errorCode + ",+userId=" + userId);
                doGetContactInfo(userId, null, appCode);
            }
        };
        ChannelAndCustomerInfoQueryProcessor processor = new ChannelAndCustomerInfoQueryProcessor(context, listener);
        processor.post(null, userId, appCode);
    }

    /**
     * True only when showType is JSON whose capp is 1. Empty or malformed input gives false.
     */
    private boolean showNotRecognizeMsg(String showType) {
        if (TextUtils.isEmpty(showType)) {
            return false;
        }
        try {
            JSONObject contentJObject = new JSONObject(showType);
            if (contentJObject.has("capp")) {
                return contentJObject.optInt("capp") == 1 ? true : false;
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    @Override
    protected MsgEntity buildMsgFromBody(Header header, Map<String, ?> body) {
        try {
            String msgType = (String) body.get("msgType");

            String showType = (String) body.get("showType");

            // Type 311 is dropped while robot 2 is off, even though the list below accepts it.
            if (!YunxinPreferenceUtil.isYxRobot2Open(context)) {
                if ("311".equals(msgType)
                ) {
                    return null;
                }
            }

            // Only the listed types are built. Any other type is kept only when showType carries
            // capp 1, and it is then marked to show a tip.
            if (!"100".equals(msgType)
                    && !"101".equals(msgType)
                    && !"102".equals(msgType)
                    && !"104".equals(msgType)
                    && !"204".equals(msgType)
                    && !"112".equals(msgType)
                    && !"105".equals(msgType)
                    && !"110".equals(msgType)
                    && !"113".equals(msgType)
                    && !"200".equals(msgType)
                    && !"121".equals(msgType)
                    && !"122".equals(msgType)
                    && !"136".equals(msgType)
                    && !"128".equals(msgType)
                    && !"131".equals(msgType)
                    && !"103".equals(msgType)
                    && !"150".equals(msgType)
                    && !"151".equals(msgType)
                    && !"140".equals(msgType)
                    && !"142".equals(msgType)
                    && !"143".equals(msgType)
                    && !"301".equals(msgType)
                    && !"2304".equals(msgType)
                    && !"306".equals(msgType)
                    && !"308".equals(msgType)
                    && !"300".equals(msgType)
                    && !"309".equals(msgType)
                    && !"312".equals(msgType)
                    && !"310".equals(msgType)
                    && !"311".equals(msgType)
                    && !"315".equals(msgType)
                    && !"317".equals(msgType)
                    && !"319".equals(msgType)
                    && !"500".equals(msgType)

            ) {

                SuningLog.i(TAG, "_fun#buildMsgFromBody: invalid msgType = " + msgType);
                if (!showNotRecognizeMsg(showType)) {
                    return null;
                }
            }

            MsgEntity msgEntity = commonBuild(header, body);
            msgEntity.setIsShowTip(showNotRecognizeMsg(showType) ? 1 : 0);
            // Uses the server's showTips text, or a default upgrade prompt when it is empty.
            msgEntity.setShowTip(TextUtils.isEmpty((String) body.get("showTips")) ? "[由于当前版本过低无法查看此消息，请升级至新版后查看]" : (String) body.get("showTips"));
            String contentMsg = (String) body.get("msgCentent");
            // 101, 121 and 122 put the content in content1. 102 gets fixed evaluation text. 300
            // and 2304 store decoded robot text in content1. Every other type stores it in
            // content.
            if ("101".equals(msgType)
                    || "121".equals(msgType)
                    || "122".equals(msgType)) {
                msgEntity.setMsgContent1(contentMsg);
            } else if ("102".equals(msgType)) {
                msgEntity.setMsgContent("亲,请对我们的客服服务进行评价");
            } else if ("300".equals(msgType)
                    || "2304".equals(msgType)) {
                msgEntity.setMsgContent1(MessageUtils.decodeRobotSentTextJson(contentMsg));
            } else {
                msgEntity.setMsgContent(contentMsg);
            }
            // Type 142 keeps its raw content and also gets a content1 derived from it.
            if ("142".equals(msgType)) {
                msgEntity.setMsgContent1(TemplateMsgHelper.createMsgContent1(contentMsg));
            }
            if ("100".equals(msgType) && !TextUtils.isEmpty(contentMsg) && contentMsg.startsWith("www")) {//对于网址前缀少http://的补上
                contentMsg = "http://" + contentMsg;
                msgEntity.setMsgContent(contentMsg);
            }
            // XiaoBing messages never carry a chat id, which matches the empty chat id of the
            // XiaoBing placeholder customer.
            if (MessageUtils.isXiaoBingMsg(msgEntity)) {
                msgEntity.setChatId("");
            }
            return msgEntity;
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "",
                    LogStatisticsUtils.getLogCode("appsocket", "2100023"), "消息报文有误 body = " + body
                            .toString(), NewMessageBusiness.class);
            SuningLog.e(TAG, "_fun#buildMsgFromBody: " + e.getMessage());
        }
        return null;
    }

    @Override
    protected void handleMsg(MsgEntity msgEntity) {
        if (handleSpecialMsg(msgEntity)) {
            return;
        }
        // Chat type "3" goes to the contact flow, which stores its conversations with the same
        // type "3".
        if ("3".equals(msgEntity.getChatType())) {
            doNewPointMsgBusiness(msgEntity);
        } else {
            doNewMsgBusiness(msgEntity);
        }
    }

    @Override
    protected boolean isUselessMsg(MsgEntity msg) {
        /**
         * 新版机器人消息，新版机器人开关未开时则不做处理
         */
        if ("140".equals(msg.getMsgType()) && YxSwitchManager.getInstance()
                .isNewRobotSwitchClosed(context)) {
            return true;
        }

        /**
         * 富文本消息，开关未开不作处理
         */
        if ((!YxSwitchManager.getInstance().getNeedYXRichTextSwitch(context)) && msg.isRichTextMsg()) {
            return true;
        }
        /**
         * 模板消息，开关未开不作处理
         */
        if (TemplateMsgHelper.isTemplateSwitchClosed(context))
            return "142".equals(msg.getMsgType())
                    || "143".equals(msg.getMsgType());
        return false;
    }

    @Override
    protected void prepareBuilding(Map<String, ?> body) {
        String isEndMsg = (String) getValue(body, "isEndMsg");
        String msgVersion = (String) getValue(body, "msgVersion");
        String chatType = (String) getValue(body, "chatType");
        String chatId = (String) getValue(body, "chatID");
        SuningLog.i(TAG, "_fun#response: isEndMsg = " + isEndMsg
                + ",msgVersion = " + msgVersion + ",chatType = "
                + chatType + ",chatID = " + chatId);

        // A msgVersion is stored whenever it is present. The confirmation is sent only when
        // isEndMsg is "1", once at the end of a batch.
        if (!TextUtils.isEmpty(msgVersion)) {//更新用户消息的版本
            DataBaseManager.updateUserInfoMsgVersion(context, msgVersion);
        }
        if ("1".equals(isEndMsg)) {
            sendConfirmMsgVersion(msgVersion, chatType, chatId, "1");
        }
    }

    @Override
    public String getBizType() {
        return "0002";
    }

    private class QueryContactInfoRunnable implements Runnable {
        private String contactId;
        private String appCode;

        public QueryContactInfoRunnable(String contactId, String appCode) {
            this.contactId = contactId;
            this.appCode = appCode;
        }

        private GetInfoByParProcessor.OnGetInfoParListener listener = new GetInfoByParProcessor.OnGetInfoParListener() {

            @Override
            public void onSuccess(ContactEntity info) {
                SuningLog.i(TAG, "_fun#QueryContactInfoRunnable: onSuccess info = " + info);
                doGetContactInfo(contactId, info, appCode);
            }

            @Override
            public void onFailed() {
                SuningLog.i("NewMessageBusiness", "_fun#QueryContactInfoRunnable: onFailed contactId = " + contactId);
                doGetContactInfo(contactId, null, appCode);
            }
        };

        @Override
        public void run() {
            GetInfoByParProcessor getInfoByParProcessor = new GetInfoByParProcessor(context, null);
            getInfoByParProcessor.setResultlistener(listener);
            // Ten-character contact ids are sent encrypted with the public key, other ids are sent
            // as they are. If encryption throws, no request is posted.
            if (contactId.length() == 10) {
                try {
                    getInfoByParProcessor.post(AESOperator.encryByPubKey(contactId, context), "2", ConnectionManager.getInstance().getSessionId());
                } catch (Exception e) {
                }
            } else {
                getInfoByParProcessor.post(contactId, "2", ConnectionManager.getInstance().getSessionId());
            }
        }
    }

    public class QueryChannelAndCustomerInfo implements Runnable {
        private ConversationEntity msgConversationInfo;
        private CustomerInfoEntity existCustomerInfo;
        private String userId;

        public QueryChannelAndCustomerInfo(
                ConversationEntity conversationInfo,
                CustomerInfoEntity customerInfo, String customerId) {
            this.msgConversationInfo = conversationInfo;
            this.existCustomerInfo = customerInfo;
            this.userId = customerId;
        }


        public void doQueryChannelAndCustomerInfo(OnChannelAndCustomerInfoQueryListener listener) {
            // Returns without calling the listener.
            if (msgConversationInfo == null || TextUtils.isEmpty(msgConversationInfo.getChannelId())) {
                SuningLog.w("NewMessageBusiness", "_class#QueryChannelAndCustomerInfo:invalid params");
                return;
            }
            ChannelAndCustomerInfoQueryProcessor processor = new ChannelAndCustomerInfoQueryProcessor(context, listener);


            // The sub-channel id is used for the lookup in preference to the channel id.
            if (TextUtils.isEmpty(msgConversationInfo.getSubChannelId())) {
                processor.post(msgConversationInfo.getChannelId(), userId);
            } else {
                processor.post(msgConversationInfo.getSubChannelId(), userId);
            }
        }

        @Override
        public void run() {
            OnChannelAndCustomerInfoQueryListener listener = new OnChannelAndCustomerInfoQueryListener() {

                @Override
                public void onSuccess(ChannelInfoEntity channelInfo,
                                      CustomerInfoEntity customerInfo) {
                    SuningLog.i(TAG, "_class#QueryChannelAndCustomerInfo:query channel info :" + channelInfo);
                    SuningLog.i(TAG, "_class#QueryChannelAndCustomerInfo:query customer info :" + customerInfo);

                    doMsgWhenChannelInfoAndCustomerInfo(channelInfo, customerInfo);
                }

                @Override
                public void onFailed(int errorCode) {
                    SuningLog.e("NewMessageBusiness", "_class#QueryChannelInfo:query channel info failed errorCode = " + errorCode);
                    doMsgWhenChannelInfoAndCustomerInfo(null, null);
                }
            };

            doQueryChannelAndCustomerInfo(listener);
        }

        public void doMsgWhenChannelInfoAndCustomerInfo(ChannelInfoEntity existChannelInfo,
                                                        CustomerInfoEntity existCustomerInfo) {
            // The cache key is built before the lines below overwrite the channel id, so it
            // matches the key the messages were queued under in doNewMsgBusiness.
            String msgQueryingKey = getQueryInfoCacheKey(msgConversationInfo.getChannelId(), userId);

            if (existChannelInfo != null) {
                msgConversationInfo.setChannelId(existChannelInfo.getChannelId());
                msgConversationInfo.setSubChannelId(existChannelInfo.getSubChannelId());
                msgConversationInfo.setChannelState(existChannelInfo.getDirect());
                msgConversationInfo.setContactName(existChannelInfo.getChannelName());
                msgConversationInfo.setContactUrl(existChannelInfo.getChannelLogo());
                msgConversationInfo.setCompanyID(existChannelInfo.getCompanyId());
                msgConversationInfo.setContactType(ConversationUtils
                        .getConversationContactType(existChannelInfo.getCompanyType()));
                msgConversationInfo.setShopCode(existChannelInfo.getSupplierCode());
                msgConversationInfo.setChannelType(existChannelInfo.getChannelType());
                msgConversationInfo.setChannelChildType(existChannelInfo.getChannelChildType());
                msgConversationInfo.setIntelligenceAssociate(existChannelInfo.getIntelligenceAssociate());
                msgConversationInfo.setChannelTitleAnim(existChannelInfo.getChannelTitleAnim());
                msgConversationInfo.setBusinessNavSwitch(existChannelInfo.getBusinessNavSwitch());
            }

            // A card image returned by the server is prefixed with the configured head image URL.
            // Without one, the customer passed in at construction is used.
            String customerCardImg = null;
            if (null != existCustomerInfo && !TextUtils.isEmpty(existCustomerInfo.getCustomerCardImg())) {
                customerCardImg = YunxinChatConfig.getInstance(context)
                        .getChatTimelyYunXinCustomerHeadImagPrefixUrl()
                        + existCustomerInfo.getCustomerCardImg();
                existCustomerInfo.setCustomerCardImg(customerCardImg);
            } else {
                existCustomerInfo = this.existCustomerInfo;
            }

            boolean needSendHandle = false;
            boolean isAddCustomerServerMsg = false;

            // Drains every message queued while the lookup ran, in arrival order. poll leaves the
            // queue empty.
            ConcurrentLinkedQueue<MsgEntity> pendingMsgs = queryingChannelsAndCustomersCaches
                    .get(msgQueryingKey);
            MsgEntity lastMsg = null;
            if (pendingMsgs != null && !pendingMsgs.isEmpty()) {//缓存消息本地业务处理并通知到页面
                MsgEntity cachedMsg = null;
                while ((cachedMsg = pendingMsgs.poll()) != null) {//获取队列中的全部消息数据
                    if (cachedMsg.getMsgDirect() == 1) {
                        cachedMsg.setMsgHeaderUrl(existCustomerInfo == null ? ""
                                : existCustomerInfo.getCustomerCardImg());
                    } else {
                        YXUserInfo userInfo = getUserInfo();
                        cachedMsg.setMsgHeaderUrl(userInfo == null ? "" : userInfo.headImageUrl);
                    }
                    if (!MessageUtils.isXiaoBingMsg(cachedMsg)
                            && 1 == cachedMsg.getMsgDirect()) {
                        needSendHandle = true;
                        // Only one customer service card is added per drained batch. It is skipped
                        // for type 102 and for XiaoBing messages, and it is stamped 10 ms before
                        // the message it introduces: a message at 1000010 gives a card at 1000000.
                        if (!isAddCustomerServerMsg && existCustomerInfo != null
                                && !"102".equals(cachedMsg
                                .getMsgType())) {
                            MsgEntity customerServerMsg = buildCustomerServerMsg(msgConversationInfo.getChannelId(),
                                    msgConversationInfo.getSubChannelId(),
                                    msgConversationInfo.getContactName(), existCustomerInfo.getNickName(),
                                    cachedMsg.getFrom(), cachedMsg.getTo(), cachedMsg.getCompanyId(),
                                    cachedMsg.getChatId(), existCustomerInfo.getCustomerCardImg(),
                                    cachedMsg.getMsgTime() - 10, cachedMsg.getReadState());
                            saveMessage(customerServerMsg);
                            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, customerServerMsg.getMsgId(), customerServerMsg);
                            isAddCustomerServerMsg = true;
                        }
                    }

                    // Messages consumed by robot handling are neither saved nor notified. Other
                    // messages are saved only when their id is not stored yet, but they are always
                    // notified.
                    if (!doNewRobotMessage(cachedMsg)) {
                        boolean isExist = DataBaseManager.existMessageByMsgId(context,
                                cachedMsg.getMsgId());
                        SuningLog.i(TAG, "_class#QueryChannelInfo:query channel info isExist = " + isExist);

                        if (!isExist) {
                            launchPopMessage(msgConversationInfo,cachedMsg);
                            saveMessage(cachedMsg);
                        }
                        doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, cachedMsg.getMsgId(), cachedMsg);
                        getCommodityProjectionMsg(cachedMsg);
                    }

                    lastMsg = cachedMsg;
                }
            }

            // The conversation takes its chat type, chat id and contact from the last drained
            // message.
            if (lastMsg != null) { //缓存数据
                msgConversationInfo.setChartType(lastMsg.getChatType());
                msgConversationInfo.setChatId(lastMsg.getChatId());
                msgConversationInfo.setContactId(lastMsg.getContactNo());
                msgConversationInfo.setContactNo(lastMsg.getContactNo());
            }
            // The conversation is stored even when the lookup failed. It then keeps only the
            // fields the message carried.
            DataBaseManager.addConversation(context, msgConversationInfo, false);
            YunxinPreferenceUtil.saveLastupdate(context, msgConversationInfo.getChannelId());
            // With a prior customer record, a changed chat id turns evaluation back on and clears
            // old evaluation messages, while the same chat keeps the prior flag. XiaoBing
            // placeholders are never written. Without a prior record, a new customer is inserted
            // with evaluation enabled.
            if (this.existCustomerInfo != null) {
                if (!this.existCustomerInfo.isXiaoBing() && null != existCustomerInfo) {
                    if (!msgConversationInfo.getChatId().equals(
                            this.existCustomerInfo.getChatId())) {
                        existCustomerInfo.setCanEvaluation("1");
                        doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED, msgConversationInfo.getChannelId(), true);
                        DataBaseManager.deleteEvaluationMsgByChannelId(context, msgConversationInfo.getChannelId());
                    } else {
                        existCustomerInfo.setCanEvaluation(this.existCustomerInfo.getCanEvaluation());
                    }
                    existCustomerInfo.setChatId(msgConversationInfo.getChatId());
                    existCustomerInfo.setLoginId(getUserId());
                    existCustomerInfo.setChannelId(msgConversationInfo.getChannelId());
                    DataBaseManager.updateCustomerInfo(context, existCustomerInfo);
                }
            } else if (existCustomerInfo != null) {
                existCustomerInfo.setChatId(msgConversationInfo.getChatId());
                existCustomerInfo.setLoginId(getUserId());
                existCustomerInfo.setChannelId(msgConversationInfo.getChannelId());
                existCustomerInfo.setCanEvaluation("1");
                DataBaseManager.insertCustomerInfo(context, existCustomerInfo);
                doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED, msgConversationInfo.getChannelId(), true);
            }
            if (needSendHandle) {
                sendHandleMessage(1001, 1000L, msgConversationInfo.getChannelId());
            }
            // Until this removal, new messages for the key are added to the queue instead of
            // starting another lookup.
            removeQueryingChannelByCustomerId(msgQueryingKey);
            // Messages queued after the drain are handled now that the channel is stored.
            MsgEntity lateMsg;
            while (pendingMsgs != null && (lateMsg = pendingMsgs.poll()) != null) {
                doNewMsgBusiness(lateMsg);
            }
        }
    }

    /**
     * 转接消息处理线程
     */
    public class TransferMsgRunnable implements Runnable {
        private ConversationEntity toChannelInfo;
        private CustomerInfoEntity toCustomerInfo;
        private ConversationEntity conversation;
        private MsgEntity transferMsg;

        public TransferMsgRunnable(ConversationEntity conversation, MsgEntity msg) {
            this.conversation = conversation;
            this.transferMsg = msg;
        }

        /**
         * Every message built here reuses the transfer message's id, type and old channel, and is
         * incoming, unread and status 3.
         */
        private MsgEntity buildMsg(String channelId, String subChannelId, String content, long msgTime, String headUrl, long msgVersion) {
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setMsgId(transferMsg.getMsgId());
            msgEntity.setChannelId(channelId);
            msgEntity.setSubChannelId(subChannelId);
            msgEntity.setChatId(transferMsg.getChatId());
            msgEntity.setCompanyId(transferMsg.getCompanyId());
            msgEntity.setContactNo(transferMsg.getContactNo());
            msgEntity.setChatType(transferMsg.getChatType());
            msgEntity.setDeviceType(transferMsg.getDeviceType());
            msgEntity.setFrom(transferMsg.getFrom());
            msgEntity.setTo(transferMsg.getTo());
            msgEntity.setMsgContent(content);
            msgEntity.setReadState(0);
            msgEntity.setMsgStatus(3);
            msgEntity.setMsgDirect(1);
            msgEntity.setMsgTime(msgTime);
            msgEntity.setMsgType(transferMsg.getMsgType());
            msgEntity.setOldChannelId(transferMsg.getOldChannelId());
            msgEntity.setMsgVersion(msgVersion);
            return msgEntity;
        }

        private void buildTransferTipMsg(String channelName, String toChannelId, String subChannelId, String nickName, String headImage) {
            SuningLog.i("NewMessageBusiness", "_class#TransferMsgRunnable:buildTransferTipMsg =" + toChannelId + ":toChannelId ,channelName = " + channelName + " nickName = " + nickName);
            // Both tip messages reuse the transfer message's id and are stamped at +1 and +2 so
            // they follow it. A transfer at 5000 gives tips at 5001 and 5002.
            MsgEntity textMsg = buildMsg(toChannelId, subChannelId, "系统转移成功", transferMsg.getMsgTime() + 1, headImage, transferMsg.getMsgVersion());
            SuningLog.i("NewMessageBusiness", "_class#TransferMsgRunnable:transfer success msg =" + textMsg);
            saveMessage(textMsg);

            // The first tip reaches the page only when the target channel is the old channel.
            // Otherwise it is only saved.
            if (toChannelId.equals(transferMsg.getOldChannelId())) {
                doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, textMsg.getMsgId(), textMsg);
            }

            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(channelName)) {
                // A channel name that is the literal text "null" (any case) is replaced by a fixed
                // name.
                buffer.append("null".equalsIgnoreCase(channelName) ? "示例自营" : channelName);
                buffer.append(":");
            }
            if (!TextUtils.isEmpty(nickName)) {
                buffer.append(nickName);
            }
            buffer.append("为您服务");
            textMsg = buildMsg(toChannelId, subChannelId, buffer.toString(), transferMsg.getMsgTime() + 2, headImage, transferMsg.getMsgVersion());
            SuningLog.i("NewMessageBusiness", "_class#TransferMsgRunnable:transfer content msg =" + textMsg);

            // Only one type 211 message is stored per chat id. If one already exists, the tip is
            // flagged with setExistDbFlag(0) and still pushed to the page.
            if (!DataBaseManager.existMessageTypeByChatId(context, textMsg.getChatId(),
                    "211")) {
                saveMessage(textMsg);
            } else {
                textMsg.setExistDbFlag(0);
            }
            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, textMsg.getMsgId(), textMsg);
            sendHandleMessage(1001, 1000L, toChannelId);
        }

        @Override
        public void run() {
            if (conversation == null || transferMsg == null) {  //transfer msg
                SuningLog.w("NewMessageBusiness", "_class#TransferMsgRunnable:invalid transfer msg");
                return;
            }

            // The transfer message's content is the name of the customer the chat is passed to.
            String toCustomer = transferMsg.getMsgContent();
            String customerId = transferMsg.getFrom();
            String toChannelId = transferMsg.getChannelId();
            toChannelInfo = DataBaseManager.queryConversationByChannelId(context, toChannelId);
            toCustomerInfo = DataBaseManager.queryCustomerByUserId(context, toChannelId, customerId);

            // When both the target channel and the customer are stored locally, they are updated
            // in place. The transfer message's content becomes the customer's nickname, and
            // evaluation is turned back on.
            if (toChannelInfo != null && toCustomerInfo != null) {//待转入的渠道已存在
                toChannelInfo.setContactId(customerId);
                toChannelInfo.setContactNo(customerId);
                toChannelInfo.setChatId(conversation.getChatId());
                DataBaseManager.updateConversationWithMsg(context, toChannelInfo);
                toCustomerInfo.setLoginId(getUserId());
                toCustomerInfo.setChannelId(conversation.getChannelId());
                toCustomerInfo.setCanEvaluation("1");
                toCustomerInfo.setChatId(conversation.getChatId());
                toCustomerInfo.setNickName(toCustomer);
                DataBaseManager.updateCustomerInfo(context, toCustomerInfo);
                DataBaseManager.deleteEvaluationMsgByChannelId(context, toChannelId);
                doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED, toChannelId, true);

                // The tips carry the transfer message's id. Once they are saved, a repeated
                // transfer message finds that id and builds no new tips.
                if (!DataBaseManager.existMessageByMsgId(context,
                        transferMsg.getMsgId())) {
                    buildTransferTipMsg(toChannelInfo.getContactName(), toChannelId, toChannelInfo.getSubChannelId(), toCustomer, toCustomerInfo.getCustomerCardImg());
                }
            } else {
                OnChannelAndCustomerInfoQueryListener listener = new OnChannelAndCustomerInfoQueryListener() {

                    @Override
                    public void onSuccess(ChannelInfoEntity channelInfo,
                                          CustomerInfoEntity customerInfo) {
                        SuningLog.i("NewMessageBusiness", "_class#TransferMsgRunnable:query channel info :" + channelInfo);
                        SuningLog.i("NewMessageBusiness", "_class#TransferMsgRunnable:query customer info :" + customerInfo);

                        // If either entity is missing, nothing is stored and no tip is built.
                        if (channelInfo == null || customerInfo == null) {
                            SuningLog.w("NewMessageBusiness", "_class#TransferMsgRunnable:query channelAndcustomer empty info ");
                            return;
                        }
                        conversation.setSubChannelId(channelInfo.getSubChannelId());
                        conversation.setChannelId(channelInfo.getChannelId());
                        conversation.setChannelState(channelInfo.getDirect());
                        conversation.setContactName(channelInfo.getChannelName());
                        conversation.setContactUrl(channelInfo.getChannelLogo());
                        conversation.setCompanyID(channelInfo.getCompanyId());
                        conversation.setChannelType(channelInfo.getChannelType());
                        conversation.setChannelChildType(channelInfo.getChannelChildType());
                        conversation.setIntelligenceAssociate(channelInfo.getIntelligenceAssociate());
                        conversation.setChannelTitleAnim(channelInfo.getChannelTitleAnim());
                        conversation.setBusinessNavSwitch(channelInfo.getBusinessNavSwitch());
                        conversation.setChatId(transferMsg.getChatId());
                        conversation.setContactId(transferMsg.getFrom());
                        conversation.setContactNo(transferMsg.getFrom());
                        conversation.setContactType(ConversationUtils.getConversationContactType(channelInfo.getCompanyType()));

                        // Updates the target conversation if it exists locally, otherwise adds it.
                        if (toChannelInfo != null) {
                            DataBaseManager.updateConversation(context, conversation);
                        } else {
                            DataBaseManager.addConversation(context, conversation, false);
                        }

                        if (!TextUtils.isEmpty(customerInfo.getCustomerCardImg())) {
                            customerInfo.setCustomerCardImg(YunxinChatConfig.getInstance(context)
                                    .getChatTimelyYunXinCustomerHeadImagPrefixUrl()
                                    + customerInfo.getCustomerCardImg());
                        }
                        customerInfo.setChatId(transferMsg.getChatId());
                        customerInfo.setLoginId(getUserId());
                        customerInfo.setChannelId(conversation.getChannelId());
                        customerInfo.setCanEvaluation("1");
                        if (toCustomerInfo != null) {
                            // Keeps the stored avatar when the server returns none.
                            if (TextUtils.isEmpty(customerInfo.getCustomerCardImg())) { //使用已有头像兜底
                                customerInfo.setCustomerCardImg(toCustomerInfo.getCustomerCardImg());
                            }
                            DataBaseManager.updateCustomerInfo(context, customerInfo);
                        } else {
                            DataBaseManager.addCustomerInfo(context, customerInfo);
                        }
                        DataBaseManager.deleteEvaluationMsgByChannelId(context, conversation.getChannelId());
                        doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED, conversation.getChannelId(), true);

                        if (!DataBaseManager.existMessageByMsgId(context, transferMsg.getMsgId())) {
                            buildTransferTipMsg(conversation.getContactName(), conversation.getChannelId(), conversation.getSubChannelId(), customerInfo.getNickName(), customerInfo.getCustomerCardImg());
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        // On failure the transfer is only logged. Nothing is stored.
                        SuningLog.w("NewMessageBusiness", "_class#TransferMsgRunnable:query channel info failed errorCode = " + errorCode);
                    }
                };
                ChannelAndCustomerInfoQueryProcessor processor = new ChannelAndCustomerInfoQueryProcessor(context, listener ) ;
                processor.post(toChannelId, customerId);
            }
            SuningLog.i("NewMessageBusiness", "_class#TransferMsgRunnable:transfer msg end");
        }
    }
}
