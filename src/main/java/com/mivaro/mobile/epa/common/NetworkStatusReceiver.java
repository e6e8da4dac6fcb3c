package com.mivaro.mobile.epa.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 首页注册的系统网络变化广播（android.net.conn.CONNECTIVITY_CHANGE）：转成应用内的
 * com.mivaro.mobile.epa.intent.action.CONNECTIVITY_CHANGE 本地广播，交给首页登录状态的接收者。
 */
public class NetworkStatusReceiver extends BroadcastReceiver {
    public static final String ACTION_CONNECTIVITY_CHANGE = "com.mivaro.mobile.epa.intent.action.CONNECTIVITY_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            return;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CONNECTIVITY_CHANGE));
    }
}
