package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.event.IGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.grouplist.MyGroupsActivity;
import com.mivaro.mobile.yunxin.groupchat.helper.IGroupChatMsgHelper;

public class GroupInitHelper {
    /**
     * Installs a delegate backed by the group-chat singletons. Calling it again replaces the
     * delegate, but GroupForYunxinHelper keeps whichever one it read first.
     */
    public static void init() {
        GroupInstaller.getInstance().setDelegate(new IGroupForYunxinDelegate() {
            @Override
            public IGroupChatMsgHelper getGroupChatMsgHelper() {
                return YXGroupChatMsgHelper.getInstance();
            }

            @Override
            public IYXGroupChatDataBaseManager getGroupDataBaseManager() {
                return YXGroupChatDataBaseManager.getInstance();
            }

            @Override
            public IGroupEventNotifier getGroupEventNotifier() {
                return YXGroupEventNotifier.getInstance();
            }

            @Override
            public Intent getMyGroupActivity(Context context) {
                // Opens the group list screen for the given context.
                return new Intent(context, MyGroupsActivity.class);
            }
        });
    }
}
