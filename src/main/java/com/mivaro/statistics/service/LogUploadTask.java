package com.mivaro.statistics.service;

import com.mivaro.statistics.CloudytraceLogFileUploadListener;
import com.mivaro.statistics.data.UploadParams;
import com.mivaro.statistics.device.JsonSerializer;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.storage.LogFileUtils;
import com.mivaro.statistics.threadpool.PoolManager;
import com.mivaro.statistics.upload.LogFileZipTask;

import org.json.JSONStringer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the zip and upload of a log folder (CloudytraceStatisticsProcessor.uploadLogFile). The
 * folder is logType when that names one, else the File given as content; text content is first
 * written into a new folder of the cache.
 */
public class LogUploadTask implements Runnable {

    public final StatisticsService service;
    public final Object logContent;
    public final String logType;
    public final boolean urgent;
    public final boolean allowMobileNetwork;
    public final boolean deleteSourceWhenSuccess;
    public final boolean useNewZipName;
    public final CloudytraceLogFileUploadListener listener;

    public LogUploadTask(StatisticsService service, Object logContent, String logType, boolean urgent, boolean allowMobileNetwork,
                         boolean deleteSourceWhenSuccess, boolean useNewZipName, CloudytraceLogFileUploadListener listener) {
        this.service = service;
        this.logContent = logContent;
        this.logType = logType;
        this.urgent = urgent;
        this.allowMobileNetwork = allowMobileNetwork;
        this.deleteSourceWhenSuccess = deleteSourceWhenSuccess;
        this.useNewZipName = useNewZipName;
        this.listener = listener;
    }

    @Override
    public void run() {
        String dir;
        if (logType != null && new File(logType).isDirectory()) {
            dir = logType;
        } else if (logContent instanceof File) {
            File file = (File) logContent;
            dir = file.isDirectory() ? file.getAbsolutePath() : file.getParent();
        } else if (logContent != null) {
            File folder = new File(LogFileUtils.getCacheDirectory(StatisticsService.appContext, "cloudyTrace_logs"),
                    String.valueOf(System.currentTimeMillis()));
            folder.mkdirs();
            LogFileUtils.writeTextToFile(String.valueOf(logContent), new File(folder, "log.txt"), false);
            dir = folder.getAbsolutePath();
        } else {
            LogFileUtils.notifyUploadResult(CloudytraceLogFileUploadListener.UploadLogFileResult.FILE_NO_EXIST, listener, false);
            Logger.warn("addUploadLogFile", "nothing to upload for " + logType);
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("logType", logType == null ? "" : logType);
        info.put("sysData", service.getSysInfo().toMap());
        JSONStringer stringer = new JSONStringer();
        JsonSerializer.writeValue(stringer, info);

        UploadParams params = new UploadParams();
        params.logDirPath = dir;
        params.packageInfo = stringer.toString();
        params.urgent = urgent;
        params.allowMobileNetwork = allowMobileNetwork;
        params.deleteSourceWhenSuccess = deleteSourceWhenSuccess;
        params.useNewZipName = useNewZipName;
        PoolManager.getSinglePool().execute(new LogFileZipTask(params, listener));
    }
}
