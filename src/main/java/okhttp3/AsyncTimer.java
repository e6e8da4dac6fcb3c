package okhttp3;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Timer of the multi-request delegate: once scheduled, onTimeout runs on one shared watchdog
 * thread after timeoutNanos, unless unschedule comes first. Its owner keeps timeoutNanos and
 * entered itself.
 */
class AsyncTimer {
    private static final ScheduledExecutorService WATCHDOG = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "MAA AsyncTimer");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    long timeoutNanos;
    boolean entered;
    private ScheduledFuture<?> pending;
    private boolean timedOut;

    protected void onTimeout() {
    }

    static synchronized void schedule(final AsyncTimer timer, long timeoutNanos) {
        timer.timedOut = false;
        timer.pending = WATCHDOG.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (AsyncTimer.class) {
                    timer.pending = null;
                    timer.timedOut = true;
                }
                timer.onTimeout();
            }
        }, timeoutNanos, TimeUnit.NANOSECONDS);
    }

    /**
     * Returns true when the timer had already fired, false when it was stopped in time.
     */
    static synchronized boolean unschedule(AsyncTimer timer) {
        if (timer.pending != null) {
            timer.pending.cancel(false);
            timer.pending = null;
            return false;
        }
        return timer.timedOut;
    }
}
