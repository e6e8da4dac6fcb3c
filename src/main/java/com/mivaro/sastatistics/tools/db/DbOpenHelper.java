/*
 * Keeps one process-wide SQLiteOpenHelper for the statistics database at schema version 1,
 * creating the bizdata table on first open. init must run before getInstance, which returns null
 * until then.
 */
package com.mivaro.sastatistics.tools.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivaro.sastatistics.tools.SdkLogger;

public class DbOpenHelper extends SQLiteOpenHelper {

	private static String tag = "DbOpenHelper";
	private static volatile DbOpenHelper instance;

	private DbOpenHelper(Context context) {
		super(context, "com.mivaro.sastatistics.db", null, 1);
	}

	public static DbOpenHelper getInstance() {
		return instance;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// logId auto-increments, so the row id returned by an insert is the row's logId.
		db.execSQL("CREATE Table bizdata" + "(logId integer primary key autoincrement,"
				+ " logType integer, logUploadStatus integer, logBizContent varchar(9999), logSysContent varchar(9999))");
		SdkLogger.debug(tag, "onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 is declared, so this just logs and leaves the schema as it is.
		SdkLogger.debug(tag, "onUpgrade");
	}

	public static void init(Context context) {
		if (instance == null) {
			synchronized (DbOpenHelper.class) {
				if (instance == null) {
					instance = new DbOpenHelper(context);
				}
			}
		}

	}

}
