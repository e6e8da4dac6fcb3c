package com.mivaro.dnscache.net.networktype;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.mivaro.dnscache.DnsCacheManager;
import com.mivaro.dnscache.util.HttpDnsUtils;

/**
 * 网络状态变化监听
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    public String tag = "TAG_NET";

    /**
     * 注册网络状态监听
     */
    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new NetworkStateReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every exception is caught and only logged, so onReceive never throws.
        try {
            if (!DnsCacheManager.getInstance().httpDnsEnabled) {//接口未打开，检测网状态没有必要
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo info = null;
                if (context != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        info = connectivityManager.getActiveNetworkInfo();
                    }
                }
                // Only a connected network triggers a refresh. Disconnects are ignored, so
                // NetworkTypeManager keeps the last connected values.
                if (info != null && info.isConnected()) {
                    if (NetworkTypeManager.getInstance() != null) {
                        NetworkTypeManager.getInstance().refresh();
                        DnsCacheManager.getInstance().onNetworkStatusChanged();
                    }
                }
            }


        } catch (Exception e) {
            HttpDnsUtils.logDebug("onReceive", e.toString());
        }
    }
}
