package com.mivaro.mobile.yunxin.ui.service.im.manager;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.logical.NewUploadFileProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.UploadFileProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.UploadVideoProcessor;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.service.im.body.MsgBody;
import com.mivaro.mobile.yunxin.ui.service.im.body.PullGroupMsgBody;
import com.mivaro.mobile.yunxin.ui.service.im.body.ReadedMsgVersionBody;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.ImageMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Singleton that builds outgoing chat packets, sends them over the shared connection, keeps
 * packets that failed to send for a later resend, and hands sent packets to the timeout monitors.
 * Message status 1 means sending or uploading and 2 means failed throughout this class.
 */
public class ChatManager extends IManager {

    private static final String TAG = "ChatManager";
    private static ChatManager instance;
    private ConnectionManager connManager;

    /**
     * Holds only packets whose send failed, whose biz is "0001" and whose MsgBody type is one that
     * isNeedResendMsg accepts. Compound reads and writes lock on the list itself.
     */
    private List<Packet<?>> unsendPackets;// 未发送成功的消息队列


    private ChatManager() {
        super();
        unsendPackets = CommonUtils2.newSyncList();

        connManager = ConnectionManager.getInstance();
    }

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * Checking and adding happen under one lock, so two failing senders cannot queue the same
     * packet twice.
     */
    private boolean addPacketToResend(Packet<?> packet) {
        synchronized (unsendPackets) {
            boolean shouldAdd = !packet.isSend() && !unsendPackets.contains(packet) && "0001".equals(packet.getHead().getBiz()) && isNeedResendMsg(packet.getBody());
            if (shouldAdd) {
                unsendPackets.add(packet);
                return true;
            }
            return false;
        }

    }

    public static MsgBody buildGenerateMsgBody(MsgEntity msg) {
        MsgBody msgBody = new MsgBody();
        msgBody.setChatID(msg.getChatId());
        msgBody.setClientMsgID(msg.getMsgId());
        msgBody.setMsgID(msg.getMsgId());
        msgBody.setCompanyId(msg.getCompanyId());
        msgBody.setMsgType(msg.getMsgType());
        // When a sub-channel is set, the main channel goes into the group field and the
        // sub-channel becomes the body's channel id.
        if (!TextUtils.isEmpty(msg.getSubChannelId()) && msg.getSubChannelId() != null) {
            msgBody.setNewAChannelGroup(msg.getChannelId());
            msgBody.setChannelId(msg.getSubChannelId());
        } else {
            msgBody.setChannelId(msg.getChannelId());
        }
        // The body time and the header date come from the same step time, formatted differently.
        msgBody.setTime(DataUtils.getMessageBodyDate(DataUtils.getStepMessageTime()));
        if (!TextUtils.isEmpty(msg.getGroupId())) {
            msgBody.setGroupId(msg.getGroupId());
            msgBody.setUserAppCode(msg.getAppCode());
            // The user id is only set when the chat service and its user info both exist.
            // Otherwise the group body goes out without it.
            if (null != YXBaseChatService.getInstance() && null != YXBaseChatService.getInstance().getUserInfo()) {
                msgBody.setUserId(YXBaseChatService.getInstance().getUserInfo().custNum);
            }
        }
        String msgType = msg.getMsgType();
        // For image-like types 101, 122 and 121 the body carries msgContent1, which holds the
        // uploaded URL or voice JSON, not the local content.
        if ("101".equals(msgType) || "122".equals(msgType) || "121".equals(msgType)) {
            msgBody.setMsgCentent(msg.getMsgContent1());
        } else {
            msgBody.setMsgCentent(msg.getMsgContent());
        }
        msgBody.setChatType(msg.getChatType());
        if (!TextUtils.isEmpty(msg.getAtTo())) {
            msgBody.setatUsers(msg.getAtTo());
        }
        SuningLog.i(TAG, "_fun#buildGenerateMsgBody:body=" + msgBody.toString());
        return msgBody;
    }

    public static Header buildGenerateMsgHeader(MsgEntity msg) {
        Header body = new Header();
        body.setBiz(msg.getSendMsgBizType());
        body.setPriority("first");
        body.setFrom(msg.getFrom());
        body.setTo(msg.getTo());
        body.setTappCode(msg.getAppCode());
        // The header id is the message id. Removing a packet from the queue and the failure
        // callbacks both match packets by this id.
        body.setId(msg.getMsgId());
        body.setType("1");
        body.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        body.setAppVer(RuntimeUtils.getAppVersion());
        return body;
    }

    /**
     * Bodies that are not MsgBody are never queued for resend.
     */
    private boolean isNeedResendMsg(Object object) {
        if (null != object && object instanceof MsgBody) {
            MsgBody body = (MsgBody) object;
            return "100".equals(body.getMsgType())
                    || "101".equals(body.getMsgType())
                    || "122".equals(body.getMsgType())//视频消息
                    || "121".equals(body.getMsgType())//语音消息
                    || "105".equals(body.getMsgType())
                    || "131".equals(body.getMsgType())
                    || "142".equals(body.getMsgType())
                    || "143".equals(body.getMsgType())
                    || "300".equals(body.getMsgType())
                    || "2304".equals(body.getMsgType());
        }
        return false;
    }

    private void notifyImageMsgEvent(MsgAction action, String msgId, int status, int progress, String msgContent1, MsgEntity msg) {
        ImageMsgEvent msgEvent = new ImageMsgEvent(action, msgId);
        msgEvent.setMsgStatus(status);
        msgEvent.setProgress(progress);
        msgEvent.setChatType(msg.getChatType());
        msgEvent.setEntity(msg);
        msgEvent.setOnlineUrl(msgContent1);
        EventNotifier.getInstance().notifyEvent(msgEvent);
    }

    private void notifyTextMsgEvent(MsgAction action, String messageId, int status, MsgEntity msg) {
        SendMsgEvent msgEvent = new SendMsgEvent(action, messageId);
        if (msg != null) {
            msgEvent.setChatType(msg.getChatType());
        }
        msgEvent.setMsgStatus(status);
        msgEvent.setEntity(msg);
        EventNotifier.getInstance().notifyEvent(msgEvent);
    }

    /**
     * id must not be null. Every queued packet with a matching header id is removed.
     */
    private void removeSendPacket(String id) {
        synchronized (unsendPackets) {
            if (!unsendPackets.isEmpty()) {
                Iterator<Packet<?>> iter = unsendPackets.iterator();
                while (iter.hasNext()) {
                    Packet<?> pkt = iter.next();
                    Header head = pkt.getHead();
                    if (null != head && id.equals(head.getId())) {
                        iter.remove();
                    }
                }
            }
        }
    }

    /**
     * Type 106 messages and chatType "2" messages are never written here. A chatType "3" message
     * needs a conversation and also becomes that conversation's last message. isResend picks
     * update over insert so a resend does not add a second row.
     */
    private void saveSendMessage(boolean isResend, ConversationEntity conversationEntity, MsgEntity msgEntity) {
        if ("106".equals(msgEntity.getMsgType())) {
            return;
        }
        //群组消息不需要插入数据库
        if ("2".equals(msgEntity.getChatType())) {
            return;
        } else if ("3".equals(msgEntity.getChatType())) {
            //点到点消息
            if (conversationEntity == null) {
                return;
            }
            conversationEntity.setLastMsgEntity(msgEntity);
            if (isResend) {
                DataBaseManager.updatePointMessage(context, msgEntity);
            } else {
                DataBaseManager.insertPointMessage(context, msgEntity);
            }
            DataBaseManager.addPointConversation(context, conversationEntity);
        } else {
            if (isResend) {
                DataBaseManager.updateMessage(context, msgEntity);
            } else {
                DataBaseManager.insertMessage(context, msgEntity);
            }
        }
    }

    /**
     * 上传图片或语音文件后发送
     */
    private void sendUploadImageMessage(final MsgEntity imageMsg) {
        // A non-empty msgContent1 means the upload already finished earlier, for example when only
        // the socket send failed. The packet is sent without uploading again.
        if (!TextUtils.isEmpty(imageMsg.getMsgContent1())) {
            sendPacket(imageMsg);
            return;
        }
        String url;
        String filePath = imageMsg.getMsgContent();
        if ("121".equals(imageMsg.getMsgType())) {
            url = context != null ? YunxinChatConfig.getInstance(context)
                    .getChatTimelyOnLineUploadMediaUrl() : "https://upload.example/web/file/appUpload.do";
            // For voice, the file to upload is derived from msgContent rather than used directly.
            filePath = MessageUtils.getVoiceFileUrl(imageMsg.getMsgContent());
        } else {
            url = context != null ? YunxinChatConfig.getInstance(context)
                    .getChatTimelyOnLineUploadImgUrl() : "https://upload.example/web/file/mupload.do";
        }
        if (TextUtils.isEmpty(filePath)) {
            SuningLog.w(TAG, "file path is empty");
            return;
        }
        // Content that is already a remote URL is not uploaded. It moves into msgContent1,
        // msgContent is cleared, and the change is stored before sending.
        if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
            imageMsg.setMsgContent("");
            imageMsg.setMsgContent1(filePath);
            if ("3".equals(imageMsg.getChatType())) {
                DataBaseManager.updatePointMessageContent(context, imageMsg.getMsgContent(), imageMsg.getMsgContent1(), imageMsg.getMsgId());
            } else if ("2".equals(imageMsg.getChatType())) {
                DataBaseManager.updateGroupMessageContent(context, imageMsg.getMsgContent(), imageMsg.getMsgContent1(), imageMsg.getMsgId());
            } else {
                DataBaseManager.updateMessageContent(context, imageMsg.getMsgContent(), imageMsg.getMsgContent1(), imageMsg.getMsgId());
            }
            sendPacket(imageMsg);
            return;
        }

        SuningLog.w(TAG, filePath + "====" + url);
        // Both uploader implementations share the same callbacks, so progress, failure and success
        // behave the same whichever one the switch picks.
        if (YxSwitchManager.getInstance().getNeedUseNewUploaderSwitch(context)) {
            NewUploadFileProcessor uploadFileProcessor = new NewUploadFileProcessor(context,
                    new UploadFileProcessor.UploadFileListener() {

                        @Override
                        public void onFailed() {
                            uploadFailed(imageMsg);
                        }

                        @Override
                        public void onProgress(int progress) {
                            imageMsg.setMsgStatus(1);
                            imageMsg.setProgress(progress);
                            notifyImageMsgEvent(MsgAction.ACTION_OUT_IMAGE_PROGRESS, imageMsg.getMsgId(),
                                    1, progress, null, imageMsg);
                        }

                        @Override
                        public void onSuccess(String url) {
                            uploadSuccess(url, imageMsg);
                        }
                    }, url);
            uploadFileProcessor.upload(filePath);
        } else {
            UploadFileProcessor uploadFileProcessor = new UploadFileProcessor(context,
                    new UploadFileProcessor.UploadFileListener() {

                        @Override
                        public void onFailed() {
                            uploadFailed(imageMsg);
                        }

                        @Override
                        public void onProgress(int progress) {
                            imageMsg.setMsgStatus(1);
                            imageMsg.setProgress(progress);
                            notifyImageMsgEvent(MsgAction.ACTION_OUT_IMAGE_PROGRESS, imageMsg.getMsgId(),
                                    1, progress, null, imageMsg);
                        }

                        @Override
                        public void onSuccess(String url) {
                            uploadSuccess(url, imageMsg);
                        }
                    }, url);
            uploadFileProcessor.upload(filePath);
        }
    }

    /**
     * 上传视频后发送
     */
    private void sendUploadVideoMessage(final MsgEntity videoMsg) {
        // Same rule as for images: an already uploaded video is sent straight away.
        if (!TextUtils.isEmpty(videoMsg.getMsgContent1())) {
            sendPacket(videoMsg);
            return;
        }
        // The upload runs on its own new thread instead of the caller's thread.
        new Thread(new UploadVideoProcessor(context, videoMsg, new UploadVideoProcessor.UploadVideoListener() {

            @Override
            public void onFailed(MsgEntity msg) {
                SuningLog.i(TAG, "onFailed videoMsg = " + msg);
                msg.setMsgStatus(2);
                if ("3".equals(msg.getChatType())) {
                    DataBaseManager.updatePointMessageSendStatus(context, 2, msg.getMsgId());
                    DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, msg.getContactNo(), msg.getMsgStatus(), msg.getMsgTime(), msg.getMsgId());
                } else if ("2".equals(msg.getChatType())) {
                    DataBaseManager.updateGroupMessageSendStatus(context, 2, msg.getMsgId());
                } else {
                    DataBaseManager.updateMessageSendStatus(context, 2, msg.getMsgId());
                }
                notifyImageMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, msg.getMsgId(),
                        2, 0, null, msg);
            }

            @Override
            public void onProgress(MsgEntity msg, int progress) {
                videoMsg.setMsgStatus(1);
                videoMsg.setProgress(progress);
                notifyImageMsgEvent(MsgAction.ACTION_OUT_IMAGE_PROGRESS, videoMsg.getMsgId(),
                        1, progress, null, videoMsg);
            }

            @Override
            public void onSuccess(MsgEntity msg, String url) {
                CommonUtils2.logInfoConcat("_fun#UploadVideoProcessor:upload success url = ", url, TAG);
                // The uploaded URL is read from the callback's entity and copied onto videoMsg,
                // which is the instance that gets saved and sent.
                videoMsg.setMsgContent1(msg.getMsgContent1());
                videoMsg.setMsgStatus(1);
                videoMsg.setProgress(100);
                if ("3".equals(videoMsg.getChatType())) {
                    DataBaseManager.updatePointMessageContent(context, videoMsg.getMsgContent(), videoMsg.getMsgContent1(), videoMsg.getMsgId());
                } else if ("2".equals(videoMsg.getChatType())) {
                    DataBaseManager.updateGroupMessageContent(context, videoMsg.getMsgContent(), videoMsg.getMsgContent1(), videoMsg.getMsgId());
                } else {
                    DataBaseManager.updateMessageContent(context, videoMsg.getMsgContent(), videoMsg.getMsgContent1(), videoMsg.getMsgId());
                }
                sendPacket(videoMsg);
            }
        })).start();
    }

    /**
     * 清空待重发的消息
     */
    public void clearResendPacket() {
        synchronized (unsendPackets) {
            if (!unsendPackets.isEmpty()) {
                unsendPackets.clear();
            }
        }
    }

    /**
     * Reads without taking the list lock.
     */
    public boolean hasResendMsgs() {
        return unsendPackets != null && !unsendPackets.isEmpty();
    }

    /**
     * 重发图片消息
     */
    public void resendImageMessage(ConversationEntity conversationEntity, MsgEntity msgEntity) {
        if (msgEntity == null) {
            SuningLog.w(TAG, "_fun#resendImageMessage:invalid image message");
            return;
        }
        saveSendMessage(true, conversationEntity, msgEntity);
        //判断视频还是图片
        if ("122".equals(msgEntity.getMsgType())) {
            sendUploadVideoMessage(msgEntity);
        } else {
            sendUploadImageMessage(msgEntity);
        }

    }

    /**
     * 重新发送数据包
     */
    public void resendPacket(Packet<?> packet, MessageOutListener listener) {
        SuningLog.i(TAG, "_fun#resendPacket:packet = " + packet);
        if (packet == null) {
            SuningLog.w(TAG, "_fun#resendPacket:invaild params");
            return;
        }
        boolean isSuccess = this.connManager.getConnection().send(packet);
        packet.setSend(isSuccess);
        if (isSuccess && listener != null) {
            listener.onSuccessSync(packet.getHead().getId());
            trackPacketTimeOut(packet, listener);
        }
    }

    public void resendTextMessage(ConversationEntity conversationEntity, ContactEntity contactEntity, MsgEntity msgEntity) {
        if (msgEntity == null) {
            SuningLog.w(TAG, "_fun#resendTextMessage:params is empty");
            return;
        }
        saveSendMessage(true, conversationEntity, msgEntity);
        sendPacket(msgEntity);
    }

    /**
     * 重发未成功消息
     */
    public void resendUnsendMsgs() {
        if (unsendPackets == null || unsendPackets.isEmpty()) {
            SuningLog.d(TAG, "_fun#resendUnsendMsgs:no need resend msgs");
            return;
        }

        List<Packet<?>> snapshot;
        synchronized (unsendPackets) {
            snapshot = new ArrayList<>(unsendPackets);
        }
        for (final Packet<?> packet : snapshot) {
            if (packet.isSend()) {
                // 发送标志为true则无需重复发送
                continue;
            }

            // Defaults to "1" when the body is not a MsgBody, so the failure path updates the
            // generic message table.
            String chatType = "1";
            if (null != packet.getBody() && packet.getBody() instanceof MsgBody) {
                MsgBody body = (MsgBody) packet.getBody();
                chatType = body.getChatType();
            }

            final String tempChatType = chatType;

            SuningLog.d(TAG, "_fun#resendUnsendMsgs:chatType = " + chatType +
                    ",tempChatType = " + tempChatType);

            MessageOutListener listener = new MessageOutListener() {

                @Override
                public void onSuccessSync(String id) {
                }

                @Override
                public void onProgress(String messageId) {
                }

                @Override
                public void onFailed(String messageId, int errorCode) {
                    SuningLog.w(TAG, "_fun#resendUnsendMsgs:onFailed errorCode = "
                            + errorCode);
                    SendMessageMonitor.getInstance().cancelTrack(messageId);
                    removeSendPacket(messageId);

                    if ("3".equals(tempChatType)) {
                        DataBaseManager.updatePointMessageSendStatus(context,
                                2, messageId);
                        DataBaseManager.updatePointConversationLastMsgStatusByMsgId(context,
                                2, messageId);
                    } else if ("2".equals(tempChatType)) {
                        DataBaseManager.updateGroupMessageSendStatus(context,
                                2, messageId);
                        DataBaseManager.updatePointConversationLastMsgStatusByMsgId(context,
                                2, messageId);
                    } else {
                        DataBaseManager.updateMessageSendStatus(context,
                                2, messageId);
                    }
                    // No entity is passed, so the event carries no chat type.
                    notifyTextMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, messageId, 2, null);
                }
            };

            resendPacket(packet, listener);
        }

        removeSendPacket();
    }

    /**
     * Mirrors sendPacket but uses the group timeout monitor.
     */
    public void sendGroupPacket(Packet<?> packet, MessageOutListener listener) {
        SuningLog.i(TAG, "_fun#sendPacket:packet = " + packet);
        if (packet == null) {
            SuningLog.w(TAG, "_fun#processPacket:invaild params");
            return;
        }
        SuningLog.w(TAG, "_fun#sendPacket:packet = " + packet.toString());
        if (listener != null) {
            listener.onProgress(packet.getHead().getId());
        }

        boolean isSuccess = this.connManager.getConnection().send(packet);
        packet.setSend(isSuccess);
        if (!isSuccess) {
            boolean isToResend = addPacketToResend(packet);
            if (isToResend && !ConnectionManager.getInstance().isConnected() && !ConnectionManager.getInstance().isConnectting()) {
                // 主动连接一次
                ConnectionManager.getInstance().tryReconnect();
            }
        }
        trackGroupPacketTimeOut(packet, listener);
    }

    private void trackGroupPacketTimeOut(Packet<?> packet, MessageOutListener listener) {
        // Tracks only packets with a header whose body is null or passes the group message type
        // check. The log text covers all of these cases.
        if (packet == null || packet.getHead() == null || !(packet.getBody() == null || MessageUtils.checkGroupMsgType(packet))) {
            SuningLog.w(TAG, "_fun#trackPacketTimeOut: packet is null ");
            return;
        }
        GroupSendMessageMonitor.getInstance().track(packet, listener, context);
    }

    /**
     * 发送图片消息
     *
     * @param conversationEntity 会话
     * @param msgEntity          发送点到点交谈消息实体类
     */
    public void sendImageMessage(ConversationEntity conversationEntity, MsgEntity msgEntity) {
        if (msgEntity == null) {
            SuningLog.w(TAG, "_fun#sendImageMessage:invalid image message");
            return;
        }
        saveSendMessage(false, conversationEntity, msgEntity);
        //判断视频还是图片
        if ("122".equals(msgEntity.getMsgType())) {
            sendUploadVideoMessage(msgEntity);
        } else {
            sendUploadImageMessage(msgEntity);
        }

    }

    /**
     * 组装新消息通道消息
     *
     * @param userId 用户id
     * @param chatId 聊天室id
     */
    public void sendNewGroupUnreadMsg(String userId, String chatId) {
        SuningLog.i(TAG, "_fun#sendNewGroupUnreadMsg:userId = " + userId +
                ",chatRoomId = " + chatId);
        PullGroupMsgBody pullGroupMsgBody = new PullGroupMsgBody();
        pullGroupMsgBody.setChatId(chatId);
        pullGroupMsgBody.setTo(userId);
        pullGroupMsgBody.setSyncMsg("2");
        Header header = pullGroupMsgBody.getHeader();
        //发送消息
        getInstance().sendPacket(new Packet<PullGroupMsgBody>(header, pullGroupMsgBody), null);
    }


    /**
     * @param messageEntity 消息实体
     * @description 发送点到点交谈消息实体类
     */
    public void sendPacket(final MsgEntity messageEntity) {
        if (messageEntity == null) {
            SuningLog.w(TAG, "_fun#sendPacket:msg is null");
            return;
        }
        // When disconnected, the chat service is started but the send is still attempted. A failed
        // send then goes into the resend queue.
        if (!ConnectionManager.getInstance().isConnected()) {
            SuningLog.w(TAG, "connect is not connected");
            ActivityJumpUtils.startChatService(context);
        }
        // This runs before the header and body are built, so anything it sets on the entity goes
        // into the packet.
        if (TextUtils.isEmpty(messageEntity.getChannelId()) || TextUtils.isEmpty(messageEntity.getTo())
                || TextUtils.isEmpty(messageEntity.getChatId())) {
            DataBaseManager.addMessageInfo(context, messageEntity);
        }

        Header header = ChatManager.buildGenerateMsgHeader(messageEntity);
        MsgBody body = ChatManager.buildGenerateMsgBody(messageEntity);
        MessageOutListener listener = new MessageOutListener() {
            @Override
            public void onSuccessSync(String msgId) {
            }

            @Override
            public void onProgress(String messageId) {
                CommonUtils2.logInfoConcat("_fun#sendTextMessage:onProgress msgId = ", messageId, TAG);
                notifyTextMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, messageId,
                        1, messageEntity);
            }

            @Override
            public void onFailed(String messageId, final int errorCode) {
                SuningLog.w(TAG, "_fun#sendTextMessage:onFailed errorCode = "
                        + errorCode);
                // Failure cancels timeout tracking, drops the packet from the resend queue, marks
                // the message failed in the table that matches its chat type, then notifies the
                // UI.
                messageEntity.setMsgStatus(2);
                SendMessageMonitor.getInstance().cancelTrack(messageId);
                removeSendPacket(messageId);

                if ("3".equals(messageEntity.getChatType())) {
                    DataBaseManager.updatePointMessageSendStatus(context,
                            2, messageId);
                    DataBaseManager.updatePointConversationLastMsgStatusByMsgId(context,
                            2, messageId);
                } else if ("2".equals(messageEntity.getChatType())) {
                    DataBaseManager.updateGroupMessageSendStatus(context,
                            2, messageId);
                    DataBaseManager.updatePointConversationLastMsgStatusByMsgId(context,
                            2, messageId);
                } else {
                    DataBaseManager.updateMessageSendStatus(context,
                            2, messageId);
                }
                notifyTextMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, messageId,
                        2, messageEntity);
                //发消息出错
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接",
                        "", LogStatisticsUtils.getLogCode("appsocketsend", "2100011"),
                        "发消息超时", getClass());

                // For biz "0001" the same failure statistic is logged a second time.
                if ("0001".equals(messageEntity.getSendMsgBizType())) {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接",
                            "", LogStatisticsUtils.getLogCode("appsocketsend", "2100011"),
                            "发消息超时", getClass());
                }
            }

        };
        sendPacket(new Packet<>(header, body), listener);
    }

    /**
     * Sends without a listener: no status events and no database update on failure.
     */
    public void sendPacketUnResult(final MsgEntity messageEntity) {
        if (messageEntity == null) {
            SuningLog.w(TAG, "_fun#sendPacketUnResult:msg is null");
            return;
        }

        Header header = ChatManager.buildGenerateMsgHeader(messageEntity);
        MsgBody body = ChatManager.buildGenerateMsgBody(messageEntity);
        sendPacket(new Packet<>(header, body), null);
    }

    public void sendReadedMsgVersionConfirm(YXUserInfo userInfo, MsgEntity msgEntity) {
        // Only messages with a positive msgVersion are confirmed. Biz "0040" keeps these packets
        // out of the resend queue.
        if (msgEntity != null && msgEntity.getMsgVersion() > 0) {
            Header header = new Header();
            header.setBiz("0040");
            header.setPriority("third");
            // Without user info, the sender is the message's own "to" value.
            header.setFrom(userInfo == null ? msgEntity.getTo() : userInfo.custNum);
            header.setTappCode(msgEntity.getAppCode());
            header.setId(msgEntity.getMsgId());
            header.setType("1");
            header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
            header.setAppVer(RuntimeUtils.getAppVersion());
            ReadedMsgVersionBody body = new ReadedMsgVersionBody();
            body.setMsgId(msgEntity.getMsgId());
            body.setChannelId(msgEntity.getChannelId());
            body.setChatType(msgEntity.getChatType());
            // For group chats the chat id comes from the contact number.
            if ("2".equals(msgEntity.getChatType())) {
                body.setChatId(msgEntity.getContactNo());
            } else {
                body.setChatId(msgEntity.getChatId());
            }
            body.setMsgVersion(String.valueOf(msgEntity.getMsgVersion()));
            body.setFrom(msgEntity.getContactNo());
            body.setFromAppCode(msgEntity.getAppCode());
            body.setTo(msgEntity.getTo());
            sendPacket(new Packet<>(header, body), null);
        }
    }

    /**
     * conversationEntity may be null. A chatType "3" message is then sent but not stored.
     */
    public void sendTextMessage(ConversationEntity conversationEntity, MsgEntity msgEntity) {
        if (msgEntity == null) {
            SuningLog.w(TAG, "_fun#sendTextMessage:params is empty");
            return;
        }
        saveSendMessage(false, conversationEntity, msgEntity);
        sendPacket(msgEntity);

    }

    public void resendTextMessage(ConversationEntity conversationEntity, MsgEntity msgEntity) {
        if (msgEntity == null) {
            SuningLog.w(TAG, "_fun#resendTextMessage:params is empty");
            return;
        }
        saveSendMessage(true, conversationEntity, msgEntity);
        sendPacket(msgEntity);
    }

    /**
     * Same as the four-argument form with saving turned on.
     */
    public void sendTextMessage(ConversationEntity conversationEntity, ContactEntity contactEntity, MsgEntity msgEntity) {
        sendTextMessage(conversationEntity, contactEntity, msgEntity, true);
    }

    /**
     * 发送文本消息
     *
     * @param conversationEntity 会话
     * @param contactEntity      联系人
     * @param msgEntity          消息实体
     * @param saveMsg            是否需要保存到本地
     */
    public void sendTextMessage(ConversationEntity conversationEntity, ContactEntity contactEntity, MsgEntity msgEntity, boolean saveMsg) {
        if (msgEntity == null || conversationEntity == null) {
            SuningLog.w(TAG, "_fun#sendTextMessage:params is empty");
            return;
        }
        if (saveMsg) {
            saveSendMessage(false, conversationEntity, msgEntity);
        }
        sendPacket(msgEntity);
    }


    /**
     * All three arguments must be non-null or nothing is saved or sent.
     */
    public void resendImageMessage(ConversationEntity conversationEntity, ContactEntity contactEntity, MsgEntity msgEntity) {
        if (msgEntity == null || contactEntity == null ||
                conversationEntity == null) {
            SuningLog.w(TAG, "_fun#resendImageMessage:invalid image message");
            return;
        }
        saveSendMessage(true, conversationEntity, msgEntity);
        if ("122".equals(msgEntity.getMsgType())) {
            sendUploadVideoMessage(msgEntity);
        } else {
            sendUploadImageMessage(msgEntity);
        }
    }

    /**
     * All three arguments must be non-null or nothing is saved or sent. Type 122 goes through the
     * video upload and every other type through the image or voice upload.
     */
    public void sendImageMessage(ConversationEntity conversationEntity, ContactEntity contactEntity, MsgEntity msgEntity) {
        if (msgEntity == null || contactEntity == null ||
                conversationEntity == null) {
            SuningLog.w(TAG, "_fun#sendImageMessage:invalid image message");
            return;
        }
        saveSendMessage(false, conversationEntity, msgEntity);
        if ("122".equals(msgEntity.getMsgType())) {
            sendUploadVideoMessage(msgEntity);
        } else {
            sendUploadImageMessage(msgEntity);
        }
    }

    /**
     * Marks the message failed in the entity, its table and, for chat types "3" and "2", the
     * conversation, then reports status 2 with progress 0.
     */
    private void uploadFailed(MsgEntity msg) {
        SuningLog.w(TAG, "_fun#UploadImageProcessor:upload image failed url = " + msg.getMsgContent());
        msg.setMsgStatus(2);
        if ("3".equals(msg.getChatType())) {
            DataBaseManager.updatePointMessageSendStatus(context,
                    2, msg.getMsgId());
            DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, msg.getContactNo(),
                    msg.getMsgStatus(), msg.getMsgTime(), msg.getMsgId());
        } else if ("2".equals(msg.getChatType())) {
            DataBaseManager.updateGroupMessageSendStatus(context,
                    2, msg.getMsgId());
            DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, msg.getContactNo(),
                    msg.getMsgStatus(), msg.getMsgTime(), msg.getMsgId());
        } else {
            DataBaseManager.updateMessageSendStatus(context,
                    2, msg.getMsgId());
        }
        notifyImageMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, msg.getMsgId(),
                2, 0, null, msg);
    }

    /**
     * For voice (121), msgContent1 becomes a JSON object with the duration taken from the local
     * msgContent and the uploaded URL. For example, a duration of "5" and a URL u give
     * {"fileDuration":"5","fileUrl":"u"}. If the local content is not valid JSON, msgContent1
     * stays empty. All other types store the URL as is.
     */
    private void uploadSuccess(String url, MsgEntity msg) {
        SuningLog.i(TAG, "_fun#UploadImageProcessor:upload image success url = " + url);
        if ("121".equals(msg.getMsgType())) {
            String content = "";
            try {
                JSONObject object = new JSONObject(msg.getMsgContent());
                String fileDuration = object.optString("fileDuration");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fileDuration", fileDuration);
                jsonObject.put("fileUrl", url);
                content = jsonObject.toString();
            } catch (Exception e) {
                content = "";
            }
            msg.setMsgContent1(content);
        } else {
            msg.setMsgContent1(url);
        }
        msg.setMsgStatus(1);
        msg.setProgress(100);
        SuningLog.i(TAG, "_fun#onSuccess:imageMsg = " + msg);
        // The new content is saved before the UI is told and before the packet goes out, so a
        // later resend finds msgContent1 set and skips the upload.
        if ("3".equals(msg.getChatType())) {
            DataBaseManager.updatePointMessageContent(context, msg.getMsgContent(), msg.getMsgContent1(), msg.getMsgId());
        } else if ("2".equals(msg.getChatType())) {
            DataBaseManager.updateGroupMessageContent(context, msg.getMsgContent(), msg.getMsgContent1(), msg.getMsgId());
        } else {
            DataBaseManager.updateMessageContent(context, msg.getMsgContent(), msg.getMsgContent1(), msg.getMsgId());
        }
        notifyImageMsgEvent(MsgAction.ACTION_OUT_IMAGE_UPLOAD_COMPLETE, msg.getMsgId(),
                1, 100, url, msg);

        sendPacket(msg);
    }

    /**
     * 移除发送成功的消息
     */
    private void removeSendPacket() {
        synchronized (unsendPackets) {
            if (!unsendPackets.isEmpty()) {
                Iterator<Packet<?>> iter = unsendPackets.iterator();
                while (iter.hasNext()) {
                    Packet<?> pkt = iter.next();
                    if (pkt.isSend()) {
                        iter.remove();
                    }
                }
            }
        }
    }

    /**
     * 发送数据包
     */
    public void sendPacket(Packet<?> packet, MessageOutListener listener) {
        SuningLog.i(TAG, "_fun#sendPacket:packet = " + packet);
        if (packet == null) {
            SuningLog.w(TAG, "_fun#processPacket:invaild params");
            return;
        }

        // onProgress fires before the send, even if the send then fails.
        if (listener != null) {
            listener.onProgress(packet.getHead().getId());
        }

        boolean isSuccess = this.connManager.getConnection().send(packet);
        packet.setSend(isSuccess);
        if (!isSuccess) {
            // Returns true only when the packet was newly queued, so a packet already in the queue
            // does not trigger another reconnect attempt.
            boolean isToResend = addPacketToResend(packet);
            // One reconnect is triggered only when neither connected nor already connecting, to
            // avoid starting a second connection attempt.
            if (isToResend && !ConnectionManager.getInstance().isConnected() && !ConnectionManager.getInstance().isConnectting()) {
                // 主动连接一次
                ConnectionManager.getInstance().tryReconnect();
            }
        }
        // Tracking runs whether or not the send succeeded, so a queued packet is still watched by
        // the monitor.
        trackPacketTimeOut(packet, listener);
    }


    private void trackPacketTimeOut(Packet<?> packet, MessageOutListener listener) {
        // Tracks only packets with a header whose body is null or passes checkMsgType.
        if (packet == null || packet.getHead() == null || !(packet.getBody() == null || MessageUtils.checkMsgType(packet))) {
            SuningLog.w(TAG, "_fun#trackPacketTimeOut: packet is null ");
            return;
        }
        SendMessageMonitor.getInstance().track(packet, listener, context);
    }

}
