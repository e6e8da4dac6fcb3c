package com.mivaro.statistics.config;

/**
 * The data queues the statistics service saves and sends, by name (StatisticsService.buildQueueData);
 * the ANR and log file queues are only written by their tasks and sent from the store.
 */
public class QueueConfig {

    public static final String[] queueNames = {
            "sendQueueSysInfo",
            "sendQueueBusi",
            "sendQueueBusiJson",
            "sendQueueMiniProgramError",
            "sendQueueFst",
            "sendQueueCustom",
            "sendQueueAcs",
            "sendQueueAjaxError",
            "sendQueueHttpAllError",
            "sendQueueWebViewError",
            "sendQueueWebView",
            "sendQueueJsError",
            "sendQueueAdr",
            "sendQueueAnr",
            "sendQueueLogFile"
    };
}
