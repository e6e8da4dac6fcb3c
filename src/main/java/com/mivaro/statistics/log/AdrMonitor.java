package com.mivaro.statistics.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.WorkerThread;
import android.util.Printer;

import com.mivaro.statistics.f.SamplingConfig;
import com.mivaro.statistics.data.FrameDropTask;
import com.mivaro.statistics.data.KeyValueStore;
import com.mivaro.statistics.data.PendingEvent;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.storage.LogFileUtils;
import com.mivaro.statistics.threadpool.TaskRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * 主线程卡顿与疑似ANR监测器。
 */
public final class AdrMonitor {

    public static AdrMonitor instance;

    /**
     * ANR/卡顿检测Handler
     */
    public Handler handler;

    /**
     * 卡顿检测Runnable
     */
    public TaskRunnable checkTask = new TaskRunnable() {
        @Override
        public void doWork() {
            recordAdrUnit();
            // This runs on the monitor's own HandlerThread. A scan starts once the current message
            // has lasted over 5000 ms. anrScanning keeps it to one scanner at a time, and clearing
            // anrCheckAllowed makes the next startMonitoring schedule the reset that ends the
            // scan.
            if (anrEnabled && System.currentTimeMillis() - startTime > 5000L && !AnrState.anrScanning) {
                AnrState.anrScanning = true;
                AnrState.anrCheckAllowed = false;
                String cacheSnapshot = StatUtils.getAllThreadStacks(getInstance().adrUnits.entries);
                AnrCatcherTask catcherTask = new AnrCatcherTask(cacheSnapshot);
                try {
                    if (LogFileUtils.negate(catcherTask instanceof TaskRunnable)) {
                        Logger.warn("executeRunnableInNewThread", "runnable is not instanceof SNRunnable!");
                    }
                    // The scanner gets a separate thread because it sleeps in 500 ms steps until
                    // anrScanning is cleared, which would stall sampling on this handler.
                    new Thread(catcherTask, "statistics:NewThread").start();
                } catch (Throwable e) {
                    Logger.error(e);
                }
            }
            // Sampling repeats every 52 ms until stopMonitoring clears the flag.
            if (monitoring) {
                handler.postDelayed(checkTask, 52L);
            }
        }
    };

    /**
     * 数据采集相关配置
     */
    public SamplingConfig config;

    /**
     * 监视Loop打印任务
     */
    public static LooperPrinter looperPrinter;

    /**
     * 挂起的事件列表
     */
    public static final List<PendingEvent> pendingEvents = new ArrayList<>();

    /**
     * 允许卡顿检测
     */
    public static boolean frameDropEnabled = false;

    /**
     * 允许ANR疑似检测
     */
    public static boolean anrEnabled = false;

    /**
     * 是否正在监测中
     */
    public static boolean monitoring = false;

    /**
     * 采集到的主线程堆栈快照，以堆栈摘要为Key
     */
    public final KeyValueStore<String, String> adrUnits = new KeyValueStore<>();

    /**
     * 开始监测的时间（毫秒）
     */
    public long startTime = 0L;

    /**
     * 主线程消息执行耗时（毫秒）
     */
    public long elapsedMillis = 0L;

    public AdrMonitor() {
        HandlerThread thread = new HandlerThread("statistics:AdrMonitor");
        thread.start();
        handler = new Handler(thread.getLooper());
        looperPrinter = new LooperPrinter();
        config = StatisticsService.getInstance().getConfig();
    }

    public static AdrMonitor getInstance() {
        if (instance == null) {
            synchronized (AdrMonitor.class) {
                if (instance == null) {
                    instance = new AdrMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 采样一次主线程堆栈
     */
    @WorkerThread
    public final void recordAdrUnit() {
        try {
            String[] unit = StatUtils.getMainThreadStack();
            if (unit == null) return;
            // Entries are keyed by the MD5 of unit[0], so repeated identical samples keep one
            // entry.
            adrUnits.put(LogFileUtils.md5(unit[0]), unit[1]);
        } catch (Throwable e) {
            Logger.exception("CatchAdrUnits", e);
        }
    }

    /**
     * 是否是有效卡顿，标准是开启检测并且耗时大于配置的卡顿长度
     */
    public final boolean isFrameDropDetected() {
        return frameDropEnabled && getElapsedMillis() > config.adrTimeLatency;
    }

    /**
     * 开启ANR检测且耗时超过5000毫秒时视为疑似ANR
     */
    public final boolean isAnrSuspected() {
        return anrEnabled && getElapsedMillis() > 5000L;
    }

    public final void startMonitoring() {
        if (!monitoring) {
            monitoring = true;
            startTime = System.currentTimeMillis();
            elapsedMillis = 0;
            adrUnits.clear();
            // The flag reset is scheduled at most once per scan, 2000 ms after the first message
            // that starts after a scan began.
            if (!AnrState.anrCheckAllowed) {
                AnrState.anrCheckAllowed = true;
                StatisticsService.getInstance().getHandler().postDelayed(new AnrFlagResetTask(), 2000);
            }
            // The first sample waits adrTimeLatency, so messages shorter than that are never
            // sampled.
            handler.postDelayed(checkTask, config.adrTimeLatency);
        }
    }

    public final void stopMonitoring() {
        if (monitoring) {
            monitoring = false;
            handler.removeCallbacks(checkTask);
        }
    }

    /**
     * 首次调用时根据开始时间计算耗时，之后返回已计算的值
     */
    public final long getElapsedMillis() {
        // Zero means not yet computed. startMonitoring resets it, so each message window is
        // measured once, at the first call after the window ends.
        if (elapsedMillis == 0L && startTime != 0L) {
            elapsedMillis = System.currentTimeMillis() - startTime;
        }
        return elapsedMillis;
    }

    /**
     * 监测Loop卡顿的Printer：在两次Message打印之间交替开始和结束计时。
     */
    public class LooperPrinter implements Printer {
        /**
         * This relies on being called once before and once after each message, so calls alternate
         * between start and stop. The text itself is ignored.
         */
        @Override
        public void println(String x) {
            if (monitoring) {
                stopMonitoring();
                if (isFrameDropDetected()) {
                    // The frame count assumes 16.6 ms per frame, so 500 ms gives 30 dropped
                    // frames.
                    FrameDropTask unit = new FrameDropTask(getElapsedMillis(), (int) (getElapsedMillis() / 16.6f), adrUnits.entries);
                    // The task is held back while a scan may be running. AnrCatcherTask runs it if
                    // no ANR is found and discards it if one is.
                    if (isAnrSuspected()) {
                        // 挂起的卡顿会在ANR扫描之后被执行
                        AnrState.pendingTask = unit;
                    } else {
                        StatisticsService.getInstance().getHandler().post(unit);
                    }
                }
            } else {
                startMonitoring();
            }
        }
    }
}
