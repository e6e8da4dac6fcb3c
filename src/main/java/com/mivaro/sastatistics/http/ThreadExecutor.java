package com.mivaro.sastatistics.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * There is a single worker thread, so submitted runnables run one at a time in the order they were
 * submitted.
 */
public class ThreadExecutor {
    /**
     * volatile makes the double-checked creation publish a fully built instance.
     */
    private static volatile ThreadExecutor instance = null;
    private ExecutorService executor;

    private ThreadExecutor() {
    }

    public static ThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (ThreadExecutor.class) {
                if (instance == null) {
                    instance = new ThreadExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * 执行线程
     *
     * @param runnable 线程
     */
    public final void execute(Runnable runnable) {
        // A pool that has been shut down is replaced with a fresh one instead of rejecting the
        // task.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(1);
        }
        executor.execute(runnable);
    }
}
