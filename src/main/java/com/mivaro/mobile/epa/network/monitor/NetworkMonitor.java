package com.mivaro.mobile.epa.network.monitor;

import com.mivaro.mobile.epa.network.callback.TransferListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Smooths bandwidth samples and tells listeners about a new level only after it has held for five
 * filtered samples and has left the current band by a margin.
 */
public class NetworkMonitor {
    private ArrayList<TransferListener> listeners;
    /**
     * 当前网络信息等级
     */
    private AtomicReference<NetworkInfo2> currentLevel;
    /**
     * 是否过程中
     */
    private volatile boolean switching = false;
    /**
     * 正在切换的速度等级
     */
    private AtomicReference<NetworkInfo2> pendingLevel;
    /**
     * 过程计数
     */
    private int stableCount;
    /**
     * 当次速度
     */
    private EwmaFilter filter = new EwmaFilter(0.05);

    NetworkMonitor() {
        listeners = new ArrayList<>();
        currentLevel = new AtomicReference<>(NetworkInfo2.UNKNOWN);
    }

    /**
     * 估计用的网络等级
     */
    public synchronized NetworkInfo2 estimateLevel() {
        if (filter == null) {
            return NetworkInfo2.UNKNOWN;
        }

        double bw = filter.getValue();
        // Negative means the filter has had no sample yet.
        if (bw < 0) {
            return NetworkInfo2.UNKNOWN;
        }
        // 网络等级
        NetworkInfo2 level;
        if (bw < 150) {
            level = NetworkInfo2.POOR;
        } else if (bw < 550) {
            level = NetworkInfo2.MODERATE;
        } else if (bw < 2000) {
            level = NetworkInfo2.GOOD;
        } else {
            level = NetworkInfo2.EXCELLENT;
        }

        return level;
    }

    public void recordSample(long byteCount, long interval) {
        synchronized (this) {
            double bandwidth = byteCount * 1.0 / interval * 8;
            // Zero intervals and values under 10 skip the filter but still reach listeners
            // unfiltered, so the filter only sees values of at least 10.
            if (interval == 0 || bandwidth < 10) {
                //没有更新滤波器
                notifySample(bandwidth);
                return;
            }
            filter.update(bandwidth);
            notifySample(filter.getValue());
            // While switching, each filtered sample counts toward stability. Switching starts in
            // the else branch when the estimate differs from the current level.
            if (switching) {
                //检测稳定
                stableCount++;

                //估计等级与待切换等级不一致时，结束本轮切换检测
                NetworkInfo2 newLevel = estimateLevel();
                // The estimate has moved away from the pending level, so this switch is dropped.
                if (newLevel != pendingLevel.get()) {
                    switching = false;
                    stableCount = 1;
                }

                // Switch only if the value is above 1.25 times the band top or below 0.8 times its
                // bottom; otherwise this is checked again on the next sample. For MODERATE that
                // means above 687.5 or below 120. POOR never drops and EXCELLENT never rises.
                if (stableCount >= 5) {
                    boolean shouldResetCurrent = false;
                    if (filter != null) {
                        NetworkInfo2 current = currentLevel.get();
                        double low = 0;
                        double high = Double.MAX_VALUE;
                        switch (current) {
                            case UNKNOWN:
                                //当前等级未知时直接切换
                                shouldResetCurrent = true;
                                break;
                            case POOR:
                                low = 0;
                                high = 150;
                                break;

                            case MODERATE:
                                low = 150;
                                high = 550;
                                break;

                            case GOOD:
                                low = 550;
                                high = 2000;
                                break;

                            case EXCELLENT:
                                low = 2000;
                                high = Float.MAX_VALUE;
                                break;
                        }

                        double bw = filter.getValue();

                        if (bw > high) {
                            if (bw > 1.25 * high) {
                                shouldResetCurrent = true;
                            }
                        } else {
                            if (bw < 0.8 * low) {
                                shouldResetCurrent = true;
                            }
                        }
                    }
                    if (shouldResetCurrent) {
                        switching = false;
                        stableCount = 1;
                        // Listeners run while this monitor's lock is held.
                        currentLevel.set(pendingLevel.get());
                        int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            listeners.get(i).onInfoUpdated(currentLevel.get());
                        }
                    }
                }
            } else {
                //记录等级变化
                if (currentLevel.get() != estimateLevel()) {
                    //网络等级发生变化
                    switching = true;
                    //记录待切换的等级
                    pendingLevel = new AtomicReference<>(estimateLevel());
                }
            }
        }
    }

    private void notifySample(double sample) {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onSpeedChanged(sample);
        }
    }

    /**
     * 单例模式
     */
    public static NetworkMonitor getInstance() {
        // The holder class creates the instance on the first call, and class initialisation makes
        // that thread-safe.
        return NetworkMonitor.InstanceHolder.instance;
    }

    static class InstanceHolder {
        public static final NetworkMonitor instance = new NetworkMonitor();
    }

    /**
     * 增加网速变化监听
     */
    public NetworkInfo2 addListener(TransferListener listener) {
        synchronized (this) {
            if (listener != null)
                listeners.add(listener);
        }
        // A new listener gets the current level to start from, which is UNKNOWN before any switch.
        return currentLevel.get();
    }

    /**
     * 移除网速变化监听
     */
    public void removeListener(TransferListener _listener) {
        synchronized (this) {
            if (_listener != null)
                listeners.remove(_listener);
        }
    }
}
