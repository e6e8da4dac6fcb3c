// Stand-in for ORMLite's DeleteBuilder (renamed package, library not in the build): a delete a Dao
// builds, with its conditions.
package com.mivaro.ormlite.stmt;

import java.sql.SQLException;

public interface DeleteBuilder<T, ID> {

    Where<T, ID> where();

    int delete() throws SQLException;
}
