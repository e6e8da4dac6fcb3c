// Stand-in for the ColorOS open capability SDK (com.coloros.ocs.base.common.connection): told how
// a connection to the system service ended.
package com.coloros.ocs.base.common.connection;

public interface ConnectionCallback {
    void onConnectionSucceed();

    void onConnectionFailed(int errorCode);
}
