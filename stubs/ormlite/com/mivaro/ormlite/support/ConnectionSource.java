// Stand-in for ORMLite's ConnectionSource (the library, here under a renamed package, is not in the
// build). Written from its callers: the database watchers get one over the database being created or
// upgraded, and TableUtils works on that database.
package com.mivaro.ormlite.support;

import android.database.sqlite.SQLiteDatabase;

public class ConnectionSource {

    private final SQLiteDatabase database;

    public ConnectionSource(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
