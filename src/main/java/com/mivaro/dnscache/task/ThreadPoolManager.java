package com.mivaro.dnscache.task;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The DNS cache's background threads: at most four tasks run at once.
 */
public final class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "dnscache-" + (++count));
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Set<String> activeKeys = new HashSet<String>();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * Queues the task, unless it is keyed and a task with its key is still queued or running.
     */
    public void execute(Runnable task) {
        if (task instanceof KeyedRunnable) {
            String key = ((KeyedRunnable) task).getKey();
            if (key != null) {
                synchronized (activeKeys) {
                    if (!activeKeys.add(key)) {
                        return;
                    }
                }
            }
        }
        executor.execute(task);
    }

    void finished(KeyedRunnable task) {
        if (task.getKey() != null) {
            synchronized (activeKeys) {
                activeKeys.remove(task.getKey());
            }
        }
    }
}
