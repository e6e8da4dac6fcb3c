// Stand-in for the ColorOS open capability SDK (com.coloros.ocs.base.common.connection): the client bound to the system capability service. That service is part of ColorOS and is not
// on this machine: connecting fails at once, the capability info records the failure (error code
// 1002, the service is missing) and the connection callback is told so on the client's looper.
// Requests run on a client that is not connected are dropped.
package com.coloros.ocs.base.common.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.coloros.ocs.base.common.AuthResult;
import com.coloros.ocs.base.common.CapabilityInfo;

public class ColorServiceClient implements ClientFactory.ServiceClient {
    /** The connection, with the callback told how it ends. */
    public static class Connection {
        public ConnectionCallback callback;
    }

    /** The service is not on this device. */
    public static final int ERROR_SERVICE_MISSING = 1002;

    public CapabilityInfo capabilityInfo = new CapabilityInfo(new AuthResult(ERROR_SERVICE_MISSING));
    public final Connection connection = new Connection();
    public ConnectionListener listener;
    private final Handler handler;
    private boolean connected;

    public ColorServiceClient(Context context, Looper looper) {
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void connect() {
        connect(handler);
    }

    public void connect(Handler h) {
        connected = false;
        capabilityInfo = new CapabilityInfo(new AuthResult(ERROR_SERVICE_MISSING));
        (h != null ? h : handler).post(new Runnable() {
            @Override
            public void run() {
                ConnectionCallback cb = connection.callback;
                if (cb != null) {
                    cb.onConnectionFailed(ERROR_SERVICE_MISSING);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public <T> void execute(ResultCallback<T> call) {
        if (!connected) {
            return;
        }
    }
}
