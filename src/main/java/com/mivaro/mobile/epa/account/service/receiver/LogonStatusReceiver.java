package com.mivaro.mobile.epa.account.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;

/**
 * 登录态失效（会话失效或被踢出）时退出当前登录并打开登录页；其余广播不涉及登录态。
 */
public class LogonStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!"INTENT_ACTION_NEEDLOGON_TOKEN_INFECTIVE".equals(action)
                && !"INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE".equals(action)) {
            return;
        }
        EPApp.instance.logoutQuietly();
        Bundle params = new Bundle();
        params.putBoolean("home", true);
        params.putString("exit", intent.getStringExtra("code"));
        Intent logon = new Intent(context, LogonSdkProxyActivity.class);
        logon.putExtras(params);
        logon.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogonProxyUtil.getInstance().startLogonIntent(context, logon, null);
    }
}
