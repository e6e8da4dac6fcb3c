package com.mivaro.mobile.epa.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * 插件与子模块要宿主打开页面时发的本地广播（com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST）：
 * 带 "url" 时由宿主的 H5 页面打开，广播带来的其余参数（公告标题、内容、业务名等）一并交给页面。
 */
public class PluginNoticeGotoHostReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || TextUtils.isEmpty(extras.getString(H5UCBaseActivity.LOAD_URL))) {
            return;
        }
        Intent page = new Intent(context, H5UCBaseActivity.class);
        page.putExtras(extras);
        page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(page);
    }
}
