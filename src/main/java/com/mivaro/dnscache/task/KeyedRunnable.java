package com.mivaro.dnscache.task;

/**
 * A task of the DNS cache's pool. While a task with a key is queued or running, ThreadPoolManager
 * drops further tasks with the same key. A throwing task is logged, not rethrown.
 */
public abstract class KeyedRunnable implements Runnable {

    private final String key;

    protected KeyedRunnable() {
        this(null);
    }

    protected KeyedRunnable(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    protected abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch (RuntimeException e) {
            android.util.Log.w("DNSCache", "task " + key + " failed", e);
        } finally {
            ThreadPoolManager.getInstance().finished(this);
        }
    }
}
