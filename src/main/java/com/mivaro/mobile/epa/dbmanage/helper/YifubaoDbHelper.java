package com.mivaro.mobile.epa.dbmanage.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.Locale;

/**
 * Process-wide helper for "yifubao.db" at schema version 7. It caches one SQLiteDatabase handle
 * that every caller shares, and that handle is reopened after close().
 */
public class YifubaoDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;
    private static YifubaoDbHelper instance;

    /**
     * Built from the application context rather than an Activity, so the single instance can
     * outlive any screen.
     */
    public static YifubaoDbHelper getInstance() {
        if (instance == null) {
            synchronized ("lock") {
                if (instance == null) {
                    instance = new YifubaoDbHelper(EpaKitsApplication.getInstance());
                }
            }
        }
        return instance;
    }

    private YifubaoDbHelper(Context context) {
        super(context, "yifubao.db", null, 7);
    }

    /**
     * Joins the entries with " AND ". For example {"logonId = ?", "isRead = ?"} becomes "logonId =
     * ? AND isRead = ?". Each entry must carry its own operator and placeholder, in the same order
     * as whereValues. A null or empty array returns null, which makes delete, update and query
     * apply to every row.
     */
    private String buildWhereClause(String[] whereColumns) {
        if (null != whereColumns && whereColumns.length > 0) {
            StringBuffer where = new StringBuffer("");
            for (int i = 0, j = whereColumns.length; i < j; i++) {
                if (i > 0) {
                    where.append(" AND ");
                }
                where.append(whereColumns[i]);
            }
            return where.toString();
        }
        return null;
    }

	@Override
	public void close() {
		// Clearing the cached field makes the next getter call open a fresh handle instead of
		// returning a closed one.
		try {
			if (database != null) {
				database.close();
				database = null;
			}
		} catch (SQLException e) {
			LogUtils.e(YifubaoDbHelper.class, e);
		}
	}

	@Override
	protected void finalize() {
		close();
		try {
			super.finalize();
		} catch (Throwable e) {
			LogUtils.e(YifubaoDbHelper.class, e);
		}
	}

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Read access also opens the writable database, so both getters hand out the same cached
        // handle.
        if (database == null) {
            database = super.getWritableDatabase();
            database.setLocale(Locale.ENGLISH);
        }
        return database;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (database == null) {
            synchronized ("lock") {
                if (database == null) {
                    database = super.getWritableDatabase();
                    database.setLocale(Locale.ENGLISH);
                }
            }
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // 开始事务
            db.beginTransaction();
            // 创建表并设置主键约束
            db.execSQL("CREATE TABLE IF NOT EXISTS icon(Id INTEGER PRIMARY KEY AUTOINCREMENT,appFunction TEXT,isShow INTEGER,signUrl TEXT,signTime INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS messages(Id INTEGER PRIMARY KEY AUTOINCREMENT,logonId TEXT,messageid INTEGER,optcontent TEXT,message TEXT,opttype TEXT,pubtime TEXT,title TEXT,isRead INTEGER,messagecontent TEXT,messagetitle TEXT,typeimg TEXT,typename TEXT,isExpire INTEGER,imgname TEXT,buttonCopy TEXT,listMessage TEXT,listTitle TEXT,actetime TEXT,messageCategory TEXT)");
            // 标记事务处理成功
            db.setTransactionSuccessful();
            // 结束事务
            db.endTransaction();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the single branch that matches oldVersion runs. Version 3 or lower drops and recreates
     * both tables, so their stored rows are lost. Versions 4, 5 and 6 each add the columns listed
     * in their own branch.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (3 >= oldVersion) {
            db.beginTransaction();
            db.execSQL("DROP TABLE icon");
            db.execSQL("DROP TABLE messages");
            db.execSQL("CREATE TABLE IF NOT EXISTS icon(Id INTEGER PRIMARY KEY AUTOINCREMENT,appFunction TEXT,isShow INTEGER,signUrl TEXT,signTime INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS messages(Id INTEGER PRIMARY KEY AUTOINCREMENT,logonId TEXT,messageid INTEGER,optcontent TEXT,message TEXT,opttype TEXT,pubtime TEXT,title TEXT,isRead INTEGER,messagecontent TEXT,messagetitle TEXT,typeimg TEXT,typename TEXT,isExpire INTEGER,imgname TEXT,buttonCopy TEXT,listMessage TEXT,listTitle TEXT,actetime TEXT,messageCategory TEXT)");
            db.setTransactionSuccessful();
            db.endTransaction();
        } else if (4 == oldVersion) {
            db.beginTransaction();
            db.execSQL("ALTER TABLE icon ADD COLUMN signTime INTEGER");
            db.execSQL("ALTER TABLE messages ADD COLUMN isExpire INTEGER");
            db.execSQL("ALTER TABLE messages ADD COLUMN imgname TEXT");
            db.execSQL("ALTER TABLE messages ADD COLUMN buttonCopy TEXT");
            db.execSQL("ALTER TABLE messages ADD COLUMN listMessage TEXT");
            db.execSQL("ALTER TABLE messages ADD COLUMN listTitle TEXT");
            db.execSQL("ALTER TABLE messages ADD COLUMN actetime TEXT");
            db.execSQL("ALTER TABLE messages ADD COLUMN messageCategory TEXT");
            db.execSQL("UPDATE messages SET messageCategory = '2'");
            db.execSQL("UPDATE messages SET messageCategory = '0' WHERE messageid = '0'");
            db.setTransactionSuccessful();
            db.endTransaction();
        } else if (5 == oldVersion) {
            db.beginTransaction();
            db.execSQL("ALTER TABLE messages ADD COLUMN buttonCopy TEXT");
            db.execSQL("ALTER TABLE messages ADD COLUMN listMessage TEXT");
            db.execSQL("ALTER TABLE messages ADD COLUMN listTitle TEXT");
            db.execSQL("ALTER TABLE messages ADD COLUMN actetime TEXT");
            db.execSQL("ALTER TABLE messages ADD COLUMN messageCategory TEXT");
            db.execSQL("UPDATE messages SET messageCategory = '2'");
            db.execSQL("UPDATE messages SET messageCategory = '0' WHERE messageid = '0'");
            db.setTransactionSuccessful();
            db.endTransaction();
        } else if (6 == oldVersion) {
            db.beginTransaction();
            db.execSQL("ALTER TABLE messages ADD COLUMN messageCategory TEXT");
            // The blanket update comes first, so the following update can override it. Every
            // existing row gets category '2', except rows with messageid 0, which get '0'.
            db.execSQL("UPDATE messages SET messageCategory = '2'");
            db.execSQL("UPDATE messages SET messageCategory = '0' WHERE messageid = '0'");
            db.setTransactionSuccessful();
            db.endTransaction();
        }

    }

    /**
     * Returns the number of deleted rows. If SQLiteException is thrown, it returns 0 and the
     * transaction ends without being marked successful, so nothing is committed.
     */
    public int deleteRows(String tableName, String[] whereColumns, String[] whereValues) {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        int deletedCount = 0;
        try {
            deletedCount = database.delete(tableName, buildWhereClause(whereColumns), whereValues);
            database.setTransactionSuccessful();
        } catch (SQLiteException e) {
            LogUtils.e(e);
        } finally {
            database.endTransaction();
        }
        return deletedCount;
    }

    /**
     * If an SQLException is thrown, the result stays 0 and nothing is committed. Android's insert
     * itself returns -1 when it fails without throwing.
     */
    public long insertRow(String tableName, ContentValues values) {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        long rowId = 0;
        try {
            rowId = database.insert(tableName, null, values);
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            LogUtils.e(e);
        } finally {
            database.endTransaction();
        }
        return rowId;
    }


    /**
     * Returns null when the database cannot be opened or the query throws. Otherwise the caller
     * owns the returned cursor and must close it.
     */
    public Cursor queryRows(String tableName, String[] columns, String[] whereColumns, String[] whereValues,
                            String groupBy, String having, String orderBy) {
        SQLiteDatabase database = null;
        try {
            database = getReadableDatabase();
        } catch (SQLiteException e) {
            LogUtils.e(e);
            return null;
        }
        database.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, columns, buildWhereClause(whereColumns), whereValues, groupBy, having, orderBy);
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            LogUtils.e(e);
        } finally {
            database.endTransaction();
        }
        return cursor;
    }

    /**
     * Returns the number of updated rows, or 0 when an SQLException is thrown and the transaction
     * is left uncommitted.
     */
    public int updateRows(String tableName, ContentValues values, String[] whereColumns,
                          String[] whereValues) {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        int updatedCount = 0;
        try {
            updatedCount = database.update(tableName, values, buildWhereClause(whereColumns), whereValues);
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            LogUtils.e(e);
        } finally {
            database.endTransaction();
        }
        return updatedCount;
    }

}
