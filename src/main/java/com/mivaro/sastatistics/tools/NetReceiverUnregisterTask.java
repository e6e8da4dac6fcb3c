package com.mivaro.sastatistics.tools;

final class NetReceiverUnregisterTask implements Runnable {
    private final StatisticsService service;

    NetReceiverUnregisterTask(StatisticsService statisticsService) {
        service = statisticsService;
    }

    public void run() {
        if (null != service.netReceiver) {
            service.context.unregisterReceiver(service.netReceiver);
            service.netReceiver = null;
        }
    }
}
