// Stand-in for ORMLite's Dao (renamed package, library not in the build): the data access interface,
// with only the methods the app's DAOs call.
package com.mivaro.ormlite.dao;

import com.mivaro.ormlite.stmt.DeleteBuilder;
import com.mivaro.ormlite.stmt.PreparedQuery;
import com.mivaro.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collection;

public interface Dao<T, ID> {

    int create(T data) throws SQLException;

    int create(Collection<T> datas) throws SQLException;

    T queryForId(ID id) throws SQLException;

    T queryForFirst(PreparedQuery<T> preparedQuery) throws SQLException;

    QueryBuilder<T, ID> queryBuilder();

    DeleteBuilder<T, ID> deleteBuilder();
}
