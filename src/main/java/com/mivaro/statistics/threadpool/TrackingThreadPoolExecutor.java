package com.mivaro.statistics.threadpool;

import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.storage.LogFileUtils;
import text.CommonUtils2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executor that drops a task whose hashCode matches one currently running. Rejections are logged
 * and passed on to TaskRunnable.onRejected.
 */
public class TrackingThreadPoolExecutor extends ThreadPoolExecutor {
    // 重复任务检测
    public ConcurrentHashMap<Integer, Integer> pendingTasks = new ConcurrentHashMap<Integer, Integer>();

    public TrackingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, String description) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new NamedThreadFactory(description), new RejectedTaskHandler());
    }

    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // Entries are keyed by hashCode alone, so any task with an equal hashCode counts as the
        // same task.
        pendingTasks.remove(r.hashCode());
    }

    public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        // Registered when a worker starts the task, not at submission, so tasks still waiting in
        // the queue are never matched.
        pendingTasks.put(r.hashCode(), r.hashCode());
    }

    public void execute(Runnable command) {
        // A duplicate returns here silently; the rejection handler is not called.
        if (isDuplicate(command)) {
            return;
        }
        super.execute(command);
    }

    public final boolean isDuplicate(Runnable r) {
        // Tasks that are not TaskRunnable are still checked, only with an added warning.
        if (LogFileUtils.negate(r instanceof TaskRunnable)) {
            Logger.warn("SNExecutorService", "runnable is not instanceof SNRunnable!");
        }

        if (pendingTasks.get(r.hashCode()) != null) {
            if (r instanceof TaskRunnable) {
                Logger.warn(ControlFlags.newBuilder("队列中已有同类型任务:").append(((TaskRunnable) r).getName2()).toString());
            } else {
                Logger.warn(ControlFlags.newBuilder("队列中已有同类型任务:").append(r.hashCode()).toString());
            }
            return true;
        }
        return false;
    }

    public Future<?> submit(final Runnable task) {
        if (isDuplicate(task)) {
            // A dropped duplicate gives null, not a Future, so callers must check before using the
            // result.
            return null;
        }
        // The wrapper reports the task's hashCode so running duplicates are matched.
        FutureTask<Void> ftask = new FutureTask<Void>(task, null) {
            public int hashCode() {
                return task.hashCode();
            }
        };
        super.execute(ftask);
        return ftask;
    }

    public static class NamedThreadFactory implements ThreadFactory {

        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public final ThreadGroup group;
        public final String namePrefix;

        public NamedThreadFactory(String name) {
            // Threads join the group of whichever thread built the factory.
            group = Thread.currentThread().getThreadGroup();
            namePrefix = CommonUtils2.concatThree("statistics:", name, "-");
        }

        public Thread newThread(Runnable r) {
            // Names are namePrefix plus a counter starting at 1. A stack size of 0 leaves the
            // platform default.
            Thread thread = new Thread(group, r, namePrefix + threadCounter.getAndIncrement(), 0L);
            // Daemon flag and priority are reset so they do not follow the creating thread.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }

    public static class RejectedTaskHandler implements RejectedExecutionHandler {
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Only logs and notifies. The task is dropped without an exception, so a Future from
            // submit for it never completes.
            Logger.error(ControlFlags.newBuilder("线程池队列已满，当前线程数：").append(executor.getPoolSize()).append(",排队数：").append(executor.getQueue().size()).toString());
            if (r instanceof TaskRunnable) {
                ((TaskRunnable) r).onRejected(executor);
            }
        }
    }
}
