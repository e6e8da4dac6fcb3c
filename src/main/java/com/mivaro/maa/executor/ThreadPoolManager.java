package com.mivaro.maa.executor;

import com.mivaro.maa.log.LogUtil2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 功能：启动线程池
 */
public final class ThreadPoolManager {

    private static ThreadPoolManager instance;
    private static ThreadPoolExecutor executor;
    private static final Object lock = new Object();

    /**
     * Creates the pool on first call. Until then, execute() falls back to one raw thread per task.
     */
    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                    //最小一个线程，最大两个线程，等待时间0，超过的话，直接丢弃不处理
                    executor = new ThreadPoolExecutor(1, 2, 0, TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(10), new PoolThreadFactory(), new ThreadPoolExecutor.DiscardPolicy() {
                        // Tasks rejected when both threads are busy and all 10 queue slots are
                        // full are logged and dropped. They never run, and the caller gets no
                        // exception.
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                            LogUtil2.logDebug("getInstance", "丢弃拒绝任务： " + r.hashCode());
                        }
                    });
                }
            }
        }
        return instance;
    }

    public static void execute(Runnable r) {
        try {
            if (executor != null && !executor.isShutdown()) {
                // Queue membership uses equals, so a task still waiting is not queued twice. A
                // task already running can still be submitted again.
                if (executor.getQueue().contains(r)) {
                    LogUtil2.logDebug("execute", "线程池队列已有，无需加入:" + r.hashCode());
                } else
                    executor.execute(r);
            } else {
                // With no pool, or after shutdown, each task gets its own unmanaged thread.
                new Thread(r).start();
            }
        } catch (Throwable e) {
            LogUtil2.logError("execute", "execute failure", e);
        }

    }

    static final class PoolThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;

        PoolThreadFactory() {
            @SuppressWarnings("removal")
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            // poolNumber is static, so each factory gets a distinct prefix, e.g. "maapool-1-t-1",
            // "maapool-1-t-2".
            namePrefix = "maapool-" + poolNumber.getAndIncrement() + "-t-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0) {

                @Override
                public void run() {
                    // A throwing task ends its worker quietly instead of reaching the
                    // uncaught-exception handler. The pool then starts a replacement worker.
                    try {
                        super.run();
                    } catch (Throwable ignored) {
                    }
                }
            };
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }
}
