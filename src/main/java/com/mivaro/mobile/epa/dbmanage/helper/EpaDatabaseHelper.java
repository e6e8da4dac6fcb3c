package com.mivaro.mobile.epa.dbmanage.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.Locale;

/**
 *
 * ClassName: EpaDatabaseHelper
 * @Description: 本地数据库（SUNINGEPA.DB）
 * 1、初始化表，可以加入数据高版本升级处理
 * 2、封装了基本CRUD操作
 *
 *
 */
public final class EpaDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "SUNINGEPA.DB";
    /**
     * Raising this requires a matching branch in onUpgrade, since each existing branch returns
     * after bringing its version straight to the current schema.
     */
    private static final int DATABASE_VERSION = 17;

    /**
     * One cached connection serves both getters; close() nulls it so the next getter reopens it.
     */
    private SQLiteDatabase database;
    private static EpaDatabaseHelper instance;

    private EpaDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 关闭数据库
     */
    public synchronized void close() {
        try {
            if (database != null) {
                database.close();
                database = null;
            }
        } catch (SQLException e) {
            LogUtils.e(EpaDatabaseHelper.class, e);
        }
    }

    /**
     * 释放数据库资源
     */
    @Override
    protected void finalize() {
        // Releases the cached connection when the helper is collected; super.finalize failures are
        // only logged.
        close();
        try {
            super.finalize();
        } catch (Throwable e) {
            LogUtils.e(EpaDatabaseHelper.class, e);
        }
    }

    /**
     * 获取Readable数据库连接（实际返回可写连接）
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Reads deliberately use the writable connection, so readers and writers share one handle
        // and one locale.
        if (database == null) {
            database = super.getWritableDatabase();
            database.setLocale(Locale.ENGLISH);
        }
        return database;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (database == null) {
            database = super.getWritableDatabase();
            database.setLocale(Locale.ENGLISH);
        }
        return database;
    }

    /**
     * 初始化数据库表（新建）
     */
    public void onCreate(SQLiteDatabase db) {
        LogUtils.e("DataBase onCreate-------------");
        // All tables are created in one transaction; "if not exists" keeps a rerun from failing on
        // tables already there.
        db.beginTransaction();
        // This schema must match what every onUpgrade branch ends with, or fresh installs and
        // upgraded installs differ.
        String tabEpaMobilePayment = "create table if not exists table_mobile_payment("
                + "_id integer primary key autoincrement,"
                + "phone_number text,"
                + "provider text,"
                + "refresh_time integer)";
        db.execSQL(tabEpaMobilePayment);

        String tabEpaUserAccount = "create table  if  not exists table_user_account("
                + "_id integer primary key autoincrement,"
                + "account_name text,"
                + "login_time integer,"
                + "account_pwd text,"
                + "logon_id text,"
                + "epptgc text,"
                + "ids_epp_r_me text,"
                + "birth_day text,"
                + "fingerprint_logon_flag INTEGER,"
                + "acc_no_md TEXT)";

        db.execSQL(tabEpaUserAccount);

        String tabEpaEfbContacts = "create table  if  not exists table_efb_contacts("
                + "mobile_no varchar(32) PRIMARY KEY,"
                + "contact_status text"
                + ")";
        db.execSQL(tabEpaEfbContacts);
        String tabEpaTransferDeleteHistory = "create table  if  not exists table_transfer_delet_history("
                + "_id integer primary key autoincrement,"
                + "del_type text,"
                + "card_no text,"
                + "user_no text,"
                + "finish_time text"
                + ")";
        db.execSQL(tabEpaTransferDeleteHistory);

        String tabResourceCache = "create table if not exists table_resource_cache(" +
                "_id integer primary key autoincrement," +
                "sourceId integer," +//资源Id
                "resourceAddress text," +//资源存放的本地缓存路径
                "version integer," +//资源版本号
                "forceFlag text," +//是否强制更新
                "packageType text," +
                "downLimit text," +//更新网络使用限制
                "md text," +
                "urls text" +//资源的url列表
                ")";
        db.execSQL(tabResourceCache);

        String tabServiceResponseDataCache = "create table if not exists table_service_response_data_cache(" +
                "_id integer primary key autoincrement," +
                "acc_no text," +
                "request_url text," +
                "response_data text," +
                "data_cache_date integer," +
                "active_time integer" +
                ")";
        db.execSQL(tabServiceResponseDataCache);

        String tableSearchWordRecords = "create table if not exists table_search_words_records("
                + "_id integer primary key autoincrement,"
                + "searchKey text,"
                + "searchWord integer)";

        db.execSQL(tableSearchWordRecords);

        String tableSharedPreferences = "create table if not exists table_shared_preferences("
                + "_id integer primary key autoincrement,"
                + "spKey text,"
                + "spValue text)";

        db.execSQL(tableSharedPreferences);

        // 提交事务
        db.setTransactionSuccessful();

        db.endTransaction();


    }

    /**
     * 数据库版本升级
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // 从9及以下版本升级
        if (oldVersion <= 9) {
            String upv11DropTabEpaUserAccount = "drop table if exists table_user_account";
            String upv11TabEpaUserAccount = "create table  if  not exists table_user_account("
                    + "_id integer primary key autoincrement,"
                    + "account_name text,"
                    + "login_time integer,"
                    + "account_pwd text,"
                    + "logon_id text,"
                    + "epptgc text,"
                    + "ids_epp_r_me text,"
                    + "birth_day text,"
                    + "fingerprint_logon_flag INTEGER,"
                    + "acc_no_md TEXT)";

            String tabResourceCache = "create table if not exists table_resource_cache(" +
                    "_id integer primary key autoincrement," +
                    "sourceId integer," +//资源Id
                    "resourceAddress text," +//资源存放的本地缓存路径
                    "version integer," +//资源版本号
                    "forceFlag text," +//是否强制更新
                    "packageType text," +
                    "downLimit text," +//更新网络使用限制
                    "md text," +
                    "urls text" +//资源的url列表
                    ")";

            String tabServiceResponseDataCache = "create table if not exists table_service_response_data_cache(" +
                    "_id integer primary key autoincrement," +
                    "acc_no text," +
                    "request_url text," +
                    "response_data text," +
                    "data_cache_date integer," +
                    "active_time integer" +
                    ")";

            // The drop must precede the create, or "if not exists" would keep the old column
            // layout.
            db.execSQL(upv11DropTabEpaUserAccount);
            db.execSQL(upv11TabEpaUserAccount);
            db.execSQL(tabResourceCache);
            db.execSQL(tabServiceResponseDataCache);
            String tableSearchWordRecords = "create table if not exists table_search_words_records("
                    + "_id integer primary key autoincrement,"
                    + "searchKey text,"
                    + "searchWord integer)";

            db.execSQL(tableSearchWordRecords);

            String tableSharedPreferences = "create table if not exists table_shared_preferences("
                    + "_id integer primary key autoincrement,"
                    + "spKey text,"
                    + "spValue text)";

            db.execSQL(tableSharedPreferences);

            return;
        }

        //从10版本升级
        if (oldVersion == 10) {
            // Rename, recreate, copy, drop: the copy fills the new table by column position, so
            // old columns must stay first and in order.
            String up11v12AlterTabEpaUserAccount = "alter table table_user_account rename to _temp_table_user_account";
            String up11v12TabEpaUserAccount = "create table  if  not exists table_user_account("
                    + "_id integer primary key autoincrement,"
                    + "account_name text,"
                    + "login_time integer,"
                    + "account_pwd text,"
                    + "logon_id text,"
                    + "epptgc text,"
                    + "ids_epp_r_me text,"
                    + "birth_day text,"
                    + "fingerprint_logon_flag INTEGER,"
                    + "acc_no_md TEXT)";
            // Five blanks are added, so a version-10 table has 5 columns: 10 in the new table
            // minus 5. Added columns get '' rather than null, including fingerprint_logon_flag.
            String up11v12InsertTabEpaUserAccount = "insert into table_user_account select *,'','','','','' from _temp_table_user_account";
            String up11v12DropEpaUserAccount = "drop table _temp_table_user_account";

            db.execSQL(up11v12AlterTabEpaUserAccount);
            db.execSQL(up11v12TabEpaUserAccount);
            db.execSQL(up11v12InsertTabEpaUserAccount);
            db.execSQL(up11v12DropEpaUserAccount);

            // Tables that already exist are left untouched here; only missing ones are created.
            String tabResourceCache = "create table if not exists table_resource_cache(" +
                    "_id integer primary key autoincrement," +
                    "sourceId integer," +//资源Id
                    "resourceAddress text," +//资源存放的本地缓存路径
                    "version integer," +//资源版本号
                    "forceFlag text," +//是否强制更新
                    "packageType text," +
                    "downLimit text," +//更新网络使用限制
                    "md text," +
                    "urls text" +//资源的url列表
                    ")";

            String tabServiceResponseDataCache = "create table if not exists table_service_response_data_cache(" +
                    "_id integer primary key autoincrement," +
                    "acc_no text," +
                    "request_url text," +
                    "response_data text," +
                    "data_cache_date integer," +
                    "active_time integer" +
                    ")";

            String tableSearchWordRecords = "create table if not exists table_search_words_records("
                    + "_id integer primary key autoincrement,"
                    + "searchKey text,"
                    + "searchWord integer)";
            String tableSharedPreferences = "create table if not exists table_shared_preferences("
                    + "_id integer primary key autoincrement,"
                    + "spKey text,"
                    + "spValue text)";
            db.execSQL(tabResourceCache);
            db.execSQL(tabServiceResponseDataCache);
            db.execSQL(tableSearchWordRecords);
            db.execSQL(tableSharedPreferences);
            return;
        }


        //从11版本升级
        if (oldVersion == 11) {
            String up11AlterTabEpaUserAccount = "alter table table_user_account rename to _temp_table_user_account";
            String up11TabEpaUserAccount = "create table  if  not exists table_user_account("
                    + "_id integer primary key autoincrement,"
                    + "account_name text,"
                    + "login_time integer,"
                    + "account_pwd text,"
                    + "logon_id text,"
                    + "epptgc text,"
                    + "ids_epp_r_me text,"
                    + "birth_day text,"
                    + "fingerprint_logon_flag INTEGER,"
                    + "acc_no_md TEXT)";
            // Three blanks: a version-11 table has 7 columns, and select * must yield exactly 7 or
            // the insert fails.
            String up11InsertTabEpaUserAccount = "insert into table_user_account select *,'','','' from _temp_table_user_account";
            String up11DropEpaUserAccount = "drop table _temp_table_user_account";

            db.execSQL(up11AlterTabEpaUserAccount);
            db.execSQL(up11TabEpaUserAccount);
            db.execSQL(up11InsertTabEpaUserAccount);
            db.execSQL(up11DropEpaUserAccount);

            String tabResourceCache = "create table if not exists table_resource_cache(" +
                    "_id integer primary key autoincrement," +
                    "sourceId integer," +
                    "resourceAddress text," +
                    "version integer," +
                    "forceFlag text," +
                    "packageType text," +
                    "downLimit text," +
                    "md text," +
                    "urls text" +
                    ")";

            String tabServiceResponseDataCache = "create table if not exists table_service_response_data_cache(" +
                    "_id integer primary key autoincrement," +
                    "acc_no text," +
                    "request_url text," +
                    "response_data text," +
                    "data_cache_date integer," +
                    "active_time integer" +
                    ")";

            String tableSearchWordRecords = "create table if not exists table_search_words_records("
                    + "_id integer primary key autoincrement,"
                    + "searchKey text,"
                    + "searchWord integer)";
            String tableSharedPreferences = "create table if not exists table_shared_preferences("
                    + "_id integer primary key autoincrement,"
                    + "spKey text,"
                    + "spValue text)";
            db.execSQL(tabResourceCache);
            db.execSQL(tabServiceResponseDataCache);
            db.execSQL(tableSearchWordRecords);
            db.execSQL(tableSharedPreferences);
            return;
        }


        //从12版本升级
        if (oldVersion == 12) {
            String up12v13AlterTabEpaUserAccount = "alter table table_user_account rename to _temp_table_user_account";
            String up12v13TabEpaUserAccount = "create table  if  not exists table_user_account("
                    + "_id integer primary key autoincrement,"
                    + "account_name text,"
                    + "login_time integer,"
                    + "account_pwd text,"
                    + "logon_id text,"
                    + "epptgc text,"
                    + "ids_epp_r_me text,"
                    + "birth_day text,"
                    + "fingerprint_logon_flag INTEGER,"
                    + "acc_no_md TEXT)";
            // Also three blanks, so versions 11 and 12 share the 7-column layout.
            String up12v13InsertTabEpaUserAccount = "insert into table_user_account select *,'','','' from _temp_table_user_account";
            String up12v13DropEpaUserAccount = "drop table _temp_table_user_account";

            db.execSQL(up12v13AlterTabEpaUserAccount);
            db.execSQL(up12v13TabEpaUserAccount);
            db.execSQL(up12v13InsertTabEpaUserAccount);
            db.execSQL(up12v13DropEpaUserAccount);

            String tabServiceResponseDataCache = "create table if not exists table_service_response_data_cache(" +
                    "_id integer primary key autoincrement," +
                    "acc_no text," +
                    "request_url text," +
                    "response_data text," +
                    "data_cache_date integer," +
                    "active_time integer" +
                    ")";

            String tableSearchWordRecords = "create table if not exists table_search_words_records("
                    + "_id integer primary key autoincrement,"
                    + "searchKey text,"
                    + "searchWord integer)";
            String tableSharedPreferences = "create table if not exists table_shared_preferences("
                    + "_id integer primary key autoincrement,"
                    + "spKey text,"
                    + "spValue text)";
            db.execSQL(tabServiceResponseDataCache);
            db.execSQL(tableSearchWordRecords);
            db.execSQL(tableSharedPreferences);
            return;
        }


        //从13版本升级
        if (oldVersion == 13) {
            String up13AlterTabEpaUserAccount = "alter table table_user_account rename to _temp_table_user_account";
            String up13TabEpaUserAccount = "create table  if  not exists table_user_account("
                    + "_id integer primary key autoincrement,"
                    + "account_name text,"
                    + "login_time integer,"
                    + "account_pwd text,"
                    + "logon_id text,"
                    + "epptgc text,"
                    + "ids_epp_r_me text,"
                    + "birth_day text,"
                    + "fingerprint_logon_flag INTEGER,"
                    + "acc_no_md TEXT)";
            // Two blanks: a version-13 table has 8 columns.
            String up13InsertTabEpaUserAccount = "insert into table_user_account select *,'','' from _temp_table_user_account";
            String up13DropEpaUserAccount = "drop table _temp_table_user_account";

            db.execSQL(up13AlterTabEpaUserAccount);
            db.execSQL(up13TabEpaUserAccount);
            db.execSQL(up13InsertTabEpaUserAccount);
            db.execSQL(up13DropEpaUserAccount);

            String tabServiceResponseDataCache = "create table if not exists table_service_response_data_cache(" +
                    "_id integer primary key autoincrement," +
                    "acc_no text," +
                    "request_url text," +
                    "response_data text," +
                    "data_cache_date integer," +
                    "active_time integer" +
                    ")";

            String tableSearchWordRecords = "create table if not exists table_search_words_records("
                    + "_id integer primary key autoincrement,"
                    + "searchKey text,"
                    + "searchWord integer)";
            String tableSharedPreferences = "create table if not exists table_shared_preferences("
                    + "_id integer primary key autoincrement,"
                    + "spKey text,"
                    + "spValue text)";
            db.execSQL(tabServiceResponseDataCache);
            db.execSQL(tableSearchWordRecords);
            db.execSQL(tableSharedPreferences);
            return;
        }


        //从14版本升级
        if (oldVersion == 14) {
            String up13v14AlterTabEpaUserAccount = "alter table table_user_account rename to _temp_table_user_account";
            String up13v14TabEpaUserAccount = "create table  if  not exists table_user_account("
                    + "_id integer primary key autoincrement,"
                    + "account_name text,"
                    + "login_time integer,"
                    + "account_pwd text,"
                    + "logon_id text,"
                    + "epptgc text,"
                    + "ids_epp_r_me text,"
                    + "birth_day text,"
                    + "fingerprint_logon_flag INTEGER,"
                    + "acc_no_md TEXT)";
            // Two blanks again: a version-14 table also has 8 columns.
            String up13v14InsertTabEpaUserAccount = "insert into table_user_account select *,'','' from _temp_table_user_account";
            String up13v14DropEpaUserAccount = "drop table _temp_table_user_account";

            db.execSQL(up13v14AlterTabEpaUserAccount);
            db.execSQL(up13v14TabEpaUserAccount);
            db.execSQL(up13v14InsertTabEpaUserAccount);
            db.execSQL(up13v14DropEpaUserAccount);

            String tableSearchWordRecords = "create table if not exists table_search_words_records("
                    + "_id integer primary key autoincrement,"
                    + "searchKey text,"
                    + "searchWord integer)";
            String tableSharedPreferences = "create table if not exists table_shared_preferences("
                    + "_id integer primary key autoincrement,"
                    + "spKey text,"
                    + "spValue text)";
            db.execSQL(tableSearchWordRecords);
            db.execSQL(tableSharedPreferences);
            return;
        }


        //从15版本升级
        if (oldVersion == 15) {
            String up14v15AlterTabEpaUserAccount = "alter table table_user_account rename to _temp_table_user_account";
            String up14v15TabEpaUserAccount = "create table  if  not exists table_user_account("
                    + "_id integer primary key autoincrement,"
                    + "account_name text,"
                    + "login_time integer,"
                    + "account_pwd text,"
                    + "logon_id text,"
                    + "epptgc text,"
                    + "ids_epp_r_me text,"
                    + "birth_day text,"
                    + "fingerprint_logon_flag INTEGER,"
                    + "acc_no_md TEXT)";
            // One blank: a version-15 table has 9 columns, lacking only the last one.
            String up14v15InsertTabEpaUserAccount = "insert into table_user_account select *,'' from _temp_table_user_account";
            String up14v15DropEpaUserAccount = "drop table _temp_table_user_account";

            db.execSQL(up14v15AlterTabEpaUserAccount);
            db.execSQL(up14v15TabEpaUserAccount);
            db.execSQL(up14v15InsertTabEpaUserAccount);
            db.execSQL(up14v15DropEpaUserAccount);

            String tableSearchWordRecords = "create table if not exists table_search_words_records("
                    + "_id integer primary key autoincrement,"
                    + "searchKey text,"
                    + "searchWord integer)";
            String tableSharedPreferences = "create table if not exists table_shared_preferences("
                    + "_id integer primary key autoincrement,"
                    + "spKey text,"
                    + "spValue text)";
            db.execSQL(tableSearchWordRecords);
            db.execSQL(tableSharedPreferences);
            return;
        }

        //从16版本升级
        if (oldVersion == 16) {
            // Version 16 already has the current table_user_account; only the shared-preferences
            // table is missing.
            String tableSharedPreferences = "create table if not exists table_shared_preferences("
                    + "_id integer primary key autoincrement,"
                    + "spKey text,"
                    + "spValue text)";
            db.execSQL(tableSharedPreferences);
            return;
        }
    }


    /**
     * 等待数据库可用
     */
    private void waitForDbUnlock(SQLiteDatabase db) {
        // Polls every 10 ms until no other thread holds the lock; a lock held by the current
        // thread does not block. An interrupt is logged and polling continues.
        while (db.isDbLockedByOtherThreads()) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 数据删除操作
     */
    public int delete(String table, String[] where, String[] whereValue) {
        // Returns the number of rows removed, or 0 when an SQLException is thrown.
        int result = 0;
        // A null or empty where gives a null clause, which makes the delete apply to every row of
        // the table.
        String whereClause = buildWhereClause(where);

        SQLiteDatabase db = getWritableDatabase();
        waitForDbUnlock(db);
        db.beginTransaction();
        try {
            result = db.delete(table, whereClause, whereValue);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            LogUtils.e(e);
        } finally {
            db.endTransaction();
        }

        return result;
    }

    private String buildWhereClause(String[] where) {
        // Joins column names as equality tests: {"a","b"} gives "a=? AND b=?". Names are inserted
        // as-is. The values are bound separately and must match in count and order.
        String result = null;
        if (where != null && where.length > 0) {
            StringBuffer sqlStr = new StringBuffer("");
            int iLoop = 0;
            for (int loop = 0; loop < where.length; loop++) {
                if (iLoop > 0) {
                    sqlStr.append(" AND ");
                }
                sqlStr.append(where[loop]);
                sqlStr.append("=?");
                iLoop++;
            }
            LogUtils.d("SQLITEHELP", "createSQL() sqlStr : " + sqlStr.toString());
            result = sqlStr.toString();
        } else {
            LogUtils.d("SQLITEHELP", "createSQL() : parms are invalid!");
        }
        return result;
    }

    /**
     * 数据插入
     */
    public long insert(String table, ContentValues val) {
        // Returns the new row id, -1 when the insert itself reports failure, and 0 when an
        // SQLException is thrown.
        long row = 0;
        SQLiteDatabase db = getWritableDatabase();
        waitForDbUnlock(db);
        db.beginTransaction();
        try {
            row = db.insert(table, null, val);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            LogUtils.e(e);
        } finally {
            db.endTransaction();
        }
        return row;
    }

    /**
     * 数据查询语句
     */
    public Cursor rawQuery(String sql) {
        // Returns null when the database cannot be opened or the query throws. Otherwise the
        // caller owns the cursor and must close it.
        Cursor result = null;
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
        } catch (SQLException e) {
            LogUtils.e(e);
            return result;
        }
        waitForDbUnlock(db);
        db.beginTransaction();
        try {
            result = db.rawQuery(sql, null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            LogUtils.e(e);
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * 根据表结构进行数据查询
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        // Same contract as rawQuery: null on an open or query failure, and the caller closes the
        // returned cursor.
        Cursor result = null;
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
        } catch (SQLException e) {
            LogUtils.e(e);
            return null;
        }
        waitForDbUnlock(db);
        db.beginTransaction();
        try {
            result = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            LogUtils.e(e);
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * 根据key名称进行数据修改
     */
    public int update(String table, ContentValues args, String[] whereColumns, String[] whereArgs) {
        // Null or empty whereColumns gives a null clause, so args are written to every row.
        // Returns the updated count, or 0 on SQLException.
        int result = 0;

        String whereClause = buildWhereClause(whereColumns);
        SQLiteDatabase db = getWritableDatabase();
        waitForDbUnlock(db);
        db.beginTransaction();
        try {
            result = db.update(table, args, whereClause, whereArgs);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            LogUtils.e(e);
        } finally {
            db.endTransaction();
        }
        return result;
    }

    public static EpaDatabaseHelper getInstance() {
        // Created lazily on first use from the application context, so the helper does not hold an
        // activity.
        if (instance == null) {
            synchronized (EpaDatabaseHelper.class) {
                if (instance == null) {
                    instance = new EpaDatabaseHelper(EpaKitsApplication.getInstance());
                }
            }
        }
        return instance;
    }


    /**
     * 数据查询
     */
    public Cursor queryWithWhereArgs(String table, String[] columns, String[] whereColumns, String[] whereValue, String groupBy, String having, String orderBy) {
        // Builds an equality clause with the same rules as buildWhereClause; whereValue supplies
        // the values in column order.
        String whereClause = buildWhereClause(whereColumns);
        return query(table, columns, whereClause, whereValue, groupBy, having, orderBy);
    }

}
