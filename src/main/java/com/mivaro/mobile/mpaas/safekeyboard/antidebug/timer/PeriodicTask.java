/*
 * Runs a Runnable on its own HandlerThread once at start and then again a fixed delay after each
 * run finishes. start creates the thread and Handler, so it must come before resume, which posts
 * through the handler. Each delayed run executes the task and then posts the next one unless
 * paused is set. pause and stop clear the handler's queue to break that chain, and resume clears
 * the flag, runs the task at once and restarts the chain.
 */
package com.mivaro.mobile.mpaas.safekeyboard.antidebug.timer;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 定时任务
 * 可暂停/恢复/停止
 */

public class PeriodicTask {
    private long periodMillis;
    private Runnable task;
    private Handler handler;
    private HandlerThread thread;
    private boolean paused;

    /**
     * @param task 需要执行的任务
     * @param periodMillis 定时任务周期（ms）
     */
    public PeriodicTask(Runnable task, long periodMillis) {
        this.periodMillis = periodMillis;
        this.task = task;
    }

    /**
     * 安排下次任务
     */
    private void scheduleNext() {
        // 未暂停，再安排下次
        if (!paused) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    task.run();
                    scheduleNext();
                }
            }, periodMillis);
        }
    }

    /**
     * 开启定时任务线程
     */
    public void start() {
        // The thread is named after this object's hash code.
        thread = new HandlerThread(String.valueOf(hashCode()));
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(task);
        scheduleNext();
    }

    /**
     * 暂停执行任务
     */
    public void pause() {
        paused = true;
        // 取消所有任务
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);// 清空队列
        }
    }

    /**
     * 结束线程
     */
    public void stop() {
        // 结束线程
        if (thread != null) {
            thread.quit();
        }
        // 取消所有任务
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);// 清空队列
        }
    }

    /**
     * 恢复执行（先执行一次）
     */
    public void resume() {
        paused = false;
        handler.post(task);
        scheduleNext();
    }
}
