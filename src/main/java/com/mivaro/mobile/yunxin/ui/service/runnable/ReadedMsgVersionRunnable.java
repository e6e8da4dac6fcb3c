package com.mivaro.mobile.yunxin.ui.service.runnable;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;

/**
 * 已读回执: tells the chat server that the conversation has been read up to its last message
 * (the read-version confirmation, biz 0040), after the given delay.
 */
public class ReadedMsgVersionRunnable implements Runnable {

    private static final String TAG = "ReadedMsgVersionRunnable";

    private final Context context;

    private final ConversationEntity conversation;

    private final long delayMillis;

    private final YXUserInfo userInfo;

    public ReadedMsgVersionRunnable(Context context, ConversationEntity conversation, long delayMillis, YXUserInfo userInfo) {
        this.context = context;
        this.conversation = conversation;
        this.delayMillis = delayMillis;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        if (conversation == null) {
            SuningLog.w(TAG, "_fun#run:conversation is null");
            return;
        }
        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        MsgEntity lastMsg = conversation.getLastMsgEntity();
        if (lastMsg != null) {
            ChatManager.getInstance().sendReadedMsgVersionConfirm(userInfo, lastMsg);
        }
    }
}
