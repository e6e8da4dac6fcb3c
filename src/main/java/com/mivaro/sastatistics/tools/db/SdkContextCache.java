/*
 * Holds the one writable database that the SystemMonitor calls fetch through
 * getInstance().getDatabase(). init must run once with a context first, because getInstance
 * returns null until then.
 */
package com.mivaro.sastatistics.tools.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SdkContextCache {
	
	private static volatile SdkContextCache instance;
	private SQLiteDatabase database;

	
	private SdkContextCache(Context context) {
		DbOpenHelper.init(context);
		// The helper is set up and the database opened once here, under the init lock, and then
		// shared.
		database = DbOpenHelper.getInstance().getWritableDatabase();
	}
	
	public static SdkContextCache getInstance() {
		return instance;
	}
	
	public final synchronized SQLiteDatabase getDatabase() {
		return database;
	}

	public static void init(Context context) {
		if (instance == null) {
			synchronized (SdkContextCache.class) {
				if (instance == null) {
					instance = new SdkContextCache(context);
				}
			}
		}

	}

}
