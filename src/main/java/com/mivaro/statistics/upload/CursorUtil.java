package com.mivaro.statistics.upload;

import android.database.Cursor;

import com.mivaro.statistics.CloudytraceLogFileUploadListener;
import com.mivaro.statistics.log.DataWriter;
import com.mivaro.statistics.log.LogDatabase;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.net.Sender;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.storage.LogFileUtils;
import com.mivaro.statistics.threadpool.TaskRunnable;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends the records kept for one queue (DataWriter) and drops each one the server took; the log
 * file queue goes through LogFileUtils.uploadLogFiles.
 */
public class CursorUtil extends TaskRunnable {

    public final String channel;
    public final CloudytraceLogFileUploadListener listener;

    public CursorUtil(String channel) {
        this(channel, null);
    }

    public CursorUtil(String channel, CloudytraceLogFileUploadListener listener) {
        this.channel = channel;
        this.listener = listener;
    }

    /**
     * The column's text, null when the cursor has no such column.
     */
    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }

    @Override
    public void doWork() {
        if ("sendQueueLogFile".equals(channel)) {
            LogFileUtils.uploadLogFiles(listener);
            return;
        }
        LogDatabase storage = StatisticsService.getInstance().getStorage();
        Sender sender = StatisticsService.getInstance().getSender();
        Cursor cursor = null;
        try {
            cursor = storage.query(channel);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String value = getString(cursor, "value");
                String[] parts = value == null ? new String[0] : value.split("!@!", -1);
                String prefix = channel + ":";
                if (parts.length != 3 || !parts[1].startsWith(prefix)) {
                    storage.deleteById(id);
                    continue;
                }
                Map<String, Object> data = new HashMap<>();
                data.put("sys_data", parts[0]);
                JSONObject content = new JSONObject(parts[1].substring(prefix.length()));
                JSONObject entries = content.optJSONObject("data");
                for (Iterator<String> keys = entries == null ? null : entries.keys(); keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, entries.get(key));
                }
                if (sender.send(channel, content.optString("key"), data, false)) {
                    storage.deleteById(id);
                } else {
                    break;
                }
            }
            DataWriter.forceWrite = false;
        } catch (Exception e) {
            Logger.exception("CursorUtil." + channel, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
