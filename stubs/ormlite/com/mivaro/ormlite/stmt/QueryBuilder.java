// Stand-in for ORMLite's QueryBuilder (renamed package, library not in the build): a query a Dao
// builds, with its conditions.
package com.mivaro.ormlite.stmt;

import java.sql.SQLException;
import java.util.List;

public interface QueryBuilder<T, ID> {

    Where<T, ID> where();

    PreparedQuery<T> prepare() throws SQLException;

    List<T> query() throws SQLException;
}
