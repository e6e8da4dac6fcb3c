package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConversationEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;

import java.util.Map;

/**
 * 会话关闭回调
 *
 */
public class ConversationCloseBusiness extends AbstractBusiness {

    private static final String TAG = "ConversationCloseBusiness";

    public ConversationCloseBusiness(Context context) {
        super(context);
    }

    /**
     * 业务类型
     */
    @Override
    public String getBizType() {
        return "0013";
    }


    /**
     * Close only dispatches an event. It does not touch the database.
     */
    @Override
    protected void request(Packet<Map<String, ?>> imp) {
        if (imp == null) {
            SuningLog.w(TAG, "_fun#response: packet is null!");
            return;
        }

        Header header = imp.getHead();
        Map<String, ?> body = imp.getBody();
        // The header is not checked here, unlike in the create handler.
        if (body == null) {
            SuningLog.w(TAG, "_fun#response: body is null!");
            return;
        }

        ConversationInfoEntity conversationInfoEntity = new ConversationInfoEntity();
        // Close packets use the keys "chatID" and "userID", spelled differently from the "chatId"
        // and "userId" used by create packets. Only these three fields are set; the rest stay
        // null.
        conversationInfoEntity.setChatId((String) body.get("chatID"));
        conversationInfoEntity.setUserId((String) body.get("userID"));
        conversationInfoEntity.setCustNo((String) body.get("custNo"));

        SuningLog.i(TAG, "_fun#response: conversationInfo = " + conversationInfoEntity);

        ConversationEvent conversationEvent = new ConversationEvent(MsgAction.ACTION_IN_CONVERSATION_CLOSE, header
                .getId
                        (), conversationInfoEntity);
        EventNotifier.getInstance().notifyEvent(conversationEvent);
    }
}
