package com.mivaro.statistics.model;

import org.json.JSONObject;

/**
 * A queued log zip upload, read back from the record data.UploadParams.getData wrote.
 */
public class LogFileUploadInfo {

    public String zipPath;
    public String sourcePath;
    public boolean allowMobileNetwork;
    public boolean deleteSourceWhenSuccess;
    public boolean silent;

    /**
     * Null when the text is not such a record or names no zip.
     */
    public static LogFileUploadInfo parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            LogFileUploadInfo info = new LogFileUploadInfo();
            info.zipPath = json.optString("zipPath", "");
            info.sourcePath = json.optString("sourcePath", "");
            info.allowMobileNetwork = json.optBoolean("allowMobileNetwork");
            info.deleteSourceWhenSuccess = json.optBoolean("deleteSourceWhenSuccess");
            info.silent = json.optBoolean("silent");
            return info.zipPath.isEmpty() ? null : info;
        } catch (Exception e) {
            return null;
        }
    }
}
