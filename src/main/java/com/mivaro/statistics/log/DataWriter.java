package com.mivaro.statistics.log;

import com.mivaro.statistics.service.StatisticsService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps records that were not sent in the store until a later send (upload.CursorUtil). A record is
 * "sysData!@!queueName:content!@!key", where key is the encrypted key of the content ("" when
 * plain).
 */
public class DataWriter {

    /**
     * Set when a record was kept, so the next foreground sends at once; cleared after a send.
     */
    public static volatile boolean forceWrite = false;

    /**
     * Keeps a queue's data (as StatisticsService.buildQueueData gives it): its sys_data apart, the
     * rest as a JSON object.
     */
    public static void write(String queueName, String encryptKey, Map<String, Object> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        Map<String, Object> content = new HashMap<>(data);
        Object sysData = content.remove("sys_data");
        write(sysData == null ? "" : String.valueOf(sysData), queueName, new JSONObject(content).toString(), encryptKey);
    }

    public static void write(String sysData, String queueName, String content, String encryptKey) {
        try {
            String value = sysData + "!@!" + queueName + ":" + content + "!@!" + (encryptKey == null ? "" : encryptKey);
            StatisticsService.getInstance().getStorage().insert(queueName, value);
            forceWrite = true;
        } catch (Exception e) {
            Logger.exception("DataWriter.write", e);
        }
    }
}
