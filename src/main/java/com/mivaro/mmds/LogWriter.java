package com.mivaro.mmds;

import com.mivaro.statistics.device.BoundedQueue;

public class LogWriter {
    private static boolean firstEntry = true;
    private static boolean noPending = true;
    private static LogWriter instance;
    private LogDestination destination = LogDestination.LOG;
    private BoundedQueue<LogEntry> entries;
    private LogEntry pendingEntry;

    private LogWriter() {
        entries = new BoundedQueue<LogEntry>(250);
    }

    public static synchronized LogWriter getInstance() {
        if (instance == null) {
            instance = new LogWriter();
        }
        return instance;
    }

    private void enqueue(LogEntry entry) {
        entries.add(entry);
    }

    public void log(LogEntry entry) {
        if (null != entry) {
            route(entry);
        }
    }

    String encodeEntries() {
        // An unfinished interactive start entry is flushed with kind 2
        if (!noPending && null != pendingEntry && pendingEntry.getKind() == 1 && pendingEntry.getAction() == 0) {
            pendingEntry.setKind(2);
            enqueue(pendingEntry);
            noPending = true;
            pendingEntry = null;
        }
        String maxRecords = MmdsConfig.getMaxRecords();
        int size = 100;
        try {
            size = Integer.parseInt(maxRecords);
        } catch (Exception ignore) {
        }
        if (size > 0 && entries.size() > size) {
            int toRemove = entries.size() - size;
            for (int i = 0; i < toRemove; i++) {
                entries.poll();
            }
        }
        StringBuilder sb = new StringBuilder();
        long lastTimestamp = 0L;
        for (LogEntry entry : entries.items) {
            long currentTimestamp = 0L;
            if (firstEntry) {
                firstEntry = false;
                MmdsConfig.setLastUpdate(entry.getTimestamp());
                lastTimestamp = entry.getTimestamp();
            } else {
                currentTimestamp = entry.getTimestamp() - lastTimestamp < 14400000L ? entry.getTimestamp() - lastTimestamp : 14400000L;
                lastTimestamp = entry.getTimestamp();
            }
            String seed = CodeUtils.decodeByIndexes(MmdsConfig.getSessionId());
            String s0 = CodeUtils.encodeToLength(seed, (int) (currentTimestamp), 4);
            String s1 = CodeUtils.encodeToLength(seed, Integer.parseInt(String.valueOf(entry.getKind()) + String.valueOf(entry.getAction())), 1);
            String s2 = CodeUtils.encodeToLength(seed, (int) (entry.getPageId()), 6);
            String s3 = CodeUtils.encodeToLength(seed, (int) entry.getNetworkType(), 2);
            String s4 = CodeUtils.encodeToLength(seed, (int) entry.getSessionIndex(), 2);
            String s5 = CodeUtils.encodeToLength(seed, (int) entry.getEventId(), 2);
            String s6 = CodeUtils.encodeToLength(seed, (int) entry.getStatus(), 2);
            String s7 = CodeUtils.encodeToLength(seed, (int) entry.getResult(), 2);
            String p = CodeUtils.reorderParts(MmdsConfig.getReportUrl(), new String[]{s0, s1, s2, s3, s4, s5, s6, s7});
            sb.append(p);
        }
        firstEntry = true;
        return sb.toString();
    }

    public void route(LogEntry entry) {
        if (entry != null) {
            if (entry.getKind() == 1 && entry.getAction() == 0 && noPending) {
                pendingEntry = entry;
                noPending = false;
                return;
            }
            if (entry.getKind() == 1 && entry.getAction() == 1) {
                if (null == pendingEntry) {
                    return;
                }
                enqueue(pendingEntry);
                noPending = true;
                pendingEntry = null;
                enqueue(entry);
            }
            if (entry.getKind() != 1) {
                enqueue(entry);
            }
        }
    }

    public enum LogDestination {
        LOG,
        SDCARD,
        NETWORK,
        DATABASE,
        LIMITQUEUE
    }
}
