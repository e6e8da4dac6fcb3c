package com.mivaro.mobile.epa.network.monitor;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

/**
 * While watching, samples the bytes the device has received once a second and hands each sample
 * to NetworkMonitor. Devices without traffic counts give no samples.
 */
public class NetworkWatcher {

    private static final long SAMPLE_INTERVAL_MS = 1000;

    private static final NetworkWatcher INSTANCE = new NetworkWatcher();

    private Handler handler;

    private HandlerThread thread;

    private long lastBytes = -1;

    private long lastTime;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            sample();
            synchronized (NetworkWatcher.this) {
                if (handler != null) {
                    handler.postDelayed(this, SAMPLE_INTERVAL_MS);
                }
            }
        }
    };

    public static NetworkWatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Starts sampling; a second call while watching does nothing.
     */
    public synchronized void startWatching() {
        if (handler != null) {
            return;
        }
        thread = new HandlerThread("NetworkWatcher");
        thread.start();
        handler = new Handler(thread.getLooper());
        lastBytes = -1;
        handler.post(sampler);
    }

    public synchronized void stopWatching() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(sampler);
        handler = null;
        thread.quit();
        thread = null;
    }

    public synchronized boolean isWatching() {
        return handler != null;
    }

    private void sample() {
        long bytes = TrafficStats.getTotalRxBytes();
        if (bytes == TrafficStats.UNSUPPORTED) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastBytes >= 0) {
            long interval = now - lastTime;
            if (interval > 0) {
                // bytes per millisecond times 8 gives kbit/s
                NetworkMonitor.getInstance().recordSample(bytes - lastBytes, interval);
            }
        }
        lastBytes = bytes;
        lastTime = now;
    }
}
