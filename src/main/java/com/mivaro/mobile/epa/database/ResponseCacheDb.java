package com.mivaro.mobile.epa.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.mivaro.mobile.epa.dbmanage.helper.EpaDatabaseHelper;
import com.mivaro.mobile.epa.model.cache.ServiceDataCacheBean;

/**
 * The cached service responses (table_service_response_data_cache of EpaDatabaseHelper): one
 * row a user and request url, both kept as their md5 (an empty user for caches shared by all),
 * holding the encrypted response, the server time it was cached at and the time it expires (0:
 * never), all in epoch seconds.
 */
public class ResponseCacheDb {

    private static final String TABLE = "table_service_response_data_cache";
    private static final String[] KEY_COLUMNS = {"acc_no", "request_url"};

    private static volatile ResponseCacheDb instance;

    private final EpaDatabaseHelper database = EpaDatabaseHelper.getInstance();

    public static ResponseCacheDb getInstance() {
        if (instance == null) {
            synchronized (ResponseCacheDb.class) {
                if (instance == null) {
                    instance = new ResponseCacheDb();
                }
            }
        }
        return instance;
    }

    private static String[] keyOf(String name, String url) {
        ServiceDataCacheBean key = new ServiceDataCacheBean();
        key.encodedName = name;
        key.encodedValue = url;
        return new String[]{key.getDecodedName(), key.getDecodedValue()};
    }

    /**
     * The cached response of the user (null: the shared cache) for the url, or null.
     */
    public String queryCache(String name, String url) {
        Cursor cursor = database.queryWithWhereArgs(TABLE, new String[]{"response_data"}, KEY_COLUMNS,
                keyOf(name, url), null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public boolean exists(String name, String url) {
        Cursor cursor = database.queryWithWhereArgs(TABLE, new String[]{"_id"}, KEY_COLUMNS,
                keyOf(name, url), null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static ContentValues valuesOf(ServiceDataCacheBean bean) {
        ContentValues values = new ContentValues();
        values.put("acc_no", bean.getDecodedName());
        values.put("request_url", bean.getDecodedValue());
        values.put("response_data", bean.path);
        values.put("data_cache_date", bean.createTime);
        values.put("active_time", bean.lastAccessTime);
        return values;
    }

    public long insert(ServiceDataCacheBean bean) {
        return database.insert(TABLE, valuesOf(bean));
    }

    public int update(ServiceDataCacheBean bean) {
        return database.update(TABLE, valuesOf(bean), KEY_COLUMNS, keyOf(bean.encodedName, bean.encodedValue));
    }

    /**
     * Drops the url's cache of every user.
     */
    public int deleteByUrl(String url) {
        return database.delete(TABLE, new String[]{"request_url"}, new String[]{keyOf(null, url)[1]});
    }

    public int deleteForUser(String name, String url) {
        return database.delete(TABLE, KEY_COLUMNS, keyOf(name, url));
    }

    /**
     * Drops what expired before now (epoch seconds); rows that never expire stay.
     */
    public int deleteExpired(long now) {
        return database.getWritableDatabase().delete(TABLE, "active_time>0 AND active_time<?",
                new String[]{String.valueOf(now)});
    }
}
