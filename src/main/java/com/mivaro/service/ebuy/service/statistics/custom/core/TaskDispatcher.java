package com.mivaro.service.ebuy.service.statistics.custom.core;

import java.util.concurrent.BlockingQueue;

/**
 * Runs the tasks put on a queue, one at a time, on a worker thread of its own. After quit the
 * worker ends, and start begins a new one on the same queue.
 */
public class TaskDispatcher {

    private final BlockingQueue<Runnable> mQueue;

    private Worker mWorker;

    public TaskDispatcher(BlockingQueue<Runnable> queue) {
        mQueue = queue;
    }

    public synchronized boolean isAlive() {
        return mWorker != null && !mWorker.quit && mWorker.isAlive();
    }

    public synchronized void start() {
        if (isAlive()) {
            return;
        }
        mWorker = new Worker();
        mWorker.start();
    }

    public synchronized void quit() {
        if (mWorker != null) {
            mWorker.quit = true;
            mWorker.interrupt();
            mWorker = null;
        }
    }

    private class Worker extends Thread {
        volatile boolean quit;

        Worker() {
            super("CustomLogDispatcher");
        }

        @Override
        public void run() {
            while (!quit) {
                Runnable task;
                try {
                    task = mQueue.take();
                } catch (InterruptedException e) {
                    continue;
                }
                try {
                    task.run();
                } catch (RuntimeException e) {
                    // one failing task does not stop the ones after it
                }
            }
        }
    }
}
