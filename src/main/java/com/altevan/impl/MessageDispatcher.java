package com.altevan.impl;

import com.altevan.FHCallBack;
import com.altevan.FHLive;
import com.altevan.MsgInfo;
import com.altevan.bean.ChatMsg;
import com.altevan.bean.FHLog;
import com.altevan.bean.UiEvent;
import com.altevan.utils.AttMsgParser;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 消息分发
 */

public class MessageDispatcher {
    private static FHCallBack messageCallback;

    private static boolean registered = false;
    private static String lastNotice = "";

    /**
     * 提示消息观察
     */
    private static Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            if (null != messageCallback && null != notification && null != notification.getContent()) {
                FHLog.addLog(new StringBuilder("[事件]系统通知:\n").append(notification.getContent()).toString());

                try{
                    MsgInfo msgInfo = new Gson().fromJson(notification.getContent(), MsgInfo.class);
                    if(null != msgInfo && null != msgInfo.getMsgType()){
                        String msg = "";
                        try {
                            msg = (String) msgInfo.getContent();
                        } catch(Exception e){
                            msg = new Gson().toJson(msgInfo.getContent());
                        }

                        if(msgInfo.getMsgType().equals("onUserJoin")){
                            EventBus.getDefault().post(new UiEvent(msg, true, "noti_onUserJoin"));
                        } else {
                            messageCallback.onMsgEvent(msgInfo.getMsgType(), "" + msg);
                        }
                    }
                }catch (Exception e){
                    FHLog.addLog(new StringBuilder("").append(e.toString()).toString());
                }
            }
        }
    };

    private static IMMessage lastMessage;
    private static String lastText = "";

    private static Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (null != imMessages && imMessages.size() > 0) {
                for (IMMessage message : imMessages) {
                    if (message.getMsgType().equals(MsgTypeEnum.text)) {
                        try{
                            if(null != lastMessage && lastMessage.getContent().equals(message.getContent()) &&
                                    lastMessage.getFromAccount().equals(message.getFromAccount()) && lastMessage.getTime() == message.getTime()){
                                return;
                            }
                            lastMessage = message;

                            ChatMsg chatMsg = new ChatMsg();
                            chatMsg.setTime(message.getTime());
                            chatMsg.setMsg(message.getContent());
                            if(message.getFromAccount().equals(FHLive.getInstance().getUaccid())){
                                chatMsg.setType(0);
                            } else {
                                chatMsg.setType(1);
                            }

                            messageCallback.onMsgEvent("text", new StringBuilder("").append(new Gson().toJson(chatMsg)).toString());
                        }catch (Exception e){
                            FHLog.addLog(new StringBuilder("[错误]文字聊天：").append(e.toString()).toString());
                        }
                    }
                }
            }
        }
    };

    public static void register(FHCallBack callBack) {
        messageCallback = callBack;
        if (!registered) {
            registered = true;
            //注册自定义消息附件解析器
            try {
                NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new AttMsgParser());
                //注册自定义通知观察者
                NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, true);
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
            } catch (Exception e) {
            }
        }
        FHLog.addLog("[事件]通知：初始化");
    }

    public static void unregister() {
        registered = false;
        try {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, false);
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        } catch (Exception e) {
        }
        FHLog.addLog("[事件]通知：注销");
    }
}
