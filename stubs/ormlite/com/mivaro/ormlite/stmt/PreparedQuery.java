// Stand-in for ORMLite's PreparedQuery (renamed package, library not in the build): a built query
// that a Dao runs.
package com.mivaro.ormlite.stmt;

public interface PreparedQuery<T> {
}
