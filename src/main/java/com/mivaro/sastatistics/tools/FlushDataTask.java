package com.mivaro.sastatistics.tools;

final class FlushDataTask implements Runnable {
    private final StatisticsService service;

    FlushDataTask(StatisticsService statisticsService) {
        service = statisticsService;
    }

    @Override
    public void run() {
        // 根据请求的配置修改实时上传
        service.configManager.applyRealtimeUpload();
    }
}
