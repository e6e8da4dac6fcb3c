package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.event.IGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.helper.IGroupChatMsgHelper;

/**
 * Supplies group-chat components. GroupForYunxinHelper replaces null returns with defaults, except
 * from getMyGroupActivity.
 */
public interface IGroupForYunxinDelegate {
    IGroupChatMsgHelper getGroupChatMsgHelper();
    IYXGroupChatDataBaseManager getGroupDataBaseManager();
    IGroupEventNotifier getGroupEventNotifier();
    Intent getMyGroupActivity(Context context);
}
