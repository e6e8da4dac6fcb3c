package com.mivaro.mobile.yunxin.groupchat.helper;

import android.content.Context;

/**
 * Fallback implementation: deleting a group conversation through it changes nothing.
 */
public class DefaultGroupChatMsgHelper implements IGroupChatMsgHelper {

    @Override
    public void deleteGroupConversation(Context context, String groupId) {

    }
}
