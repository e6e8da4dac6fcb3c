/*
 * Reads and writes the bizdata table through the database held by SdkContextCache. Inserts bind
 * each entity's four fields and write the new logId back into the entity. Updates flip
 * logUploadStatus from 0 to 1, either by id or by type. Deletes remove rows by id. The write
 * methods run their statements inside one transaction and report failure as false rather than
 * throwing. Reads return an empty list, a zero count or a null array when nothing is found or an
 * error occurs.
 */
package com.mivaro.sastatistics.tools.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.mivaro.sastatistics.tools.SdkLogger;
import com.mivaro.sastatistics.tools.entity.BizDbDataEntity;

import java.util.ArrayList;
import java.util.List;

public class SystemMonitor extends BaseDao<BizDbDataEntity> {

    private static volatile SystemMonitor instance;
    private EntityMapper mapper = new EntityMapper();

    private SystemMonitor() {

    }

    /**
     * Every value is bound as text via string concatenation, so a null content field is stored as
     * the text "null"; flag adds the logId as the fifth, WHERE-clause parameter.
     */
    private static void bindEntity(SQLiteStatement statement, BizDbDataEntity entity, boolean flag) {
        statement.bindString(1, "" + entity.getLogType());
        statement.bindString(2, "" + entity.getLogUploadStatus());
        statement.bindString(3, "" + entity.getLogBizContent());
        statement.bindString(4, "" + entity.getLogSysContent());
        if (flag) {
            statement.bindString(5, "" + entity.getLogId());
        }
    }

    /**
     * The statement is compiled once and rebound per id inside a single transaction. An id with no
     * matching row still counts as success, because the affected-row counts are ignored. A null or
     * empty array returns false.
     */
    public static boolean deleteByIds(long[] ids) {
        if (ids != null && ids.length != 0) {
            String sql = "delete from bizdata where logId=?";
            SQLiteDatabase db = SdkContextCache.getInstance().getDatabase();
            boolean success = true;
            try {
                SQLiteStatement statement = db.compileStatement(sql);
                db.beginTransaction();
                for (long id : ids) {
                    statement.bindLong(1, id);
                    long executeUpdateDelete = statement.executeUpdateDelete();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                success = false;
            } finally {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                }
            }
            return success;
        }
        return false;
    }

    public static SystemMonitor getInstance() {
        if (instance == null) {
            synchronized (SystemMonitor.class) {
                if (instance == null) {
                    instance = new SystemMonitor();
                }
            }
        }
        return instance;
    }


    /**
     * The SQL does not match the update text checked in executeBatch, so entities are bound
     * without a logId.
     */
    public static boolean insert(List<BizDbDataEntity> entities) {
        String sql = "insert into bizdata(logType,logUploadStatus,logBizContent,logSysContent) values(?,?,?,?)";
        return executeBatch(sql, entities);
    }

    /**
     * Returns 0 if the query fails or yields no row; the count is read as an int before widening
     * to long.
     */
    public static long countLogs() {
        String sql = "select count(*) from bizdata";
        int count = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase mDatabase = SdkContextCache.getInstance().getDatabase();
            cursor = mDatabase.rawQuery(sql, new String[0]);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
        } finally {
            closeCursor(cursor);
        }
        SdkLogger.info("BizDao","count: " + count);
        return count;
    }

    /**
     * Only rows still at status 0 change, so ids that are already marked or absent affect 0 rows
     * and still succeed. A -1 result returns false before setTransactionSuccessful, so
     * endTransaction rolls back every update in the batch. A null array throws inside the try and
     * also returns false.
     */
    public static boolean markUploaded(long[] ids) {
        boolean isSuccess = false;
        SQLiteDatabase db = SdkContextCache.getInstance().getDatabase();
        try {
            String sql = "update bizdata set logUploadStatus=1 where logId=? and logUploadStatus=0";
            SQLiteStatement statement = db.compileStatement(sql);
            db.beginTransaction();
            for (long anId : ids) {
                statement.bindString(1, String.valueOf(anId));
                long executeUpdateDelete = statement.executeUpdateDelete();
                if (executeUpdateDelete == -1) {
                    return isSuccess;
                }
            }
            db.setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
        }
        return isSuccess;
    }

    /**
     * One statement marks every status-0 row of the type; matching no rows still returns true.
     */
    public static boolean markUploadedByType(int type) {
        boolean isSuccess = false;
        SQLiteDatabase db = SdkContextCache.getInstance().getDatabase();
        try {
            String sql = "update bizdata set logUploadStatus=1 where logType=? and logUploadStatus=0";
            SQLiteStatement statement = db.compileStatement(sql);
            db.beginTransaction();
            statement.bindString(1, String.valueOf(type));
            long executeUpdateDelete = statement.executeUpdateDelete();
            SdkLogger.info("BizDao","update by logtype(" + type + ") result>" + executeUpdateDelete);
            if (executeUpdateDelete == -1) {
                return isSuccess;
            }
            db.setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
        }
        return isSuccess;
    }

    /**
     * The whole list is written in one transaction. An early false return skips
     * setTransactionSuccessful, so endTransaction discards every row inserted before it. Entities
     * inserted earlier keep the logId already set on them, though. An empty list commits nothing
     * and returns true.
     */
    private static boolean executeBatch(String sql, List<BizDbDataEntity> list) {
        if (list == null) {
            return false;
        }
        SQLiteDatabase db = SdkContextCache.getInstance().getDatabase();
        boolean success = true;
        try {
            SQLiteStatement statement = db.compileStatement(sql);
            db.beginTransaction();
            for (BizDbDataEntity entity : list) {
                // Only this exact update text gets the fifth, logId binding; any other statement
                // is bound with four parameters.
                if ("update bizdata set logType=?,logUploadStatus=?,logBizContent=?,logSysContent=? where logId=?".equals(sql)) {
                    bindEntity(statement, entity, true);
                } else {
                    bindEntity(statement, entity, false);
                }
                long executeInsert = statement.executeInsert();
                SdkLogger.info("BizDao","insert result>" + executeInsert + ";info>" + entity.insertLog());
                if (executeInsert == -1) {
                    return false;
                } else {
                    // Writes the new row id back so callers can later mark or delete this entity
                    // by id.
                    entity.setLogId(executeInsert);
                }
            }
            db.setTransactionSuccessful();
            success = true;
        } catch (Exception e) {
            success = false;
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
        }
        return success;
    }

    public final List<BizDbDataEntity> selectFailedLogs(int logType, int maxSize) {
        List<BizDbDataEntity> entityList = new ArrayList<>();
        // The subquery picks the greatest logSysContent among status-1 rows of the type. Rows are
        // then returned only if they share that value, up to maxSize. For example, values "a",
        // "b", "b" give two rows with "b" when maxSize is 5.
        String sql = "select * from bizdata where logType=" + logType + " and logUploadStatus =  1 and logSysContent =  (select logSysContent from bizdata where logType=" + logType + " and logUploadStatus =  1 group by logSysContent having count(logSysContent) >=0 order by logSysContent desc limit  1) " + " limit " + maxSize;
        try {
            SQLiteDatabase database = SdkContextCache.getInstance().getDatabase();
            this.query(sql, entityList, mapper, database);
        } catch (Exception e) {
        }
        SdkLogger.info("BizDao","selectUploadFailLogByLogTypeAndMaxSize logType：" + logType + "   result：" + entityList.size());
        return entityList;
    }

    /**
     * Returns up to size logIds in the database's natural order, or null, not an empty array, when
     * there are no rows or the query fails.
     */
    public static long[] selectIds(long size) {
        SdkLogger.info("BizDao","selectIds count：" + size);
        String sql = "select logId from bizdata limit ?";
        long ids[] = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase mDatabase = SdkContextCache.getInstance().getDatabase();
            cursor = mDatabase.rawQuery(sql, new String[]{String.valueOf(size)});
            if (cursor != null && cursor.getCount() > 0) {
                // The array is sized from the cursor's count, so every row read fills one slot.
                ids = new long[cursor.getCount()];
                int index = 0;
                while (cursor.moveToNext()) {
                    ids[index] = cursor.getLong(cursor.getColumnIndex("logId"));
                    index++;
                }
            }
        } catch (Exception e) {
        } finally {
            closeCursor(cursor);
        }
        return ids;
    }

    /**
     * Builds a BizDbDataEntity from the full bizdata column set, so a query must select all five
     * columns; logId is read as an int.
     */
    private final class EntityMapper implements RowMapper {
        @Override
        public final Object mapRow(Cursor cursor) {
            BizDbDataEntity e = new BizDbDataEntity();
            e.setLogId(cursor.getInt(cursor.getColumnIndex("logId")));
            e.setLogType(cursor.getInt(cursor.getColumnIndex("logType")));
            e.setLogUploadStatus(cursor.getInt(cursor.getColumnIndex("logUploadStatus")));
            e.setLogBizContent(cursor.getString(cursor.getColumnIndex("logBizContent")));
            e.setLogSysContent(cursor.getString(cursor.getColumnIndex("logSysContent")));
            return e;
        }
    }
}
