package com.mivaro.mobile.yunxin.groupchat;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadHelper {
    /**
     * Core size 1, no real upper limit, and a SynchronousQueue. Any task not taken by an idle
     * thread starts a new one, and extra threads end after 60 s idle.
     */
    private static Executor mExecutor = new ThreadPoolExecutor(1, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<>());
    /**
     * Tasks run one at a time, in submission order.
     */
    private static Executor mSingleExecutor = Executors.newSingleThreadExecutor();
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(final Runnable runnable) {
        mExecutor.execute(runnable);
    }

    public static void executeInSingleTask(Runnable runnable) {
        mSingleExecutor.execute(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }
    /**
     * Runs task on the pool, then posts syncTask to the main thread. If task.start() throws,
     * syncTask is never posted.
     */
    public static void syncTask(final ThreadTask task, final Runnable syncTask) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                task.start();
                handler.post(syncTask);
            }
        });
    }

    public interface ThreadTask {
         void start();
    }
}
