package com.mivaro.statistics.log;

import com.mivaro.statistics.service.StatisticsService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps records that were not sent in the store until a later send (upload.CursorUtil). A record is
 * "sysData!@!queueName:content!@!time", three parts as LogFileUtils.uploadLogFiles reads them.
 */
public class DataWriter {

    /**
     * Set when a record was kept, so the next foreground sends at once; cleared after a send.
     */
    public static volatile boolean forceWrite = false;

    /**
     * Keeps a queue's data (as StatisticsService.buildQueueData gives it): its sys_data apart, the
     * content {"key": the encrypted key ("" when plain), "data": the other entries}.
     */
    public static void write(String queueName, String encryptKey, Map<String, Object> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        Map<String, Object> rest = new HashMap<>(data);
        Object sysData = rest.remove("sys_data");
        JSONObject content = new JSONObject();
        try {
            content.put("key", encryptKey == null ? "" : encryptKey).put("data", new JSONObject(rest));
        } catch (Exception e) {
            Logger.exception("DataWriter.write", e);
            return;
        }
        write(sysData == null ? "" : String.valueOf(sysData), queueName, content.toString(), "");
    }

    /**
     * time "" stands for now.
     */
    public static void write(String sysData, String queueName, String content, String time) {
        try {
            String value = sysData + "!@!" + queueName + ":" + content + "!@!"
                    + (time == null || time.isEmpty() ? StatUtils.currentTimestampString() : time);
            StatisticsService.getInstance().getStorage().insert(queueName, value);
            forceWrite = true;
        } catch (Exception e) {
            Logger.exception("DataWriter.write", e);
        }
    }
}
