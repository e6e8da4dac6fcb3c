package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.MsgHasReadHelper;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.logical.GetStoreContactInfoProcessor;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.helper.TemplateMsgHelper;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.ContactUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseMessageBusiness extends AbstractBusiness {

    private static final String TAG = "BaseMessageBusiness";
    static final int MSG_NOTIFY_UNREAD_COUNT = 1001;
    static final int MSG_NOTIFY_POINT_UNREAD_COUNT = 1002;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (MSG_NOTIFY_UNREAD_COUNT == what) {
                String channelId = (String) msg.obj;
                doMsgNotify(channelId, false);
            } else if (MSG_NOTIFY_POINT_UNREAD_COUNT == what) {
                String cId = (String) msg.obj;
                doMsgNotify(cId, true);
            }
        }
    };

    protected YXUserService userService;
    Map<String, ConcurrentLinkedQueue<MsgEntity>> queryingChannelsAndCustomersCaches = new ConcurrentHashMap<>();

    public BaseMessageBusiness(Context context, YXUserService userService) {
        super(context);
        this.userService = userService;
    }

    @Override
    protected void response(Packet<Map<String, ?>> responseInfo) {
        SuningLog.w(TAG, "_fun#response: packet = " + responseInfo);
        if (responseInfo == null) {
            SuningLog.w(TAG, "_fun#response: packet is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "",
                    LogStatisticsUtils.getLogCode("appsocket", "2100022"),
                    "消息报文为空", this.getClass());
            return;
        }

        Header header = responseInfo.getHead();
        Map<String, ?> body = responseInfo.getBody();
        if (header == null || body == null) {
            SuningLog.w(TAG, "_fun#response: header or body is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "",
                    LogStatisticsUtils.getLogCode("appsocket", "2100022"), "消息报文为空",
                    this.getClass());
            return;
        }

        prepareBuilding(body);

        MsgEntity msgEntity = buildMsgFromBody(header, body);

        if (msgEntity == null) {
            SuningLog.w(TAG, "_fun#response: build msg is empty");
            return;
        }

        if (isUselessMsg(msgEntity)) {
            return;
        }

        handleMsg(msgEntity);
    }

    void saveMessage(MsgEntity msgEntity) {
        MsgHasReadHelper.receiveMsgUpdateReadStateInDB(context, msgEntity);

        if (isOpenDialogRobotMsg(msgEntity)) {
            return;
        }
        DataBaseManager.insertMessage(context, msgEntity);

    }

    private void doMsgNotify(String contactId, boolean isPointMsg) {
        SuningLog.i(TAG, "doMsgNotify = " + contactId);
        TaskManager.execute(new MsgUnreadNumNoticeRunnable(context, userService, contactId, isPointMsg ? 1 : 0));
    }

    private boolean isInvalidMsg(String msgType, int readState) {
        if (!TextUtils.isEmpty(msgType) && !"107".equals(msgType) && (!"102".equals(msgType) || 1 != readState)) {
            return false;
        }
        SuningLog.w(TAG, "_fun#isInvalidMsg: invalid msgType = " + msgType);
        return true;
    }

    MsgEntity commonBuild(Header header, Map<String, ?> body) {
        MsgEntity msgEntity = new MsgEntity();
        String from = getCustomerUserId(header.getFrom());
        String to = getCustomerUserId(header.getTo());
        msgEntity.setChatId((String) body.get("chatID"));
        // 只出不入
        if (getUserId().equals(from)) {
            // 发送状态
            msgEntity.setContactNo(to);
            msgEntity.setReadState(1);
            msgEntity.setMsgDirect(0);
            msgEntity.setMsgStatus(3);
            msgEntity.setAppCode(header.getTappCode());
        } else {
            msgEntity.setContactNo(from);
            Boolean readed = (Boolean) getValue(body, "readed");
            readed = readed == null ? false : readed;
            msgEntity.setReadState(readed ? 1 : 0);
            msgEntity.setMsgDirect(1);
            msgEntity.setAppCode(header.getFappCode());
        }

        msgEntity.setFrom(from);
        msgEntity.setTo(to);
        msgEntity.setCompanyId((String) body.get("companyId"));
        msgEntity.setMsgId((String) body.get("msgID"));
        msgEntity.setChatType((String) body.get("chatType"));
        msgEntity.setDeviceType((String) body.get("deviceType"));
        String dialogChannelId = (String) body.get("newAChannelGroup");
        String oldDialogChannelId = (String) body.get("oldAChannelGroup");
        if (TextUtils.isEmpty(dialogChannelId) || dialogChannelId == null) {
            msgEntity.setChannelId((String) body.get("channelId"));
            msgEntity.setSubChannelId("");
        } else {
            msgEntity.setChannelId(dialogChannelId);
            msgEntity.setSubChannelId((String) body.get("channelId"));
        }

        if (TextUtils.isEmpty(oldDialogChannelId) || oldDialogChannelId == null) {
            msgEntity.setOldChannelId((String) body.get("oldChannelId"));
            msgEntity.setOldSubChannelId("");
        } else {
            msgEntity.setOldChannelId(oldDialogChannelId);
            msgEntity.setOldSubChannelId((String) body.get("oldChannelId"));
        }

        msgEntity.setOldChatId((String) body.get("oldChatId"));

        msgEntity.setMsgTime(DataUtils.getMessageTime(header.getDate()));
        msgEntity.setMsgVersion(StringUtils.parseLongValue((String)getValue(body, "msgVersion")));
        msgEntity.setMsgType((String) body.get("msgType"));
        msgEntity.setOldChatFlag((String) body.get("oldChatFlag"));
        return msgEntity;
    }


    void sendHandleMessage(int msgType, long delay, String obj) {
        if (!handler.hasMessages(msgType)) {
            Message message = new Message();
            message.what = msgType;
            message.obj = obj;
            handler.sendMessageDelayed(message, delay);
        }
    }

    /**
     * 预处理msgGram
     * 1. 报文中有准备用于构建消息的信息时，在子类中实现
     * 2. 消息构建时不能改变数据
     *
     * @param gramMap
     */
    protected abstract void prepareBuilding(Map<String, ?> gramMap);

    /**
     * 使用面向对象的多态性，构建不同的msgEntity
     *
     * @param header
     * @param msgBody
     */
    protected abstract MsgEntity buildMsgFromBody(Header header, Map<String, ?> msgBody);

    /**
     * 处理消息
     * 1. 消息已经保证不为null
     * 2. 消息的构建有抽象方法实现，处理不应该在buildMsg方法中
     * 3. 使用面向对象的多态性，处理不同消息
     *
     * @param msgEntity
     */
    protected abstract void handleMsg(MsgEntity msgEntity);


    void launchPopMessage(ConversationEntity conversation, MsgEntity msgEntity) {
        if (conversation == null || msgEntity == null || context == null) {
            SuningLog.d(TAG, "_fun#launchPopMessage conversation or msgEntity or context is null");
            return;
        }
        //自己发送的消息不需要弹出
        if (msgEntity.getMsgDirect() == 0) {
            SuningLog.d(TAG, "_fun#launchPopMessage msgEntity is send");
            return;
        }

        if (isBackground()) {
            SuningLog.d(TAG, "_fun#launchPopMessage suning.ebuy is background");
            return;
        }

        if (!YunxinChatConfig.getInstance(this.context).isShowPopMessage()) {
            SuningLog.d(TAG, "_fun#launchPopMessage yunxin activity is top");
            return;
        }

        if (!YxSwitchManager.getInstance().getNeedShowPopMessageSwitch(this.context)) {
            SuningLog.d(TAG, "_fun#launchPopMessage server switch = " + YxSwitchManager.getInstance().getNeedShowPopMessageSwitch(context));
            return;
        }

        if (!YunxinPreferenceUtil.getServerMsgSwitch(this.context)) {
            SuningLog.d(TAG, "_fun#launchPopMessage local switch = " + YunxinPreferenceUtil.getServerMsgSwitch(this.context));
            return;
        }

        if (!YunxinPreferenceUtil.getPopRemindSwitch(this.context)) {
            SuningLog.d(TAG, "_fun#launchPopMessage pop switch = " + YunxinPreferenceUtil.getPopRemindSwitch(this.context));
            return;
        }

        if (NoticeUtil.isNightDisturb(this.context)) {
            SuningLog.d(TAG, "_fun#launchPopMessage night disturb = " + NoticeUtil.isNightDisturb(this.context));
            return;
        }

        if (MessageUtils.isShowPopMessage(msgEntity)) {
            SuningLog.d(TAG, "_fun#launchPopMessage message timeout");
            return;
        }

        if (MessageUtils.isXiaoBingMsg(msgEntity)) {
            return;
        }

        if (!"1".equals(conversation.getChartType())) {
            SuningLog.d(TAG, "_fun#launchPopMessage conversation chartType = " + conversation.getChartType());
            return;
        }

        if (!YunxinPreferenceUtil.isYxRobot2Open(this.context) && "311".equals(msgEntity.getMsgType())) {
            return;
        }

        if (!("100".equals(msgEntity.getMsgType()) || "101".equals(msgEntity.getMsgType()) ||
                "102".equals(msgEntity.getMsgType()) || "121".equals(msgEntity.getMsgType()) ||
                "136".equals(msgEntity.getMsgType()) || "122".equals(msgEntity.getMsgType()) ||
                "131".equals(msgEntity.getMsgType()) || "306".equals(msgEntity.getMsgType()) ||
                "308".equals(msgEntity.getMsgType()) || "309".equals(msgEntity.getMsgType()) ||
                "311".equals(msgEntity.getMsgType()) || "317".equals(msgEntity.getMsgType()) ||
                "319".equals(msgEntity.getMsgType()) || "500".equals(msgEntity.getMsgType()))) {
            SuningLog.d(TAG, "_fun#launchPopMessage msgEntity msgType = " + msgEntity.getMsgType());
            if (1 != msgEntity.getIsShowTip()) {
                return;
            }
        }
        try {
            Intent popIntent = new Intent();
            popIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            popIntent.setPackage("com.mivaro.mobile.yunxin");
            popIntent.setClassName(this.context, "com.mivaro.mobile.yunxin.activity.PopMessageActivity");
            popIntent.putExtra("channelInfoMap", ConversationUtils.getIntentDataFromConversation(conversation));
            popIntent.putExtra("msgType", msgEntity.getMsgType());

            String content = !"305".equals(msgEntity.getMsgType()) ? msgEntity.getMsgContent() : msgEntity.getMsgContent1();
            popIntent.putExtra("msgContent", content);
            this.context.startActivity(popIntent);
        } catch (Throwable t) {
        }
    }

    boolean isBackground() {
        return YunXinDepend.getInstance().getAppIsBackground();
    }

    boolean localExistMsg(MsgEntity msgEntity) {
        boolean msgExist = DataBaseManager.existMessageByMsgId(context, msgEntity.getMsgId());
        SuningLog.i(TAG, "_fun#doNewMsgBusiness:receive new message exist = " + msgExist);
        return msgExist;
    }

    /**
     * 处理特殊类型消息，返回true表示无需继续处理
     *
     * @param msgInfo
     */
    boolean handleSpecialMsg(MsgEntity msgInfo) {
        if ("113".equals(msgInfo.getMsgType())) {
            SuningLog.w(TAG, "_fun#response: just update msg version = " + msgInfo.getMsgVersion());
            DataBaseManager.updateUserInfoMsgVersion(this.context, String.valueOf(msgInfo.getMsgVersion()));
            return true;
        } else if ("112".equals(msgInfo.getMsgType())) {
            DataBaseManager.deleteStartTransferMessage(this.context, msgInfo.getChannelId());
            return true;
        } else if (isInvalidMsg(msgInfo.getMsgType(), msgInfo.getReadState())) {
            SuningLog.w(TAG, "_fun#response: invalid msgType = " + msgInfo.getMsgType());
            return true;
        } else if ("103".equals(msgInfo.getMsgType())) {
            if (msgInfo.getReadState() != 1 && msgInfo.getMsgDirect() != 0) {
                SuningLog.w(TAG, "_fun#response: invalid new 103 msg");
                doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgInfo.getMsgId(), msgInfo);
            }
            return true;
        } else if ("312".equals(msgInfo.getMsgType())) {
            SuningLog.w(TAG, "_fun#response: invalid new 312 msg");
            doReciveMsgNotify(MsgAction.ACTION_ROBOT_BEFORE, msgInfo.getMsgId(), msgInfo);
            return true;
        } else if (TextUtils.isEmpty(msgInfo.getMsgContent()) && TextUtils.isEmpty((msgInfo.getMsgContent1()))) {
            SuningLog.w(TAG, "_fun#response: invalid msg");
            return true;
        }
        return false;
    }

    protected abstract boolean isUselessMsg(MsgEntity msgInfo);

    /**
     * @Description: 获取queryCacheKey
     */
    String getQueryInfoCacheKey(String userType, String customerId) {
        String cacheKey = "";
        if (!TextUtils.isEmpty(userType) && !TextUtils.isEmpty(customerId)) {
            cacheKey = userType + "_" + customerId;
        }
        return cacheKey;
    }

    /**
     * Queues the message under the key, holding the map's lock as the removal does. True when a
     * query for the key is already running, so the message waits for it; false when this message
     * opens the key's queue and the caller starts the query.
     */
    boolean queueWhileQuerying(String key, MsgEntity msgEntity) {
        synchronized (queryingChannelsAndCustomersCaches) {
            ConcurrentLinkedQueue<MsgEntity> msgs = queryingChannelsAndCustomersCaches.get(key);
            boolean querying = msgs != null;
            if (!querying) {
                msgs = new ConcurrentLinkedQueue<MsgEntity>();
                queryingChannelsAndCustomersCaches.put(key, msgs);
            }
            msgs.offer(msgEntity);
            return querying;
        }
    }

    void removeQueryingChannelByCustomerId(String customerId) {
        if (TextUtils.isEmpty(customerId)) {
            return;
        }
        synchronized (queryingChannelsAndCustomersCaches) {
            for (Iterator<Map.Entry<String, ConcurrentLinkedQueue<MsgEntity>>> it = queryingChannelsAndCustomersCaches.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, ConcurrentLinkedQueue<MsgEntity>> e = it.next();
                String key = e.getKey();
                if (customerId.equals(key)) {
                    it.remove();
                }
            }
        }
    }

    public class QueryStoreContactInfoRunnable implements Runnable {

        private String contactId;

        private String appCode;

        public QueryStoreContactInfoRunnable(String contactId, String appCode) {
            this.contactId = contactId;
            this.appCode = appCode;
        }

        @Override
        public void run() {
            GetStoreContactInfoProcessor contactInfoProcessor = new GetStoreContactInfoProcessor(context, null);
            contactInfoProcessor.setResultListener(listener);
            contactInfoProcessor.post(contactId, ConnectionManager.getInstance().getSessionId());
        }

        private GetStoreContactInfoProcessor.OnGetStoreContactInfoParListener listener = new GetStoreContactInfoProcessor.OnGetStoreContactInfoParListener() {

            @Override
            public void onSuccess(ContactEntity msg) {
                SuningLog.i(TAG, "_fun#QueryStoreContactInfoRunnable: onSuccess info = " + msg);
                removeQueryingChannelByCustomerId(contactId);
            }

            @Override
            public void onFailed() {
                SuningLog.i(TAG, "_fun#QueryStoreContactInfoRunnable: onFailed contactId = " + contactId);
                removeQueryingChannelByCustomerId(contactId);
            }
        };
    }

    public static boolean isOpenDialogRobotMsg(MsgEntity msgEntity) {
        SuningLog.i(TAG, "fun#isOpenDialogRobotMsg MsgEntity");
        if (msgEntity != null && "140".equals(msgEntity.getMsgType())) {
            RobotMsgTemplate robotMsgTemplate = msgEntity.getRobotMsgTemplate();
            if (robotMsgTemplate != null && "openDialog".equals(robotMsgTemplate.getInit())) {
                return true;
            }
        }
        return false;
    }

    ConversationEntity getConversationFromMsg(MsgEntity msg) {
        ConversationEntity conversationEntity = new ConversationEntity();
        conversationEntity.setChannelId(msg.getChannelId());
        conversationEntity.setSubChannelId(msg.getSubChannelId());
        conversationEntity.setContactNo(msg.getContactNo());
        conversationEntity.setChatId(msg.getChatId());
        conversationEntity.setCompanyID(msg.getCompanyId());
        conversationEntity.setContactId(msg.getContactNo());
        conversationEntity.setChartType(msg.getChatType());
        return conversationEntity;
    }

    void doGetContactInfo(String contactId, ContactEntity msg, String appCode) {
        SuningLog.i(TAG, "_fun#QueryContactInfoRunnable: onSuccess info = " + msg);
        if (msg != null) {
            DataBaseManager.addContact(context, msg);
        }
        MsgEntity lastMsg = null;
        ConcurrentLinkedQueue<MsgEntity> cachedPoolInfo = queryingChannelsAndCustomersCaches.get(contactId);
        int unreadMsgCount = 0;
        for (; cachedPoolInfo != null; ) {
            MsgEntity cacheMsg = cachedPoolInfo.poll();
            if (cacheMsg == null) {
                break;
            } else {
                if (!DataBaseManager.existPointMsgByMsgId(context, cacheMsg.getMsgId())) {
                    if (!"143".equals(cacheMsg.getMsgType())) {
                        DataBaseManager.insertPointMessage(context, cacheMsg);
                    } else {
                        TemplateMsgHelper.updateTemplateInDB(context, cacheMsg);
                    }
                }
                doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, cacheMsg.getMsgId(), cacheMsg);
                if (cacheMsg.getReadState() == 0 && cacheMsg.getMsgDirect() == 1) {
                    ++unreadMsgCount;
                }
                lastMsg = cacheMsg;
            }
        }
        ConversationEntity locatConversation = DataBaseManager.queryPointConversationByContactId(context, contactId);
        SuningLog.i(TAG, "_fun#QueryContactInfoRunnable: localConversation = " + locatConversation);
        SuningLog.i(TAG, "_fun#QueryContactInfoRunnable: addMsgCount = " + unreadMsgCount);
        if (locatConversation == null) {
            ConversationEntity conversation = new ConversationEntity();
            conversation.setContactNo(contactId);
            conversation.setChartType("3");
            conversation.setContactName(ContactUtils.getDisplayName(msg));
            conversation.setContactId(contactId);
            conversation.setAppcode(msg != null && !TextUtils.isEmpty(msg.getAppCode()) ? msg.getAppCode() : appCode);
            conversation.setContactUrl(msg == null ? "" : msg.getPortraitUrl());
            conversation.setLastMsgEntity(lastMsg);
            conversation.setUnreadMsgCount(unreadMsgCount);
            DataBaseManager.insertPointConversation(context, conversation);
        } else {
            int newUnreadMsgCount = locatConversation.getUnreadMsgCount() + unreadMsgCount;
            if (lastMsg != null && !"143".equals(lastMsg.getMsgType())) {
                DataBaseManager.updatePointConversationLastMsgAndMsgCount(context, lastMsg, newUnreadMsgCount);
            }
        }
        sendHandleMessage(MSG_NOTIFY_POINT_UNREAD_COUNT, 500, contactId);
        // The key is removed after draining, so the next message for this contact starts a new
        // lookup. Messages queued after the drain are handled now that the contact is stored.
        removeQueryingChannelByCustomerId(contactId);
        MsgEntity lateMsg;
        while (cachedPoolInfo != null && (lateMsg = cachedPoolInfo.poll()) != null) {
            handleMsg(lateMsg);
        }
    }

    void doReciveMsgNotify(MsgAction msgAction, String msgId, MsgEntity entity) {
        ReceiveMsgEvent event = new ReceiveMsgEvent(msgAction, msgId);
        event.setMsgEntity(entity);
        event.setChatType(entity.getChatType());
        EventNotifier.getInstance().notifyEvent(event);
    }

}
