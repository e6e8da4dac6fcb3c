/*
 * Runs a raw SQL query on a caller-supplied database and turns its rows into objects. query hands
 * off to executeQuery, which walks the cursor and passes each row to a RowAdder. The default adder
 * asks a RowMapper to build the object and appends it to the caller's list.
 */
package com.mivaro.sastatistics.tools.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.List;

public abstract class BaseDao<T> {
    private final RowAdder rowAdder = new DefaultRowAdder();

    /**
     * Rows are appended, so entries already in the list stay; the row count from executeQuery is
     * dropped.
     */
    public final <T> void query(String sql, List<T> list, RowMapper<T> rowMapper, SQLiteDatabase dataBase) {
        executeQuery(sql, rowAdder, rowMapper, list, dataBase);
    }

    private static <T> int executeQuery(String sql,
                                       RowAdder rowAdder, RowMapper<T> rowMapper, List<T> list,
                                       SQLiteDatabase dataBase) {
        // A null or empty statement yields 0 without touching the database.
        if (TextUtils.isEmpty(sql)) {
            return 0;
        }
        Cursor cursor = null;
        int rowCount = 0;
        try {
            SQLiteDatabase mSqLiteDatabase = dataBase;
            cursor = mSqLiteDatabase.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ++rowCount;
                    // A row is counted even when the adder returns false for it.
                    rowAdder.addRow(cursor, rowMapper, list);
                }
            }
        } catch (Exception e) {
            // Any failure, including one thrown by the mapper, ends the walk but keeps the rows
            // already added.
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return rowCount;
    }

    public interface RowAdder {
        <T> boolean addRow(Cursor c, RowMapper<T> rowMapper, List<T> list);
    }

    public interface RowMapper<T> {
        T mapRow(Cursor c);
    }

    public final class DefaultRowAdder implements RowAdder {
        @Override
        public final <T> boolean addRow(Cursor cursor, BaseDao.RowMapper<T> rowMapper, List<T> list) {
            if (cursor == null || list == null) {
                return false;
            }
            list.add(rowMapper.mapRow(cursor));
            return true;
        }
    }

    /**
     * Close errors are swallowed so this can run inside finally blocks without throwing.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
    }
}
