// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// The obfuscated database holder com.netease.nimlib.g.e: a() the instance, d() the main database,
// e() the secondary one; each lives in the app's database folder and b(sql) runs a query on it.
package com.netease.nimlib.g;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class e_2 {
    public static final class Db {
        private final String name;
        private SQLiteDatabase db;

        Db(String name) {
            this.name = name;
        }

        private synchronized SQLiteDatabase open() {
            if (db == null) {
                Context c = com.netease.nimlib.sdk.NIMClient.getContext();
                if (c == null) {
                    throw new IllegalStateException("NIMClient not configured");
                }
                db = c.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            }
            return db;
        }

        public Cursor b(String sql) {
            return open().rawQuery(sql, null);
        }
    }

    private static final e_2 INSTANCE = new e_2();
    private final Db main = new Db("nim_main.db");
    private final Db secondary = new Db("nim_msg.db");

    private e_2() {
    }

    public static e_2 a() {
        return INSTANCE;
    }

    public Db d() {
        return main;
    }

    public Db e() {
        return secondary;
    }
}
