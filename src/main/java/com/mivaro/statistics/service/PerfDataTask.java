package com.mivaro.statistics.service;

import com.mivaro.statistics.data.PerfRecord;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * Queues a performance figure (CloudytraceStatisticsProcessor.setPerfData) with the performance
 * data; more than 100 queued ask for a send.
 */
public class PerfDataTask extends TaskRunnable {

    public final StatisticsService service;
    public final PerfRecord record;

    public PerfDataTask(StatisticsService service, String key, String unitType, String unitCode, String unitCount, String unitInfo) {
        this.service = service;
        this.record = new PerfRecord(StatUtils.currentTimestampString(), key, unitType, unitCode, unitCount, unitInfo);
    }

    @Override
    public void doWork() {
        Logger.verbose("addPerfData", record.toString());
        service.perfQueue.add(record);
        if (service.perfQueue.size() > 100) {
            service.sendQueue("sendQueueSysInfo");
        }
    }
}
