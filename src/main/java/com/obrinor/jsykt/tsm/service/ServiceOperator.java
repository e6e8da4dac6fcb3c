package com.obrinor.jsykt.tsm.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.obrinor.jsykt.utils.LogUtil;

import java.util.Iterator;

public class ServiceOperator {
    private static ServiceOperator operator;
    /**
     * Static registry of connections, keyed by context class and service class. It is shared by
     * every caller in the process.
     */
    private static final ArrayMap<String, OperatorConnection> mConArrays = new ArrayMap<>();

    public interface OperatorCallback {
        void onServiceConnected(ComponentName componentName, IBinder iBinder);

        void onServiceDisconnected(ComponentName componentName);
    }

    public enum ConnFlags {
        START,
        BIND,
        ALL
    }

    /**
     * Uses simple names only. For an application class App and service HuaweiJstAirIssueService
     * the key is "AppHuaweiJstAirIssueService". Same-named classes in different packages share a
     * key.
     */
    private String getConArrayKey(@NonNull Context context, @NonNull Class<? extends Service> cls) {
        return context.getClass().getSimpleName() + cls.getSimpleName();
    }

    private ServiceOperator() {
    }

    public static ServiceOperator getInstance() {
        if (operator == null) {
            operator = new ServiceOperator();
        }
        return operator;
    }

    /**
     * Matches keys by substring of the application class name. It unbinds only BIND or ALL
     * entries, and removes them through the iterator so the map is not modified mid-iteration.
     */
    public void clear(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        Iterator<String> iterator = mConArrays.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.contains(applicationContext.getClass().getSimpleName())) {
                OperatorConnection operatorConnection = mConArrays.get(key);
                ConnFlags connFlags = operatorConnection.flag;
                if (connFlags == ConnFlags.ALL || connFlags == ConnFlags.BIND) {
                    applicationContext.unbindService(operatorConnection);
                }
                iterator.remove();
            }
        }
    }

    /**
     * Returns null if start was never called. If the entry exists but is not connected yet, it
     * rebinds and still returns null now, since binding completes asynchronously.
     */
    public IBinder getBinder(@NonNull Context context, Class<? extends Service> cls) throws RuntimeException {
        if (context == null || cls == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        if (!mConArrays.containsKey(getConArrayKey(applicationContext, cls))) {
            return null;
        }
        OperatorConnection operatorConnection = mConArrays.get(getConArrayKey(applicationContext, cls));
        if (operatorConnection.iBinder == null) {
            LogUtil.e("getBinder", "++++++++++binder is null+++++++++");
            start(operatorConnection.flag, applicationContext, operatorConnection.clazz, operatorConnection.callback);
        }
        return operatorConnection.iBinder;
    }

    /**
     * A repeat start reuses the first entry, so the first call's flag and callback stay in effect.
     * Bind flag 1 is Context.BIND_AUTO_CREATE.
     */
    public void start(@NonNull ConnFlags connFlags, @NonNull Context context, @NonNull Class<? extends Service> cls, @NonNull OperatorCallback operatorCallback) {
        OperatorConnection operatorConnection;
        Context applicationContext = context.getApplicationContext();
        if (!mConArrays.containsKey(getConArrayKey(applicationContext, cls))) {
            operatorConnection = new OperatorConnection(connFlags, cls, operatorCallback);
            mConArrays.put(getConArrayKey(applicationContext, cls), operatorConnection);
        } else {
            operatorConnection = mConArrays.get(getConArrayKey(applicationContext, cls));
        }
        Intent intent = new Intent(applicationContext, cls);
        if (connFlags == ConnFlags.ALL || connFlags == ConnFlags.START) {
            applicationContext.startService(intent);
        }
        if (connFlags == ConnFlags.ALL || connFlags == ConnFlags.BIND) {
            applicationContext.bindService(intent, operatorConnection, 1);
        }
    }

    /**
     * Does nothing if never started. Afterwards getBinder returns null until start is called
     * again.
     */
    public void stop(@NonNull Context context, Class<? extends Service> cls) {
        Context applicationContext = context.getApplicationContext();
        if (mConArrays.containsKey(getConArrayKey(applicationContext, cls))) {
            OperatorConnection operatorConnection = mConArrays.get(getConArrayKey(applicationContext, cls));
            ConnFlags connFlags = operatorConnection.flag;
            if (connFlags == ConnFlags.ALL || connFlags == ConnFlags.BIND) {
                applicationContext.unbindService(operatorConnection);
            }
            mConArrays.remove(getConArrayKey(applicationContext, cls));
        }
    }

    private class OperatorConnection implements ServiceConnection {
        IBinder iBinder;
        Class<? extends Service> clazz;
        ConnFlags flag;
        OperatorCallback callback;

        public OperatorConnection(ConnFlags connFlags, Class<? extends Service> cls, OperatorCallback operatorCallback) {
            this.clazz = cls;
            this.flag = connFlags;
            this.callback = operatorCallback;
        }

        public void onServiceConnected(ComponentName componentName, IBinder iBinder2) {
            // A null binder is ignored, so an earlier one is kept.
            if (iBinder2 != null) {
                this.iBinder = iBinder2;
            }
            OperatorCallback operatorCallback = this.callback;
            if (operatorCallback != null) {
                operatorCallback.onServiceConnected(componentName, iBinder2);
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {
            // The entry stays in the map, so the next getBinder rebinds.
            this.iBinder = null;
            OperatorCallback operatorCallback = this.callback;
            if (operatorCallback != null) {
                operatorCallback.onServiceDisconnected(componentName);
            }
        }
    }
}
