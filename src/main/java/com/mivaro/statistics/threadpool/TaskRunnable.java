package com.mivaro.statistics.threadpool;

import com.mivaro.statistics.device.SystemMonitor;
import com.mivaro.statistics.log.Logger;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 通过继承此类的方式任务可以收到线程状态变化的回调
 */
abstract public class TaskRunnable implements Runnable {
    /**
     * May stay null; getName2 then falls back to hashCode.
     */
    public String name;

    public TaskRunnable() {
    }

    public TaskRunnable(String name) {
        this.name = name;
    }

    /**
     * Called by RejectedTaskHandler when the pool cannot take this task. Does nothing by default.
     */
    public void onRejected(ThreadPoolExecutor executor) {

    }

    public String getName2() {
        if (name == null) {
            return String.valueOf(hashCode());
        }
        return name;
    }

    @Override
    public void run() {
        // Any Throwable from doWork, Errors included, is reported and swallowed. The worker thread
        // survives, and afterExecute receives a null throwable.
        try {
            doWork();
        } catch (Throwable throwable) {
            Logger.errorReport("SNRunnable", new StringBuilder(128).append("\r\n").append("FATAL EXCEPTION:")
                            .append(Thread.currentThread().getName()).append("\r\n")
                            .append("Process: ").append(SystemMonitor.processInfo.processName).append(", PID: ").append(SystemMonitor.processInfo.pid)
                            .append("\r\n")
                            .append(Logger.stackTraceOf(throwable)).toString()
                    , true);
        }
    }

    public abstract void doWork();
}
