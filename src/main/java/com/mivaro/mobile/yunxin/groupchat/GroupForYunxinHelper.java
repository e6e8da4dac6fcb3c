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
 * Static access point for group-chat helpers. Null results from the delegate fall back to the
 * default implementations.
 */
public class GroupForYunxinHelper {
    /**
     * Read once at class load. A later setDelegate is not seen here, and if this loads before
     * GroupInitHelper.init it stays on the default delegate.
     */
    private static IGroupForYunxinDelegate mDelegate = GroupInstaller.getInstance().getDelegate();

    public static IGroupChatMsgHelper getGroupChatMsgHelper() {
        // The delegate getter is called twice. With the default delegate, the object returned is a
        // second new instance, not the one checked.
        if (mDelegate.getGroupChatMsgHelper() == null) {
            return new DefaultGroupChatMsgHelper();
        }
        return mDelegate.getGroupChatMsgHelper();
    }

    public static IYXGroupChatDataBaseManager getGroupDataBaseManager() {
        if (mDelegate.getGroupDataBaseManager() == null) {
            return new DefaultGroupChatDataBaseManager();
        } else {
            return mDelegate.getGroupDataBaseManager();
        }
    }

    public static IGroupEventNotifier getGroupEventNotifier() {
        if (mDelegate.getGroupEventNotifier() == null) {
            return new DefalutGroupEventNotifier();
        } else {
            return mDelegate.getGroupEventNotifier();
        }
    }

    /**
     * No fallback here, so this may return null.
     */
    public static Intent getMyGroupAcitivty(Context context) {
        return mDelegate.getMyGroupActivity(context);
    }
}
