// Stand-in for ORMLite's Where (renamed package, library not in the build): the conditions the app's
// DAOs put on a query or a delete.
package com.mivaro.ormlite.stmt;

import java.sql.SQLException;

public interface Where<T, ID> {

    Where<T, ID> eq(String columnName, Object value) throws SQLException;

    Where<T, ID> like(String columnName, Object value) throws SQLException;

    Where<T, ID> isNotNull(String columnName) throws SQLException;
}
