package com.mivaro.sastatistics.tools;

final class LoopSendTask implements Runnable {
    private final StatisticsService service;

    LoopSendTask(StatisticsService statisticsService) {
        service = statisticsService;
    }

    public void run() {
        if (!service.appVisible) {
            return;
        }
        service.taskQueue.post(new UploadTimingTask(service));//自增 定时超时判断以及获取需要上传的数据
        service.refreshCountdown--;
        if (service.refreshCountdown <= 0) {
            SdkLogger.debug(
                    "StatisticsService",
                    "-startLoopSend->时间到，开始请求配置");
            int requestInterval = service.configManager.getRequestInterval();
            service.refreshCountdown = requestInterval == -1 ? 360 : requestInterval;
            service.readConfig();
        }
    }
}
