package com.mivaro.mobile.yunxin.ui.service.runnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务管理: runs the chat's database and notice work off the calling thread, on a small pool
 * of daemon threads.
 */
public class TaskManager {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "yx-task-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private TaskManager() {
    }

    public static void execute(Runnable runnable) {
        if (runnable != null) {
            EXECUTOR.execute(runnable);
        }
    }
}
