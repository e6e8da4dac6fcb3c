package com.mivaro.statistics.netcheck;

import android.text.TextUtils;

import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.data.ExceptionEntry;
import com.mivaro.statistics.data.NetcheckEntry;
import com.mivaro.statistics.data.WebViewErrorData;
import com.mivaro.statistics.device.DeviceUtils2;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.threadpool.TaskRunnable;
import com.mivaro.statistics.storage.LogFileUtils;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Queues network diagnostics (DNS, then ping) for failed requests. At most 100 tasks wait, and a
 * single worker thread runs them one at a time until the queue is empty.
 */
public class NetCheckManager {
    public String logTag;

    private static final int MAX_TASK_LIMIT = 100;
    public final LinkedBlockingQueue<NetCheckTask> taskQueue;
    public final HashMap<String, String> lastCheckTimes;
    public NetCheckThread netCheckThread;

    public static NetCheckManager instance;

    public NetCheckManager() {
        logTag = NetCheckManager.class.getSimpleName();
        taskQueue = new LinkedBlockingQueue<>(MAX_TASK_LIMIT);
        lastCheckTimes = new HashMap<>();
    }

    //有网络异常记录才添加任务
    public synchronized boolean addTask(ExceptionEntry entryNetError) {
        // Once 100 tasks are pending, new work is dropped and false is returned instead of
        // blocking the caller.
        if (entryNetError == null || taskQueue.size() >= MAX_TASK_LIMIT) {
            return false;
        }
        try {
            URL url = new URL(entryNetError.getRequestHostUrl());
            String host = url.getHost();
            if (TextUtils.isEmpty(host)) {
                Logger.warn(logTag, "host is empty");
                return false;
            }
            // The id combines host, exception code and network type, so the same host failing with
            // another code or on another network is a separate task.
            String taskId = LogFileUtils.md5(host + entryNetError.getExceptionCode() + DeviceUtils2.getNetworkType(StatisticsService.appContext));
            // 同一任务距上次加入队列超过30分钟才再检测
            String lastCheckTimes = this.lastCheckTimes.get(taskId);
            // The same id is accepted again only after 1,800,000 ms (30 min), unless the entry
            // ignores the interval. Example: last 1,000,000, now 2,000,000, difference 1,000,000 <
            // 1,800,000, so it is rejected.
            if (!TextUtils.isEmpty(lastCheckTimes)
                    && !entryNetError.ignoreInterval()
                    && StatUtils.currentServerTime() - LogFileUtils.parseLongSafe(lastCheckTimes) < 1800000) {
                Logger.warn(logTag, "task taskQueue repeat: " + host);
                return false;
            }

            // add to check queue
            NetCheckTask task = new NetCheckTask(taskId, entryNetError, host);
            taskQueue.offer(task);
            // Time is stored when the task is queued, not when the check finishes. One map entry
            // is kept per distinct id.
            this.lastCheckTimes.put(taskId, String.valueOf(StatUtils.currentServerTime()));
            // start check thread
            if (netCheckThread == null || !netCheckThread.isAlive()) {
                netCheckThread = new NetCheckThread();
                netCheckThread.start();
                Logger.verbose(logTag, "create thread!");
            }
            Logger.verbose(logTag, "Task Check...");
            return true;
        } catch (Throwable e) {
            Logger.exception(logTag, e);
        }

        return false;
    }


    public final class NetCheckTask extends TaskRunnable {
        public String taskId;
        public String host;
        public ExceptionEntry entry;

        public NetCheckTask(String taskId, ExceptionEntry entry, String host) {
            this.taskId = taskId;
            this.host = host;
            this.entry = entry;
        }

        /**
         * Diagnostic failures are swallowed so the entry is still reported below. Values set
         * before a failure are kept.
         */
        @Override
        public void doWork() {
            try {
                long beginTime = StatUtils.currentServerTime();
                ArrayList<InetAddress> addrs = new ArrayList<>();
                if (DnsDiagnoser.instance == null) {
                    DnsDiagnoser.instance = new DnsDiagnoser();
                }
                String dnsValue = DnsDiagnoser.instance.diagnoseHost(host, addrs);
                entry.setDnsValue(dnsValue);

                if (PingDiagnoser.instance == null) {
                    PingDiagnoser.instance = new PingDiagnoser();
                }
                String pingVale = PingDiagnoser.instance.pingHost(host);
                entry.setPingValue(pingVale.trim());

                String tracertVale = "";
                entry.setTraceRouteValue(tracertVale);
                Logger.verbose(logTag, "net check task time: "
                        + (StatUtils.currentServerTime() - beginTime)
                        + "ms, id: " + taskId);
                Logger.verbose(logTag, "\nDnsValue ===>>" + entry.getDnsValue());
                Logger.verbose(logTag, "\nPingValue===>>" + entry.getPingValue());

            } catch (final Throwable e) {
            }
            // The result is routed by the entry's concrete type. Other types are only annotated,
            // not reported.
            if (entry instanceof HttpInformationEntry) {
                HttpInformationEntry entry1 = (HttpInformationEntry) entry;
                HttpStatCollector.recordEntry(entry1);
            } else if (entry instanceof WebViewErrorData) {
                WebViewErrorData webViewErrorData = (WebViewErrorData) entry;
                HttpStatCollector.addWebViewData(webViewErrorData);
            } else if (entry instanceof NetcheckEntry) {
                NetcheckEntry netcheckEntry = (NetcheckEntry) entry;
                String event = netcheckEntry.category;
                Map<String, String> data = new HashMap<>();
                data.put("url", netcheckEntry.getRequestHostUrl());
                data.put("ping", netcheckEntry.getPingValue());
                data.put("dns", netcheckEntry.getDnsValue());
                data.put("tracert", netcheckEntry.traceRoute);
                data.put("code", netcheckEntry.getExceptionCode());
                CloudytraceStatisticsProcessor.setCustomData("info", event, data);
            }

        }

    }

    public class NetCheckThread extends Thread {
        public NetCheckThread() {
            super("statistics:NetCheck");
        }

        @Override
        public void run() {
            try {
                NetCheckTask task;
                // poll, not take, so the thread ends once the queue is empty instead of waiting.
                // The next addTask starts a new one.
                while ((task = taskQueue.poll()) != null) {
                    Logger.verbose(logTag, "task Thread run size: " + taskQueue.size());
                    task.run();
                }
            } catch (Exception e) {
                Logger.exception(logTag, e);
            }
            // Cleared so addTask sees no live worker.
            netCheckThread = null;
            Logger.verbose(logTag, "task Thread complete...");
        }
    }
}
