package com.mivaro.statistics.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The statistics database behind StatisticContentProvider: key_value holds the SDK's settings and
 * device facts, remain_data the records waiting to be sent, by queue (channel).
 */
public class StatisticDbHelper extends SQLiteOpenHelper {

    public StatisticDbHelper(Context context) {
        super(context, "cloudytrace_statistic.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS key_value (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT UNIQUE, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS remain_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
