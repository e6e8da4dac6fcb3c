package com.mivaro.mobile.epa.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivaro.mobile.epa.storage.StoreEntry;

/**
 * 音频源信息存在本机数据库（audio_source.db 的 source 表），按地址存取，值一律以参数传入。
 */
public class DefaultStore extends SQLiteOpenHelper implements Store2 {
    private static final String TABLE = "source";

    public DefaultStore(Context context) {
        super(context, "audio_source.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE source (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, length INTEGER, mime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void put(String key, StoreEntry value) {
        ContentValues values = new ContentValues();
        values.put("url", key);
        values.put("length", value.length);
        values.put("mime", value.mime);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized StoreEntry get(String key) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"length", "mime"}, "url = ?",
                new String[]{key}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new StoreEntry(key, cursor.getLong(0), cursor.getString(1));
        } finally {
            cursor.close();
        }
    }
}
