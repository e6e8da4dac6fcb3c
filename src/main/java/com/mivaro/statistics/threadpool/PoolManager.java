package com.mivaro.statistics.threadpool;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Holds the shared executors. Each getter builds its pool on first call; the lock and second null
 * check keep concurrent first callers to one instance.
 */
public class PoolManager {
    public static TrackingThreadPoolExecutor httpPool;
    public static ScheduledExecutorService loopPool;
    public static TrackingThreadPoolExecutor singlePool;

    public static TrackingThreadPoolExecutor getHttpPool() {
        if (httpPool == null) {
            synchronized (PoolManager.class) {
                if (httpPool == null) {
                    // Three core threads. A fourth starts only once 1000 tasks are queued, and
                    // anything beyond that goes to RejectedTaskHandler.
                    httpPool = new TrackingThreadPoolExecutor(3, 4, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1000), "http");
                    // Core threads also exit after 30 s idle, so an unused pool holds no threads.
                    httpPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return httpPool;
    }

    public static ScheduledExecutorService getLoopPool() {
        if (loopPool == null) {
            synchronized (PoolManager.class) {
                if (loopPool == null) {
                    loopPool = Executors.newScheduledThreadPool(1, new TrackingThreadPoolExecutor.NamedThreadFactory("loop"));
                }
            }
        }
        return loopPool;
    }

    public static TrackingThreadPoolExecutor getSinglePool() {
        if (singlePool == null) {
            synchronized (PoolManager.class) {
                if (singlePool == null) {
                    // One worker, so tasks run one at a time in submission order, with up to 500
                    // waiting.
                    singlePool = new TrackingThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(500), "single");
                    singlePool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return singlePool;
    }
}
