package com.mivaro.statistics.storage;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.threadpool.TaskRunnable;
import text.CommonUtils2;

import java.io.File;
import java.util.Map;

/**
 * Copies every legacy SharedPreferences entry into SQLite, then deletes the backing XML file.
 * Queue items go to remain_data tagged with their queue name; all other keys go to key_value.
 */
public class LegacyPreferenceMigrator extends TaskRunnable {
    public final SharedPreferences preferences;
    public final SQLiteDatabase database;
    public final File legacyFile;

    /**
     * The helper argument is not kept.
     */
    public LegacyPreferenceMigrator(StatisticDbHelper helper, SharedPreferences preferences, SQLiteDatabase database, File legacyFile) {
        this.preferences = preferences;
        this.database = database;
        this.legacyFile = legacyFile;
    }

    @Override
    public void doWork() {
        Map<String, ?> all = preferences.getAll();
        for (String key : all.keySet()) {
            // Every value is stored as text. A null preference value becomes the string "null".
            String value = String.valueOf(all.get(key));
            // The bare queue-name keys are skipped; only their per-item keys, matched by prefix
            // below, are migrated.
            if ("sendQueueCrash".equals(key)
                    || "sendQueueCustom".equals(key)
                    || "sendQueueJsError".equals(key)
                    || "sendQueueSysInfo".equals(key)
                    || "sendQueueWebView".equals(key)
                    || "sendQueueAnr".equals(key)) {
                continue;
            }
            // Prefix order matters only for keys matching more than one branch. The first match
            // decides the table and the dataType.
            if (key.startsWith("sendcrash_id_")) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("dataType", "sendQueueCrash");
                contentValues.put("value", value);
                database.insert("remain_data", null, contentValues);
            } else if (key.startsWith("sendcus_id_")) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("dataType", "sendQueueCustom");
                contentValues.put("value", value);
                database.insert("remain_data", null, contentValues);
            } else if (key.startsWith("sendJs_id_")) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("dataType", "sendQueueJsError");
                contentValues.put("value", value);
                database.insert("remain_data", null, contentValues);
            } else if (key.startsWith("sendsys_id_")) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("dataType", "sendQueueSysInfo");
                contentValues.put("value", value);
                database.insert("remain_data", null, contentValues);
            } else if (key.startsWith("sendweb_id_")) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("dataType", "sendQueueWebView");
                contentValues.put("value", value);
                database.insert("remain_data", null, contentValues);
            } else if (key.startsWith("sendanr_id_")) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("dataType", "sendQueueAnr");
                contentValues.put("value", value);
                database.insert("remain_data", null, contentValues);
            } else if (key.startsWith("sendadr_id_")) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("dataType", "sendQueueAdr");
                contentValues.put("value", value);
                database.insert("remain_data", null, contentValues);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", key);
                contentValues.put("value", value);
                database.insert("key_value", null, contentValues);
            }
        }

        // Removed after the loop has handled every key. The outcome of the delete is only logged.
        if (legacyFile.exists()) {
            boolean deleted = legacyFile.delete();
            Logger.verbose(CommonUtils2.concatBooleanPlain(
                    "StatisticDatabaseHelper:录入旧版本数据后删除SharedPreferences 结果：", deleted));
        }
    }
}
