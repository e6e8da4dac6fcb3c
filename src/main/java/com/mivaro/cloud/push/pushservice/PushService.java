package com.mivaro.cloud.push.pushservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.mivaro.cloud.push.pushservice.util.PushLog;
import com.mivaro.cloud.push.pushservice.util.PushSwitchStore;

public class PushService extends Service {

    private static String TAG = "PushService";

    private PushManager manager;
    private Handler handler;

    private Runnable restartRunnable;

    public PushService() {
        // The no-argument Handler binds to the looper of the thread that constructs the service.
        handler = new Handler();
        restartRunnable = new ServiceRestartRunnable(this);
    }

    /**
     * When restart is true the restart runnable runs at once on this thread. Otherwise any pending
     * run is removed and a new one is posted for 1000 ms later, so repeated calls leave only one
     * pending run.
     */
    private void runService(boolean restart) {
        PushLog.debug(TAG, "开始关闭service:" + restart);
        if (restart) {
            restartRunnable.run();
        } else {
            handler.removeCallbacks(restartRunnable);
            handler.postDelayed(restartRunnable, 1000);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PushInitializer.getInstance().init(getApplicationContext());
        PushEnvironment.init(getApplicationContext());

        PushLog.debug(TAG, "在" + getPackageName() + " 应用中启动了push service...");

        manager = PushManager.getInstance(this);
        boolean savedPushSwitchFlag = PushSwitchStore.isPushEnabled(getApplicationContext());
        PushLog.debug(TAG, "onCreate ... savedPushSwitchFlag = " + savedPushSwitchFlag);

        boolean connected = manager.connect();

        // A failed connect runs the restart runnable immediately rather than through the delayed
        // path.
        if (!connected) {
            runService(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PushLog.info(TAG, "onDestroy");
        // manager is only assigned in onCreate, which the system always calls before onDestroy.
        manager.destroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it recreates this sticky service after killing it.
        // The null intent is still handed to handleIntent below.
        if (intent == null) {
            PushLog.info(TAG, "[onStartCommand] 收到intent 为空...,flags:" + flags + " startId:" + startId);
        }
        boolean savedPushSwitchFlag = PushSwitchStore.isPushEnabled(getApplicationContext());
        PushLog.debug(TAG, "onStartCommand ... savedPushSwitchFlag = " + savedPushSwitchFlag);

        //有句柄的话清除着他
        handler.removeCallbacks(restartRunnable);

        // Any pending delayed restart was cancelled just above. A failed handleIntent then
        // triggers the restart at once.
        boolean connected = manager.handleIntent(intent);
        if (!connected) {
            runService(true);
        }

        // we want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }
}
