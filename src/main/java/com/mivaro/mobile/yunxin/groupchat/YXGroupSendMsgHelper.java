package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;

public class YXGroupSendMsgHelper {
    /**重发文本消息*/
    public static void resendTextMessage(Context context, ConversationEntity conversationEntity, MsgEntity msgEntity) {
        // Resending a text with null or empty content does nothing: the message is neither saved
        // nor sent.
        if (context == null || conversationEntity == null || msgEntity == null || TextUtils.isEmpty(msgEntity.getMsgContent())) {
            return;
        }
        // The business type is set before saving, so the updated row carries it too.
        msgEntity.setSendMsgBizType("0400");
        // true selects updateGroupMessage, so a resend rewrites the existing row instead of
        // inserting a second copy.
        saveSendMessage(true, context, conversationEntity, msgEntity);//更新数据
        ChatManager.getInstance().resendTextMessage(conversationEntity, msgEntity);
    }

    /**重发图片消息*/
    public static void resendImageMessage(Context context, ConversationEntity conversationEntity, MsgEntity msgEntity) {
        if (context == null || conversationEntity == null || msgEntity == null) {
            return;
        }
        msgEntity.setSendMsgBizType("0400");
        saveSendMessage(true, context, conversationEntity, msgEntity);//更新数据
        ChatManager.getInstance().resendImageMessage(conversationEntity, msgEntity);
    }

    /**保存消息到数据库*/
    public static void saveSendMessage(boolean isUpdate, Context context, ConversationEntity session, MsgEntity msgEntity) {
        if (session == null) {
            return;
        }
        session.setLastMsgEntity(msgEntity); //置为最后一条消息
        if (isUpdate) {
            YXGroupChatDataBaseManager.updateGroupMessage(context, msgEntity);
        } else {
            YXGroupChatDataBaseManager.insertGroupMessage(context, msgEntity);
        }
        DataBaseManager.addPointConversation(context, session); //存会话
    }

    /**发送文本消息*/
    public static void sendTextMessage(Context context, ConversationEntity conversationEntity, MsgEntity msgEntity) {
        if (context == null || conversationEntity == null || msgEntity == null || TextUtils.isEmpty(msgEntity.getMsgContent())) {
            return;
        }
        // false selects insertGroupMessage; the message is stored before ChatManager is asked to
        // send it.
        saveSendMessage(false, context, conversationEntity, msgEntity);//保存数据
        ChatManager.getInstance().sendTextMessage(conversationEntity, msgEntity);
    }

    /**发送图片消息*/
    public static void sendImageMessage(Context context, ConversationEntity conversationEntity, MsgEntity msgEntity) {
        if (context == null || conversationEntity == null || msgEntity == null) {
            return;
        }
        saveSendMessage(false, context, conversationEntity, msgEntity);//保存数据
        ChatManager.getInstance().sendImageMessage(conversationEntity, msgEntity);
    }

    /**
     * Only inserts the message locally; no conversation is updated and nothing is sent.
     */
    public static void sendLocalTextMessage(Context context, MsgEntity msgEntity) {
        if (context == null || msgEntity == null) {
            return;
        }
        //保存数据
        YXGroupChatDataBaseManager.insertGroupMessage(context, msgEntity);
    }

    public static void sendLocalImageMessage(Context context, MsgEntity msgEntity) {
        if (context == null || msgEntity == null) {
            return;
        }
        //保存数据
        YXGroupChatDataBaseManager.insertGroupMessage(context, msgEntity);
    }
}
