package com.mivaro.statistics.device;

import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * The timer task (every reqInterval minutes) that asks the server for its settings again.
 */
public class ScheduledTask extends TaskRunnable {

    @Override
    public void doWork() {
        StatisticsService.getInstance().scheduleServerSetting();
    }
}
