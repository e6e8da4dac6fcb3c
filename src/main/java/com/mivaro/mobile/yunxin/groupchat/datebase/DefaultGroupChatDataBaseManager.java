package com.mivaro.mobile.yunxin.groupchat.datebase;

import android.content.Context;

import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * 默认群聊数据库管理类
 */
public class DefaultGroupChatDataBaseManager implements IYXGroupChatDataBaseManager {

    /**
     * No-op implementation. Updates are dropped and every query returns null, so callers must
     * handle a null result.
     */
    @Override
    public void updateGroupHasAtState(Context context, String conversationId, String groupHasAt) {

    }

    @Override
    public List<MsgEntity> queryGroupMessageAllSending(Context context) {
        // Returns null, not an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public List<ConversationEntity> queryGroupConversationList(Context context) {
        return null;
    }

    @Override
    public ConversationEntity queryGroupConversationByGroupId(Context context, String conversationId) {
        // Returns null for every conversationId.
        return null;
    }

    @Override
    public void updateGroupConversationLastMsg(Context context, MsgEntity messageEntity, String conversationId) {

    }

    @Override
    public MsgEntity queryConversationLastMsgEntity(Context context, String friendId) {
        return null;
    }
}
