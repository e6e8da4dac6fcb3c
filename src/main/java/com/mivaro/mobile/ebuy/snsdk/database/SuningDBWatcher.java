package com.mivaro.mobile.ebuy.snsdk.database;

import android.database.sqlite.SQLiteDatabase;

import com.mivaro.ormlite.support.ConnectionSource;

/**
 * A service that keeps tables in the shared database: told when the database is created and when
 * its version changes, so it can create or rebuild its tables.
 */
public interface SuningDBWatcher {

    void onCreate(SQLiteDatabase db, ConnectionSource connectionSource);

    void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion);
}
