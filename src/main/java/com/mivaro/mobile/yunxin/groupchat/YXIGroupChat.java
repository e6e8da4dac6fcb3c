package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;

/**
 * Group chat entry points; both calls need only a Context.
 */
public interface YXIGroupChat {

    void queryGroupConversationList(Context context);

    void getGroupSwitch(Context context);
}
