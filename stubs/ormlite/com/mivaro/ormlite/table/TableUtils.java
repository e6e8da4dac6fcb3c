// Stand-in for ORMLite's TableUtils (renamed package, library not in the build). Written from its
// callers: a table per data class, named as ORMLite names it (the class's simple name in lower case),
// with a text column for each of the class's instance fields.
package com.mivaro.ormlite.table;

import com.mivaro.ormlite.support.ConnectionSource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.SQLException;

public class TableUtils {

    private TableUtils() {
    }

    static String tableName(Class<?> dataClass) {
        return dataClass.getSimpleName().toLowerCase(java.util.Locale.ENGLISH);
    }

    public static <T> int createTableIfNotExists(ConnectionSource connectionSource, Class<T> dataClass)
            throws SQLException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(tableName(dataClass))
                .append("` (");
        int columns = 0;
        for (Class<?> c = dataClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                sql.append(columns++ == 0 ? "" : ", ").append('`').append(field.getName()).append("` TEXT");
            }
        }
        if (columns == 0) {
            throw new SQLException("No fields to store in " + dataClass.getName());
        }
        return exec(connectionSource, sql.append(')').toString(), false);
    }

    public static <T> int dropTable(ConnectionSource connectionSource, Class<T> dataClass, boolean ignoreErrors)
            throws SQLException {
        return exec(connectionSource, "DROP TABLE `" + tableName(dataClass) + "`", ignoreErrors);
    }

    private static int exec(ConnectionSource connectionSource, String sql, boolean ignoreErrors)
            throws SQLException {
        try {
            connectionSource.getDatabase().execSQL(sql);
            return 1;
        } catch (android.database.SQLException e) {
            if (ignoreErrors) {
                return 0;
            }
            throw new SQLException(sql, e);
        }
    }
}
