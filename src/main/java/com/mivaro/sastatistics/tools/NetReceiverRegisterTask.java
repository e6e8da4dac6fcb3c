package com.mivaro.sastatistics.tools;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import text.CommonUtils2;

final class NetReceiverRegisterTask implements Runnable {
    private final StatisticsService service;

    NetReceiverRegisterTask(StatisticsService paramStatisticsService) {
        service = paramStatisticsService;
    }

    public void run() {
        if (null == service.netReceiver) {
            service.netReceiver = new NetBroadcastReceiver(service.taskQueue);
            IntentFilter localIntentFilter =
                    CommonUtils2.createActionFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            service.context.registerReceiver(service.netReceiver, localIntentFilter);

        }
    }
}
