package com.mivaro.sastatistics.tools.entity;

/**
 * Row model for one stored log. logUploadStatus starts at 0 whichever constructor is used, until
 * setLogUploadStatus changes it.
 */
public class BizDbDataEntity {
    private int logType;
    private String logBizContent;
    private String logSysContent;
    private long logId;
    private int logUploadStatus = 0;

    public BizDbDataEntity() {
    }

    public BizDbDataEntity(int logType, String logBizContent, String logSysContent) {
        this.logType = logType;
        this.logBizContent = logBizContent;
        this.logSysContent = logSysContent;
    }

    /**
     * Only logId is set here; logType stays 0 and both contents stay null.
     */
    public BizDbDataEntity(long logId) {
        this.logId = logId;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public void setLogSysContent(String logSysContent) {
        this.logSysContent = logSysContent;
    }

    public void setLogBizContent(String logBizContent) {
        this.logBizContent = logBizContent;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public void setLogUploadStatus(int logUploadStatus) {
        this.logUploadStatus = logUploadStatus;
    }

    public String getLogBizContent() {
        return logBizContent;
    }

    public long getLogId() {
        return logId;
    }

    public String getLogSysContent() {
        return logSysContent;
    }

    public int getLogType() {
        return logType;
    }

    public int getLogUploadStatus() {
        return logUploadStatus;
    }

    /**
     * Holds logType and logBizContent only, so logSysContent and logId are left out. For example,
     * type 3 and content "abc" give "logType=3,logBizContent=abc". A null content is written as
     * "null".
     */
    public String insertLog() {
        return new StringBuilder()
                .append("logType=").append(logType).append(",")
                .append("logBizContent=").append(logBizContent)
                .toString();
    }


}
