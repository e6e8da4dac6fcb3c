package com.mivaro.mmds;

public class LogEntry {
    private long timestamp;
    private int kind;
    private int action;
    private int sessionIndex;
    private int eventId;
    private int pageId;
    private int networkType;
    private int status;
    private int result;

    public LogEntry() {
    }

    public LogEntry(long timestamp, int kind, int action, int pageId, int sessionIndex, int eventId, int networkType) {
        this.timestamp = timestamp;
        this.kind = kind;
        this.action = action;
        this.pageId = pageId;
        this.sessionIndex = sessionIndex;
        this.eventId = eventId;
        this.networkType = networkType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getPageId() {
        return pageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getNetworkType() {
        return networkType;
    }

    public int getKind() {
        return kind;
    }

    public int getAction() {
        return action;
    }

    public int getSessionIndex() {
        return sessionIndex;
    }

    public int getEventId() {
        return eventId;
    }

    @Override
    public String toString() {
        try {
            String message = "{" + timestamp + "," + kind + "," + action + "," + pageId + "," + networkType + "," + sessionIndex + "," + eventId + "}";
            String seed = CodeUtils.decodeByIndexes(MmdsConfig.getSessionId());
            String s0 = CodeUtils.encodeToLength(seed, (int) (timestamp), 4);
            String s1 = CodeUtils.encodeToLength(seed, Integer.parseInt(String.valueOf(kind) + String.valueOf(action)), 1);
            String s2 = CodeUtils.encodeToLength(seed, (int) (pageId), 6);
            String s3 = CodeUtils.encodeToLength(seed, (int) networkType, 2);
            String s4 = CodeUtils.encodeToLength(seed, (int) sessionIndex, 2);
            String s5 = CodeUtils.encodeToLength(seed, (int) eventId, 2);
            String s6 = CodeUtils.encodeToLength(seed, (int) getStatus(), 2);
            String s7 = CodeUtils.encodeToLength(seed, (int) getResult(), 2);
            String p = CodeUtils.reorderParts(MmdsConfig.getReportUrl(), new String[]{s0, s1, s2, s3, s4, s5, s6, s7});
            return p;
        } catch (Exception e) {
            return "";
        }
    }

}
