package com.mivaro.mobile.yunxin.ui.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Query helpers that return rows as column-name to string maps. The cursor factory is null.
 */
public abstract class GenericSQLiteOpenHelper extends SQLiteOpenHelper {

	public GenericSQLiteOpenHelper(Context context, String name, int version) {
		super(context, name, null, version);

	}

	public void execSQL(String sql) {
		execSQL(getWritableDatabase(), sql);
	}
	
	public void execSQL(String sql,Object[] bindArgs) {
		execSQL(getWritableDatabase(), sql,bindArgs);
	}

	/**
	 * Instance query methods open the readable database. The execSQL variants open the writable
	 * one.
	 */
	public List<Map<String, String>> rawQuery(String sql, String[] selectionArgs) {
		return rawQuery(getReadableDatabase(), sql, selectionArgs);
	}

	public List<String> rawQueryForFirstField(String sql, String[] selectionArgs) {
		return rawQueryForFirstField(getReadableDatabase(), sql, selectionArgs);
	}

	public Map<String, String> rawQueryForFirstRow(String sql, String[] selectionArgs) {
		return rawQueryForFirstRow(getReadableDatabase(), sql, selectionArgs);
	}

	/**
	 * Static variants work on a database the caller already holds.
	 */
	public static void execSQL(SQLiteDatabase sqLiteDatabase, String sql) {
		sqLiteDatabase.execSQL(sql);
	}
	
	public static void execSQL(SQLiteDatabase sqLiteDatabase, String sql,Object[] bindArgs) {
		sqLiteDatabase.execSQL(sql,bindArgs);
	}

	/**
	 * Every value is read with getString, so numbers come back as text and SQL NULL as null.
	 * Repeated column names overwrite each other within a row. No rows gives an empty list, never
	 * null.
	 */
	public static List<Map<String, String>> rawQuery(SQLiteDatabase sqLiteDatabase, String sql,
			String[] selectionArgs) {
		Cursor cursor = null;
		int cols_len;
		try {
			cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);
			List<Map<String, String>> resultList = new LinkedList<Map<String, String>>();
			Map<String, String> rowMap;
			cols_len = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				rowMap = new HashMap<String, String>();
				for (int i = 0; i < cols_len; i++) {
					rowMap.put(cursor.getColumnName(i), cursor.getString(i));
				}
				resultList.add(rowMap);
			}
			return resultList;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	/**
	 * Only column 0 of each row is kept. No rows gives an empty list.
	 */
	public static List<String> rawQueryForFirstField(SQLiteDatabase sqLiteDatabase, String sql,
			String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);

			List<String> resultList = new LinkedList<String>();
			while (cursor.moveToNext()) {

				resultList.add(cursor.getString(0));
			}
			return resultList;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	/**
	 * Returns null when there are no rows. Rows after the first are ignored.
	 */
	public static Map<String, String> rawQueryForFirstRow(SQLiteDatabase db, String sql,
			String[] selectionArgs) {
		Cursor cursor = null;
		int cols_len;
		try {
			cursor = db.rawQuery(sql, selectionArgs);
			if (cursor.moveToNext()) {
				Map<String, String> rowMap;
				cols_len = cursor.getColumnCount();
				rowMap = new HashMap<String, String>();
				for (int i = 0; i < cols_len; i++) {
					rowMap.put(cursor.getColumnName(i), cursor.getString(i));
				}

				return rowMap;
			} else {
				return null;
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

}
