package com.mivaro.statistics.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.storage.LogFileUtils;
import com.mivaro.statistics.storage.StatisticDbHelper;

/**
 * 统计数据的ContentProvider，提供key_value与remain_data两张表的读写
 */
public class StatisticContentProvider extends ContentProvider {

	// 定义一个UriMatcher对象
	public UriMatcher uriMatcher;

	public StatisticDbHelper dbHelper;

	@Override
	public boolean onCreate() {
		try {
			Context context = getContext();

			// 初始化UriMatcher对象
			uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

			// Match code 0 selects table key_value and 1 selects remain_data in every operation;
			// any other URI hits the default branch and changes nothing.
			uriMatcher.addURI(LogFileUtils.getAuthority(context), "key_value", 0);
			uriMatcher.addURI(LogFileUtils.getAuthority(context), "remain_data", 1);

			// 创建StatisticDbHelper
			dbHelper = new StatisticDbHelper(context);

			return true;
		} catch (Exception e) {
			// Any failure is logged and onCreate returns false instead of rethrowing.
			Logger.exception("StatisticContentProvider.onCreate", e);
		}

		return false;
	}

	@Override
	synchronized public Uri insert(Uri uri, ContentValues values) {
		Uri insertUri = null;

		try {
			// 获得数据库实例
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			switch (uriMatcher.match(uri)) {
				case 0:
					// 插入记录
					long rowId = db.insertWithOnConflict("key_value", null, values, SQLiteDatabase.CONFLICT_REPLACE);
					// The insert returns -1 on failure, so only a positive id builds a URI and
					// sends a change notification; otherwise null is returned.
					if (rowId > 0) {
						// For example, row id 12 gives the key_value URI with "/12" appended.
						insertUri = ContentUris.appendId(LogFileUtils.KeyValueColumns.getKeyValueUri().buildUpon(), rowId).build();
						getContext().getContentResolver().notifyChange(insertUri, null);

						return insertUri;
					}

					Logger.error("Error: Failed to insert row into " + uri);
					break;
				case 1:
					// 插入记录
					long rowIdRD = db.insertWithOnConflict("remain_data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
					if (rowIdRD > 0) {
						insertUri = ContentUris.appendId(LogFileUtils.RemainDataColumns.getRemainDataUri().buildUpon(), rowIdRD).build();

						getContext().getContentResolver().notifyChange(insertUri, null);

						return insertUri;
					}

					Logger.error("Error: Failed to insert row into " + uri);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			Logger.exception("StatisticContentProvider.insert", e);
		}

		return insertUri;
	}

	@Override
	synchronized public int bulkInsert(Uri uri, ContentValues[] values) {
		// 获得数据库实例
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int count = 0;

		try {
			// 开启事务
			db.beginTransaction();

			// 遍历插入记录
			count = values.length;

			for (int i = 0; i < count; i++) {
				// insert takes the same monitor (reentrant) and the same database, so each row
				// joins this transaction. insert catches its own exceptions, so a bad row does not
				// roll back the others, and count is the array length.
				insert(uri, values[i]);
			}

			// 设置事务成功
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.exception("StatisticContentProvider.bulkInsert", e);
		} finally {
			// 事务终止
			db.endTransaction();
		}

		return count;
	}

	@Override
	public String getType(Uri uri) {
		// Every URI reports no MIME type.
		return null;
	}

	@Override
	synchronized public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// -1 means the URI did not match or the call threw; 0 means it matched but no row changed.
		int count = -1;

		try {
			// 获得数据库实例
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// 提取一个UriMatcher匹配的ID
			switch (uriMatcher.match(uri)) {
				case 0:
					count = db.update("key_value", values, selection, selectionArgs);

					// 通知URI发生变化
					if (count > 0) {
						// The appended number is the count of updated rows, e.g. 3 rows give "/3".
						Uri updateUri = ContentUris.appendId(LogFileUtils.KeyValueColumns.getKeyValueUri().buildUpon(), count).build();
						getContext().getContentResolver().notifyChange(updateUri, null);
					} else {
						Logger.error("Error: Failed to update row " + uri);
					}

					break;
				case 1:
					count = db.update("remain_data", values, selection, selectionArgs);

					// 通知URI发生变化
					if (count > 0) {
						Uri updateUri = ContentUris.appendId(LogFileUtils.RemainDataColumns.getRemainDataUri().buildUpon(), count).build();
						getContext().getContentResolver().notifyChange(updateUri, null);
					} else {
						Logger.error("Error: Failed to update row " + uri);
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {
			Logger.exception("StatisticContentProvider.update", e);
		}

		return count;
	}

	@Override
	synchronized public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = -1;

		try {
			// 获得数据库实例
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// 提取一个UriMatcher匹配的ID
			switch (uriMatcher.match(uri)) {
				case 0:
					count = db.delete("key_value", selection, selectionArgs);

					// 通知URI发生变化
					if (count > 0) {
						// The appended number is the count of deleted rows.
						Uri updateUri = ContentUris.appendId(LogFileUtils.KeyValueColumns.getKeyValueUri().buildUpon(), count).build();
						getContext().getContentResolver().notifyChange(updateUri, null);
					} else {
						Logger.error("Error: Failed to delete row " + uri);
					}

					break;
				case 1:
					count = db.delete("remain_data", selection, selectionArgs);

					// 通知URI发生变化
					if (count > 0) {
						Uri updateUri = ContentUris.appendId(LogFileUtils.RemainDataColumns.getRemainDataUri().buildUpon(), count).build();
						getContext().getContentResolver().notifyChange(updateUri, null);
					} else {
						Logger.error("Error: Failed to delete row " + uri);
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {
			Logger.exception("StatisticContentProvider.delete", e);
		}

		return count;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		try {
			// 获得数据库实例
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			// 提取一个UriMatcher匹配的ID
			switch (uriMatcher.match(uri)) {
				case 0:
					return db.query("key_value", projection, selection, selectionArgs, null, null, sortOrder);
				case 1:
					return db.query("remain_data", projection, selection, selectionArgs, null, null, sortOrder);
				default:
					break;
			}
		} catch (Exception e) {
			Logger.exception("StatisticContentProvider.query", e);
		}

		return null;
	}
}
