package com.mivaro.statistics.log;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mivaro.statistics.storage.LogFileUtils;

import java.util.Map;

/**
 * The statistics SDK's store, reached through StatisticContentProvider so that every process of the
 * app shares it: settings and device facts by key, and the records waiting to be sent by queue.
 */
public class LogDatabase {

    public final ContentResolver resolver;

    public LogDatabase(Context context) {
        this.resolver = context.getContentResolver();
    }

    public String getString(String key, String defaultValue) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(LogFileUtils.KeyValueColumns.getKeyValueUri(), new String[]{"value"}, "key = ?", new String[]{key}, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.exception("LogDatabase.getString", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return defaultValue;
    }

    public void putString(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        putAll(values);
    }

    /**
     * Stores each key of values with its value (as text), replacing what the key held.
     */
    public void putAll(ContentValues values) {
        try {
            for (Map.Entry<String, Object> entry : values.valueSet()) {
                ContentValues row = new ContentValues();
                row.put("key", entry.getKey());
                row.put("value", entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                resolver.insert(LogFileUtils.KeyValueColumns.getKeyValueUri(), row);
            }
        } catch (Exception e) {
            Logger.exception("LogDatabase.putAll", e);
        }
    }

    public void remove(String key) {
        try {
            resolver.delete(LogFileUtils.KeyValueColumns.getKeyValueUri(), "key = ?", new String[]{key});
        } catch (Exception e) {
            Logger.exception("LogDatabase.remove", e);
        }
    }

    /**
     * Queues a record for sending under the channel (queue name).
     */
    public void insert(String channel, String value) {
        try {
            ContentValues row = new ContentValues();
            row.put("channel", channel);
            row.put("value", value);
            resolver.insert(LogFileUtils.RemainDataColumns.getRemainDataUri(), row);
        } catch (Exception e) {
            Logger.exception("LogDatabase.insert", e);
        }
    }

    /**
     * The records queued under the channel, oldest first, with their _id and value; an empty
     * cursor when the store cannot be read.
     */
    public Cursor query(String channel) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(LogFileUtils.RemainDataColumns.getRemainDataUri(), new String[]{"_id", "value"}, "channel = ?", new String[]{channel}, "_id ASC");
        } catch (Exception e) {
            Logger.exception("LogDatabase.query", e);
        }
        return cursor != null ? cursor : new android.database.MatrixCursor(new String[]{"_id", "value"});
    }

    public void deleteById(long id) {
        try {
            resolver.delete(LogFileUtils.RemainDataColumns.getRemainDataUri(), "_id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            Logger.exception("LogDatabase.deleteById", e);
        }
    }
}
