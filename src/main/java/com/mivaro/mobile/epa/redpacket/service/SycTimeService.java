package com.mivaro.mobile.epa.redpacket.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.TimerTask;

/**
 * 后台按流逝的时间持续推进本地时钟
 */
public class SycTimeService extends Service {

    private SycTimeService service;
    private TimerTask timerTask;

    public SycTimeService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * lastTick is rewritten by the updater thread on every pass and read back to measure the
     * elapsed gap. running keeps that loop alive until onDestroy clears it.
     */
    long lastTick;
    boolean running;

    @Override
    public void onCreate() {
        service = this;
        Thread thread = new Thread(new TimeUpdater(this));
        thread.setPriority(Thread.MAX_PRIORITY);

        running = true;
        lastTick = System.currentTimeMillis();
        thread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. Recreation goes
        // through onCreate, which starts a new updater thread.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
    }
}
