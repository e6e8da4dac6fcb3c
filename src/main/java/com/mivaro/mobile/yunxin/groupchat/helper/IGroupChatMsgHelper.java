package com.mivaro.mobile.yunxin.groupchat.helper;

import android.content.Context;

/**
 * Hook for deleting the conversation of one group, identified by its group id.
 */
public interface IGroupChatMsgHelper {

    void deleteGroupConversation(Context context, String groupId);

}
