package com.mivaro.statistics.log;

import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * 重置ANR扫描标识的任务
 */

public final class AnrFlagResetTask extends TaskRunnable {

    @Override
    public void doWork() {
        // Clearing the flag ends the polling loop in AnrCatcherTask and lets AdrMonitor start
        // another scan.
        AnrState.setAnrScanning(false);
    }
}
