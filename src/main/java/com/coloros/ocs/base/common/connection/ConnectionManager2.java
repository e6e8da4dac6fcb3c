package com.coloros.ocs.base.common.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.coloros.ocs.base.common.AuthResult;
import com.coloros.ocs.base.common.CapabilityInfo;

import ocs.sdk.core.common.log.Logger;
import request.FeatureRequest;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wraps one ColorServiceClient built at construction; every member casts the stored client to that
 * type, so the builder must return one.
 */
public class ConnectionManager2 implements ConnectionClient{
    private ClientFactory factory;
    private ClientFactory.ServiceClient client;
    private Lock lock = new ReentrantLock();
    public ConnectionManager2(Context context, ClientFactory factory, FeatureRequest request) {
        super();
        Logger.debug("j", "init color client impl");
        this.factory = factory;
        // Built once here; if this returns null, every later call does nothing.
        this.client = this.factory.getClientBuilder().buildClient(context, Looper.getMainLooper(), request, null);
    }

    @Override
    public void connect() {
        Logger.info("j", "connect()");
        // Connect and disconnect share this lock so they never overlap; exceptions are printed and
        // swallowed, and the lock is always released.
        this.lock.lock();
        try {
            if(this.client != null) {
                ((ColorServiceClient)this.client).connect();
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void connectWithCallback(ConnectionCallback callback, Handler handler) {
        if(this.client != null) {
            ColorServiceClient serviceClient = (ColorServiceClient)this.client;
            CapabilityInfo capabilityinfo = serviceClient.capabilityInfo;
            // A cached auth result with error code 1001 triggers the callback at once without
            // reconnecting; otherwise the callback is attached to the new connection.
            if(capabilityinfo != null && capabilityinfo.getAuthResult() != null
                    && serviceClient.capabilityInfo.getAuthResult().getErrorCode() == 1001) {
                if(callback != null) {
                    callback.onConnectionSucceed();
                }
            } else {
                serviceClient.connect(handler);
                serviceClient.connection.callback = callback;
            }
        }

    }

    @Override
    public void disconnect() {
        this.lock.lock();
        try {
            // Only a connected client is disconnected, so a second call does nothing.
            if(this.client != null && ((ColorServiceClient)this.client).isConnected()) {
                ((ColorServiceClient)this.client).disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.lock.unlock();
        }

    }

    @Override
    public void setListener(ConnectionListener listener) {
        if(this.client != null) {
            ((ColorServiceClient)this.client).listener = listener;
        }

    }

    @Override
    public AuthResult getAuthResult() {
        AuthResult authResult = this.client != null && ((ColorServiceClient)this.client).capabilityInfo != null
                ? ((ColorServiceClient)this.client).capabilityInfo.getAuthResult() : null;
        return authResult;
    }

    @Override
    public boolean isConnected() {
        boolean connected = this.client != null ? ((ColorServiceClient)this.client).isConnected() : false;
        return connected;
    }

    @Override
    public <T> void execute(ResultCallback<T> call) {
        if(this.client != null) {
            ((ColorServiceClient)this.client).execute(call);
        }
    }

}
