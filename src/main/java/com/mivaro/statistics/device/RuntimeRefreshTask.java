package com.mivaro.statistics.device;

import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * The timer task (every 60 s) that samples CPU, memory and disk.
 */
public class RuntimeRefreshTask extends TaskRunnable {

    @Override
    public void doWork() {
        SystemMonitor.refreshRuntimeInfo();
    }
}
