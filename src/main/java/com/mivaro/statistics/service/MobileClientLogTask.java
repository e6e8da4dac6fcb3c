package com.mivaro.statistics.service;

import com.mivaro.statistics.logs.LogFileManager;
import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * Writes an app's log text (CloudytraceStatisticsProcessor.mobileClientLog) to the log file, to be
 * sent at once.
 */
public class MobileClientLogTask extends TaskRunnable {

    public final StatisticsService service;
    public final String content;

    public MobileClientLogTask(StatisticsService service, String content) {
        this.service = service;
        this.content = content;
    }

    @Override
    public void doWork() {
        LogFileManager.writeInBackground(content, true);
    }
}
