package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.yunxin.groupchat.datebase.DefaultGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.event.DefalutGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.IGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.helper.DefaultGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.helper.IGroupChatMsgHelper;

/**
 * Fallback used by GroupInstaller when no delegate is set. Each getter builds a new object on
 * every call.
 */
public class DefaultGroupForYXDelegate implements IGroupForYunxinDelegate {
    @Override
    public IGroupChatMsgHelper getGroupChatMsgHelper() {
        return new DefaultGroupChatMsgHelper();
    }

    @Override
    public IYXGroupChatDataBaseManager getGroupDataBaseManager() {
        return new DefaultGroupChatDataBaseManager();
    }

    @Override
    public IGroupEventNotifier getGroupEventNotifier() {
        return new DefalutGroupEventNotifier();
    }

    @Override
    public Intent getMyGroupActivity(Context context) {
        // There is no group list screen here, so callers of getMyGroupAcitivty must handle null.
        return null;
    }
}
