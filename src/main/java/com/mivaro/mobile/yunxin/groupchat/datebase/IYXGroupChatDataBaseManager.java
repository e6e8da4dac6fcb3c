package com.mivaro.mobile.yunxin.groupchat.datebase;

import android.content.Context;

import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * 群聊数据库管理接口
 */
public interface IYXGroupChatDataBaseManager {

    /**
     * Group chat persistence operations. The default implementation returns null from every query,
     * so callers must null-check results.
     */
    void updateGroupHasAtState(Context context, String conversationId, String groupHasAt);

    List<MsgEntity> queryGroupMessageAllSending(Context context);

    List<ConversationEntity> queryGroupConversationList(Context context);

    ConversationEntity queryGroupConversationByGroupId(Context context, String conversationId);

    void updateGroupConversationLastMsg(Context context, MsgEntity messageEntity, String conversationId);

    MsgEntity queryConversationLastMsgEntity(Context context, String groupId);

}
