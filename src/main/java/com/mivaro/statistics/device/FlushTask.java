package com.mivaro.statistics.device;

import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * The timer task (every timerSwitch seconds) that sends all data queues.
 */
public class FlushTask extends TaskRunnable {

    @Override
    public void doWork() {
        StatisticsService.getInstance().sendAllData();
    }
}
