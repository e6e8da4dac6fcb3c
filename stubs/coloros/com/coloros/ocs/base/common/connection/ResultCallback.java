// Stand-in for the ColorOS open capability SDK (com.coloros.ocs.base.common.connection): a request
// run on a connected client, told of its result.
package com.coloros.ocs.base.common.connection;

public interface ResultCallback<T> {
    void onResult(T result);
}
