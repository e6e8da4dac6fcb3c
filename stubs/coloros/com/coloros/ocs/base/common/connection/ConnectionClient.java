// Stand-in for the ColorOS open capability SDK (com.coloros.ocs.base.common.connection): a client's connection to the system capability service.
package com.coloros.ocs.base.common.connection;

import android.os.Handler;

import com.coloros.ocs.base.common.AuthResult;

public interface ConnectionClient {
    void connect();

    void connectWithCallback(ConnectionCallback callback, Handler handler);

    void disconnect();

    void setListener(ConnectionListener listener);

    AuthResult getAuthResult();

    boolean isConnected();

    <T> void execute(ResultCallback<T> call);
}
