package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.ui.network.logical.ChannelAndCustomerInfoQueryProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryBackLabelListProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.RobotFirstLoadProcessor;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.event.ChannelAndChatEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConversationEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.EvaluationEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.RefreshChatLabelEvent;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import text.CommonUtils2;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 会话创建回调
 *
 */
public class ConversationBusiness extends AbstractBusiness {

    private static final String TAG = "ConversationBusiness";

    public ConversationBusiness(Context context) {
        super(context);
    }

    /**
     * 业务类型
     */
    @Override
    public String getBizType() {
        return "0004";
    }

    /**
     * Builds a message from the agent side for the create flow. from is contactNo, to is the
     * receiver from the packet header, and chat type is always "1". The caller supplies time, type
     * and the two content fields.
     */
    private MsgEntity buildConversationCreateMsg(String channelId, String subChannelId, String chatId, String
            companyId, String contactNo, String to, String msgContent, String msgContent1,
                                                 String msgType, String msgHeaderUrl, long msgTime) {
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgTime(msgTime);
        msgEntity.setMsgContent(msgContent);
        msgEntity.setMsgContent1(msgContent1);
        msgEntity.setChatId(chatId);
        msgEntity.setContactNo(contactNo);
        msgEntity.setChannelId(channelId);
        msgEntity.setSubChannelId(subChannelId);
        msgEntity.setChatType("1");
        msgEntity.setFrom(contactNo);
        msgEntity.setTo(to);
        msgEntity.setMsgType(msgType);
        msgEntity.setReadState(0);
        msgEntity.setMsgStatus(3);
        msgEntity.setCompanyId(companyId);
        msgEntity.setMsgDirect(1);
        msgEntity.setMsgHeaderUrl(msgHeaderUrl);
        return msgEntity;
    }

    /**
     * Shared tail of both creation paths. It writes the opening messages, upserts the customer
     * record, then announces evaluation availability and the created conversation. Listeners get
     * the message events first and the conversation-create event last.
     */
    private void doConversationCreateBusiness(ConversationEntity existConversation, final ConversationInfoEntity
            conversationInfoEntity, String eventId, String to, String userNick, String userWelcome, long
                                                      msgTime) {
        // Queued-notice preferences are cleared for every chatFlag except "3", and keys are built
        // from custNo plus channelId. A null chatFlag also clears them.
        if (!"3".equals(conversationInfoEntity.getChatFlag())) {
            // chatFlag不为3时清除会话中的排队通知消息
            final String queueMsgKey = YunxinPreferenceUtil.getMsgKey(conversationInfoEntity.getCustNo(),
                    conversationInfoEntity.getChannelId(), "queue");
            final String queueFixMsgKey = YunxinPreferenceUtil.getQueueMsgKey(conversationInfoEntity.getCustNo(),
                    conversationInfoEntity.getChannelId(), "chat_lineup");
            YunxinPreferenceUtil.clearQueueMsg(context, queueMsgKey, queueFixMsgKey);
        }

        String headContactName = TextUtils.isEmpty(existConversation.getContactName()) ? "" :
                existConversation.getContactName();
        // The head-image prefix is added only when userPIC is non-empty. An empty userPIC yields
        // "" rather than the bare prefix.
        String userPIC = TextUtils.isEmpty(conversationInfoEntity.getUserPIC()) ? "" : YunxinChatConfig.getInstance
                (context).getChatTimelyYunXinCustomerHeadImagPrefixUrl() + conversationInfoEntity.getUserPIC();
        String content;
        // 没有211消息时生成首条211消息
        if (!DataBaseManager.existMessageTypeByChatId(context, conversationInfoEntity.getChatId(), "211")) {
            content = TextUtils.isEmpty(userNick) ? "" : userNick;
            MsgEntity msgEntity = buildConversationCreateMsg(conversationInfoEntity.getChannelId(),
                    conversationInfoEntity.getSubChannelId(), conversationInfoEntity.getChatId(),
                    conversationInfoEntity.getCompanyId(), conversationInfoEntity.getUserId(), to,
                    headContactName, CommonUtils2.concatTwo(content, "为您服务"),
                    "211", userPIC, msgTime);
            // If a "104" message already exists for the chat, the "211" message is not stored. Its
            // event is still sent, with existDbFlag 0 marking it as display-only.
            boolean existRobotMsg = DataBaseManager.existMessageTypeByChatId(context, conversationInfoEntity
                    .getChatId(), "104");
            if (!existRobotMsg) {
                DataBaseManager.insertMessage(context, msgEntity);
            } else {
                msgEntity.setExistDbFlag(0);
            }

            ReceiveMsgEvent messageEvent = new ReceiveMsgEvent(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId());
            messageEvent.setChatType("1");
            messageEvent.setMsgEntity(msgEntity);
            EventNotifier.getInstance().notifyEvent(messageEvent);
            // 如果存在欢迎语则写入数据库
            if (!TextUtils.isEmpty(userWelcome)) {
                // The welcome message is stamped msgTime + 2 so it sorts after the "211" message
                // stamped msgTime. It is always stored, whether or not the "211" message was.
                MsgEntity welcomeMsgEntity = buildConversationCreateMsg(conversationInfoEntity.getChannelId(),
                        conversationInfoEntity.getSubChannelId(), conversationInfoEntity.getChatId(),
                        conversationInfoEntity.getCompanyId(), conversationInfoEntity.getUserId(), to,
                        userWelcome, null, "100", userPIC, msgTime + 2);
                DataBaseManager.insertMessage(context, welcomeMsgEntity);

                ReceiveMsgEvent welcomeEvent = new ReceiveMsgEvent(MsgAction.ACTION_IN_NEW_MSG, welcomeMsgEntity
                        .getMsgId());
                welcomeEvent.setMsgEntity(welcomeMsgEntity);
                welcomeEvent.setChatType("1");
                EventNotifier.getInstance().notifyEvent(welcomeEvent);
            }
        } else {
            // When a "211" message already exists, userNick is used as is. A null nick here sets a
            // null nickname on the customer record, not "".
            content = userNick;
        }

        // Customer records are keyed by channelId plus userId. An existing record has every field
        // overwritten from the new chat except companyId, which keeps its stored value.
        CustomerInfoEntity existCustomerInfo = DataBaseManager.queryCustomerByUserId(context,
                conversationInfoEntity.getChannelId(), conversationInfoEntity.getUserId());
        SuningLog.i(TAG, "_fun#response:existCustomerInfo  = " + existCustomerInfo);
        if (existCustomerInfo == null) {
            CustomerInfoEntity customerInfo = new CustomerInfoEntity();
            customerInfo.setLoginId(conversationInfoEntity.getCustNo());
            customerInfo.setChannelId(conversationInfoEntity.getChannelId());
            customerInfo.setUserId(conversationInfoEntity.getUserId());
            customerInfo.setChatId(conversationInfoEntity.getChatId());
            customerInfo.setNickName(content);
            customerInfo.setCanEvaluation("1");// 能评价
            customerInfo.setCompanyId(conversationInfoEntity.getCompanyId());// 企业ID
            customerInfo.setCustomerCardImg(userPIC);
            DataBaseManager.insertCustomerInfo(context, customerInfo);
        } else {
            existCustomerInfo.setLoginId(conversationInfoEntity.getCustNo());
            existCustomerInfo.setChannelId(conversationInfoEntity.getChannelId());
            existCustomerInfo.setChatId(conversationInfoEntity.getChatId());
            existCustomerInfo.setCanEvaluation("1");// 能评价
            existCustomerInfo.setUserId(conversationInfoEntity.getUserId());
            existCustomerInfo.setNickName(content);
            existCustomerInfo.setCustomerCardImg(userPIC);
            DataBaseManager.updateCustomerInfo(context, existCustomerInfo);
        }
        EvaluationEvent evaluationEvent = new EvaluationEvent(MsgAction.ACTION_EVALUATION_STATUS_CHANGED, UUID
                .randomUUID().toString());
        evaluationEvent.setCanEvaluation(true);
        evaluationEvent.setChannelId(conversationInfoEntity.getChannelId());// 设置频道ID
        EventNotifier.getInstance().notifyEvent(evaluationEvent);// 发送一条消息通知给感兴趣的监听者评价变更
        EventNotifier.getInstance().notifyEvent(new ConversationEvent(MsgAction
                .ACTION_IN_CONVERSATION_CREATE, eventId, conversationInfoEntity));
    }


    /**
     * Existing labels for the channel are deleted on the calling thread before the result is
     * checked. An empty or null result therefore leaves the channel with no labels and triggers an
     * immediate refresh.
     */
    private void handleLabelObtained(final RobotFirstLoadResult result, final boolean firstSdkFlag, final
    MsgEntity msgEntity, final ConversationInfoEntity conversationInfoEntity) {
        DataBaseManager.deleteChatLabel(context, conversationInfoEntity.getChannelId());
        if (result == null || result.getLabelEntityList() == null || result.getLabelEntityList().isEmpty()) {
            notifyChat();
        } else {
            // Inserting the labels runs on TaskManager, and the refresh event is sent only after
            // every label has been inserted.
            TaskManager.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<ChatLabelEntity> list = result.getLabelEntityList();
                        SuningLog.w(TAG, "_class#getLabelEntityList:" + list);
                        for (ChatLabelEntity chatLabelEntity : list) {
                            DataBaseManager.insertChatLabel(context, conversationInfoEntity.getCustNo(),
                                    chatLabelEntity);
                        }
                        notifyChat();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    //通知标签
    private void notifyChat() {
        MessageEvent messageEvent = new RefreshChatLabelEvent(MsgAction.ACTION_REFRESH_CHAT_LABEL, "");
        messageEvent.setChatType("1");
        EventNotifier.getInstance().notifyEvent(messageEvent);
    }

    //一级标签获取
    public void doQueryRobotLabels(Context context, final ConversationInfoEntity entity, String contactType, String
            shopCode) {
        if (context != null && entity != null && !TextUtils.isEmpty(entity.getChannelId())) {
            boolean newRobotSwitchClosed = YxSwitchManager.getInstance().isNewRobotSwitchClosed(context);
            if (!newRobotSwitchClosed) {
                String bizSeq = "";
                String bizCode = "";
                String business_newAChannelGroup = "0";
                // bizSeq and bizCode are optional. A missing key or unparsable additionJson leaves
                // them as "".
                if (entity.getAdditionJson() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(entity.getAdditionJson());
                        bizSeq = jsonObject.optString("bizSeq");
                        bizCode = jsonObject.optString("bizCode");
                    } catch (Exception e) {

                    }
                }
                // 按联系人类型选择标签接口
                if (TextUtils.isEmpty(contactType) || "1".equals(contactType)) {
                    RobotFirstLoadProcessor processor = new RobotFirstLoadProcessor(context, new
                            RobotFirstLoadProcessor.OnRobotFirstLoadListener() {
                                @Override
                                public void onResult(RobotFirstLoadResult result, boolean firstSdkFlag, MsgEntity msgEntity) {
                                    handleLabelObtained(result, firstSdkFlag, msgEntity, entity);
                                }
                            });
                    processor.post("", entity.getChannelId(), entity.getCustNo(), entity.getCompanyId(), business_newAChannelGroup, entity.getSubChannelId(), bizSeq, bizCode);
                } else if ("2".equals(contactType)) {
                    QueryBackLabelListProcessor processor = new QueryBackLabelListProcessor(context, new
                            RobotFirstLoadProcessor.OnRobotFirstLoadListener() {
                                @Override
                                public void onResult(RobotFirstLoadResult result, boolean firstSdkFlag, MsgEntity msgEntity) {
                                    handleLabelObtained(result, firstSdkFlag, msgEntity, entity);
                                }
                            });
                    processor.post(entity.getChannelId(), entity.getCustNo(), entity.getCompanyId(), shopCode, bizSeq, bizCode);
                } else if ("3".equals(contactType)) {
                    final String newAChannelGroup = "2";
                    RobotFirstLoadProcessor processor = new RobotFirstLoadProcessor(context, new
                            RobotFirstLoadProcessor.OnRobotFirstLoadListener() {
                                @Override
                                public void onResult(RobotFirstLoadResult result, boolean firstSdkFlag, MsgEntity msgEntity) {
                                    handleLabelObtained(result, firstSdkFlag, msgEntity, entity);
                                }
                            });
                    processor.post("", entity.getChannelId(), entity.getCustNo(), entity.getCompanyId(), newAChannelGroup, entity.getSubChannelId(), bizSeq, bizCode);
                } else {
                    RobotFirstLoadProcessor processor = new RobotFirstLoadProcessor(context, new
                            RobotFirstLoadProcessor.OnRobotFirstLoadListener() {
                                @Override
                                public void onResult(RobotFirstLoadResult result, boolean firstSdkFlag, MsgEntity msgEntity) {
                                    handleLabelObtained(result, firstSdkFlag, msgEntity, entity);
                                }
                            });
                    processor.post("", entity.getChannelId(), entity.getCustNo(), entity.getCompanyId(), business_newAChannelGroup, entity.getSubChannelId(), bizSeq, bizCode);
                }
            } else {
                SuningLog.w(TAG, "_class#QueryChannelInfoRunnable:invalid params");
            }
        } else {
            SuningLog.w(TAG, "_class#QueryChannelInfoRunnable:invalid params");
        }
    }

    /**
     * 拉取标签
     */
    public void pullChatLabel(Context context, ConversationInfoEntity conversationInfoEntity, String contactType,
                              String shopCode) {
        if (context != null && conversationInfoEntity != null) {
            SuningLog.e(TAG, CommonUtils2.newBuilderString("fun#pullChatLabel flag :").append(conversationInfoEntity
                    .getChatFlag()).toString());
            doQueryRobotLabels(context, conversationInfoEntity, contactType, shopCode);
        }
    }


    /**
     * Builds a conversation that does not exist locally. Channel info is fetched first, then the
     * conversation is stored, opening messages are written and labels are pulled. Because it is an
     * inner class, context is the enclosing business's context.
     */
    public class QueryChannelInfoRunnable implements Runnable {

        private ConversationInfoEntity conversationInfoEntity;
        private String id;
        private String to;
        private String userNick;
        private String userWelcome;
        private long msgTime;

        public QueryChannelInfoRunnable(ConversationInfoEntity conversationInfoEntity, String id,
                                        String to, String userNick, String
                                                userWelcome, long msgTime) {
            this.conversationInfoEntity = conversationInfoEntity;
            this.id = id;
            this.userNick = userNick;
            this.to = to;
            this.userWelcome = userWelcome;
            this.msgTime = msgTime;
        }

        public void doQueryChannelAndCustomerInfo(ChannelAndCustomerInfoQueryProcessor
                                                          .OnChannelAndCustomerInfoQueryListener listener) {
            if (conversationInfoEntity != null && !TextUtils.isEmpty(conversationInfoEntity.getChannelId())) {
                ChannelAndCustomerInfoQueryProcessor processor = new ChannelAndCustomerInfoQueryProcessor
                        (context, listener);
                // The query uses subChannelId when present, so a two-level conversation takes its
                // channel info from the sub-channel.
                if (TextUtils.isEmpty(conversationInfoEntity.getSubChannelId())) {
                    processor.post(conversationInfoEntity.getChannelId(), null);
                } else {
                    processor.post(conversationInfoEntity.getSubChannelId(), null);
                }
            } else {
                SuningLog.w(TAG, "_class#QueryChannelInfoRunnable:invalid params");
            }
        }

        @Override
        public void run() {
            doQueryChannelAndCustomerInfo(new ChannelAndCustomerInfoQueryProcessor
                    .OnChannelAndCustomerInfoQueryListener() {
                @Override
                public void onFailed(int errorCode) {
                    SuningLog.e(TAG, "_class#QueryChannelInfoRunnable:query channel info failed errorCode = " +
                            errorCode);
                }
                @Override
                public void onSuccess(ChannelInfoEntity channelInfoEntity, CustomerInfoEntity customerInfoEntity) {
                    SuningLog.i(TAG, "_class#QueryChannelInfoRunnable:query channel info :" + channelInfoEntity);
                    SuningLog.i(TAG, "_class#QueryChannelInfoRunnable:query customer info :" + customerInfoEntity);
                    // Null channel info is treated like a failure: no conversation, messages,
                    // customer record or labels are created.
                    if (channelInfoEntity == null) {
                        return;
                    }
                    ConversationEntity conversationEntity = new ConversationEntity();
                    conversationEntity.setSubChannelId(channelInfoEntity.getSubChannelId());
                    conversationEntity.setChannelId(channelInfoEntity.getChannelId());
                    conversationEntity.setChannelState(channelInfoEntity.getDirect());
                    conversationEntity.setContactName(channelInfoEntity.getChannelName());
                    conversationEntity.setContactUrl(channelInfoEntity.getChannelLogo());
                    conversationEntity.setCompanyID(channelInfoEntity.getCompanyId());
                    // The contact type stored here is derived from companyType, and it later
                    // selects the label interface in doQueryRobotLabels.
                    conversationEntity.setContactType(ConversationUtils.getConversationContactType
                            (channelInfoEntity.getCompanyType()));
                    conversationEntity.setChannelType(channelInfoEntity.getChannelType());// 频道类型
                    conversationEntity.setChannelChildType(channelInfoEntity.getChannelChildType());// 子频道类型
                    conversationEntity.setIntelligenceAssociate(channelInfoEntity.getIntelligenceAssociate());// 是否开启智能联想
                    conversationEntity.setChannelTitleAnim(channelInfoEntity.getChannelTitleAnim());// 会话列表是否显示动态标识
                    conversationEntity.setBusinessNavSwitch(channelInfoEntity.getBusinessNavSwitch());//菜单开关
                    // 首次创建会话时需要设置chatId和contactNo
                    conversationEntity.setChatId(conversationInfoEntity.getChatId());
                    conversationEntity.setContactId(conversationInfoEntity.getUserId());
                    conversationEntity.setContactNo(conversationInfoEntity.getUserId());
                    conversationEntity.setShopCode(channelInfoEntity.getSupplierCode());//获得店铺code
                    // The conversation row must exist before doConversationCreateBusiness writes
                    // messages and customer info for it.
                    DataBaseManager.addConversation(context, conversationEntity, false);
                    YunxinPreferenceUtil.saveLastupdate(context, conversationEntity.getChannelId());
                    doConversationCreateBusiness(conversationEntity, conversationInfoEntity, id, to, userNick,
                            userWelcome, msgTime);
                    //创建会话成功后拉标签
                    pullChatLabel(context, conversationInfoEntity, conversationEntity.getContactType(),
                            conversationEntity.getShopCode());

                }
            });
        }
    }

    /**
     * Parses a conversation-create packet into a ConversationInfoEntity and persists it. A null
     * packet, header or body is logged and dropped before anything is touched. The sub-channel
     * event at the end fires even when conversation creation has gone to a background thread, so
     * it can arrive before that creation finishes.
     */
    @Override
    protected void request(Packet<Map<String, ?>> imp) {
        if (imp == null) {
            SuningLog.w(TAG, "_fun#response:packet is empty");
            return;
        }
        Header header = imp.getHead();
        Map<String, ?> body = imp.getBody();
        if (header == null || body == null) {
            SuningLog.w(TAG, "_fun#response:header or body is empty");
            return;
        }
        //解析实体类
        ConversationInfoEntity conversationInfoEntity = new ConversationInfoEntity();
        conversationInfoEntity.setCompanyId((String) body.get("companyId"));
        // When newAChannelGroup is present, it becomes the conversation's channelId and the
        // packet's channelId moves to subChannelId. Otherwise subChannelId is forced to "" rather
        // than null, so later TextUtils.isEmpty checks treat the conversation as single-level.
        String newAChannelGroup = (String) body.get("newAChannelGroup");
        if (!TextUtils.isEmpty(newAChannelGroup) && newAChannelGroup != null) {
            conversationInfoEntity.setChannelId(newAChannelGroup);
            conversationInfoEntity.setSubChannelId((String) body.get("channelId"));
        } else {
            conversationInfoEntity.setChannelId((String) body.get("channelId"));
            conversationInfoEntity.setSubChannelId("");
        }
        conversationInfoEntity.setChatId((String) body.get("chatId"));
        conversationInfoEntity.setCustNo((String) body.get("custNo"));
        conversationInfoEntity.setCustNike((String) body.get("custNike"));
        conversationInfoEntity.setChatFlag((String) body.get("chatFlag"));
        conversationInfoEntity.setCustIP((String) body.get("custIP"));
        conversationInfoEntity.setCustArea((String) body.get("custArea"));
        conversationInfoEntity.setAccessSource((String) body.get("accessSource"));
        conversationInfoEntity.setOrderNo((String) body.get("orderNo"));
        conversationInfoEntity.setProductNo((String) body.get("productNo"));
        conversationInfoEntity.setCustType((String) body.get("custType"));
        conversationInfoEntity.setUserId((String) body.get("userId"));
        conversationInfoEntity.setUserPIC((String) body.get("userPIC"));
        conversationInfoEntity.setAdditionJson((String) body.get("additionJson"));
        String userWelcome = (String) body.get("userWelcome");
        String userNick = (String) body.get("userNick");

        SuningLog.i(TAG, "_fun#response:conversation create entity = " + conversationInfoEntity);
        SuningLog.i(TAG, "_fun#response:userWelcome  = " + userWelcome);
        SuningLog.i(TAG, "_fun#response:userNick  = " + userNick);

        // The header date is only the starting point. It is raised past the newest stored message
        // of the channel so the created messages sort after it. For example, with a header time of
        // 1000 and a stored last time of 1500, msgTime becomes 1501. With no context, the header
        // time is kept unchanged.
        long msgTime = DataUtils.getMessageTime(header.getDate());// 消息到达时的时间
        if (context != null) {
            // 当前时间小于数据库中的最后一条消息的时间，则使用其为基础追加消息
            long dbLastMsgTime = DataBaseManager.queryLastMessageTime(context, conversationInfoEntity.getChannelId());
            if (dbLastMsgTime > msgTime) {
                msgTime = dbLastMsgTime + 1;
            }
        }
        // An existing conversation is updated and processed on this thread. A new one needs
        // channel info from the network first, so it is built on a separate thread by
        // QueryChannelInfoRunnable.
        ConversationEntity existConversation = DataBaseManager.queryConversationByChannelId(context,
                conversationInfoEntity.getChannelId());

        if (existConversation != null) {
            // 更新已有记录
            existConversation.setChatId(conversationInfoEntity.getChatId());
            existConversation.setContactId(conversationInfoEntity.getUserId());
            existConversation.setContactNo(conversationInfoEntity.getUserId());
            existConversation.setCompanyID(conversationInfoEntity.getCompanyId());
            existConversation.setSubChannelId(conversationInfoEntity.getSubChannelId());
            DataBaseManager.updateConversation(context, existConversation);
            // 新会话创建时清除已有的评价项
            DataBaseManager.deleteEvaluationMsgByChannelId(context, conversationInfoEntity.getChannelId());
            doConversationCreateBusiness(existConversation, conversationInfoEntity, header.getId(), header.getTo(),
                    userNick, userWelcome, msgTime);

            //创建会话成功后拉标签
            pullChatLabel(context, conversationInfoEntity, existConversation.getContactType(), existConversation
                    .getShopCode());
        } else {
            new Thread(new QueryChannelInfoRunnable(conversationInfoEntity, header.getId(), header.getTo(), userNick,
                    userWelcome, msgTime)).start();
        }

        // 二级频道 会话创建后发事件 加载子频道聊天信息
        if (!TextUtils.isEmpty(conversationInfoEntity.getSubChannelId())) {
            ChannelAndChatEvent messageEvent = new ChannelAndChatEvent(MsgAction.ACTION_CHANNEL_AND_CHAT_MSG, "");
            messageEvent.setChannelGroup(conversationInfoEntity.getChannelId());
            messageEvent.setChannelId(conversationInfoEntity.getSubChannelId());
            messageEvent.setChatId(conversationInfoEntity.getChatId());
            EventNotifier.getInstance().notifyEvent(messageEvent);
        }
    }

}
