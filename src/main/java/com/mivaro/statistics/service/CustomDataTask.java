package com.mivaro.statistics.service;

import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * Queues one custom record (CloudytraceStatisticsProcessor.setCustomData) as
 * "time|category|id|key|value"; a real-time one, or more than 100 queued, asks for a send.
 */
public class CustomDataTask extends TaskRunnable {

    public final StatisticsService service;
    public final String time, key, category, id;
    public final Object value;
    public final boolean realTime;

    public CustomDataTask(StatisticsService service, String key, String category, String id, Object value, boolean realTime) {
        this.service = service;
        this.time = StatUtils.currentTimeString();
        this.key = key;
        this.category = category;
        this.id = id;
        this.value = value;
        this.realTime = realTime;
    }

    @Override
    public void doWork() {
        String record = time + "|" + (category == null ? "" : category) + "|" + (id == null ? "" : id) + "|" + key + "|" + value;
        Logger.verbose("addCustomData", record);
        service.customQueue.add(record);
        if (realTime || service.customQueue.size() > 100) {
            service.sendQueue("sendQueueCustom");
        }
    }
}
