package com.mivaro.sastatistics.tools;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import text.CommonUtils2;

final class NetReceiverRegisterTask implements Runnable {
    private final StatisticsService service;

    NetReceiverRegisterTask(StatisticsService statisticsService) {
        service = statisticsService;
    }

    public void run() {
        if (null == service.netReceiver) {
            service.netReceiver = new NetBroadcastReceiver(service.taskQueue);
            IntentFilter filter =
                    CommonUtils2.createActionFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            service.context.registerReceiver(service.netReceiver, filter);

        }
    }
}
