package com.mivaro.mobile.ebuy.snsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivaro.ormlite.support.ConnectionSource;

import java.util.ArrayList;
import java.util.List;

/**
 * An SQLite database shared by the services that keep tables in it: each adds its watcher, and
 * creating or upgrading the database hands each watcher the database to build its tables in.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private final List<SuningDBWatcher> mWatchers = new ArrayList<SuningDBWatcher>();

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public void addDBWatcher(SuningDBWatcher watcher) {
        synchronized (mWatchers) {
            if (watcher != null && !mWatchers.contains(watcher)) {
                mWatchers.add(watcher);
            }
        }
    }

    private List<SuningDBWatcher> watchers() {
        synchronized (mWatchers) {
            return new ArrayList<SuningDBWatcher>(mWatchers);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ConnectionSource source = new ConnectionSource(db);
        for (SuningDBWatcher watcher : watchers()) {
            watcher.onCreate(db, source);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ConnectionSource source = new ConnectionSource(db);
        for (SuningDBWatcher watcher : watchers()) {
            watcher.onUpgrade(db, source, oldVersion, newVersion);
        }
    }
}
