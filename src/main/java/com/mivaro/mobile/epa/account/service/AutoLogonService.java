/*
 * Keeps the user's session alive by logging in again once the last logon is old enough. onCreate
 * registers a receiver for the exit, running-status and connectivity broadcasts, then schedules a
 * LogonTimerTask on a Timer with a first delay and a period of 1,200,000 ms each; onDestroy undoes
 * both. checkAutoLogon compares the stored logon time with the clock and starts an automatic logon
 * once more than 1,180,000 ms have passed.
 */
package com.mivaro.mobile.epa.account.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.mivaro.mobile.epa.account.db.AccountDatabase;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时检查距上次登录的时长，超过1180秒时直接发起自动登录请求
 */
public class AutoLogonService extends Service {

    private TimerTask logonTask;
    private final long intervalMillis = 1200000L;

    private BroadcastReceiver receiver = new AutoLogonReceiver(this);

    public Timer timer = new Timer();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mivaro.mobile.epa.intent.action.EXIT");
        intentFilter.addAction("com.mivaro.mobile.epa.intent.action.YFB_RUNNING_STATUS");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, intentFilter);

        // Cancels a leftover task so that a repeated onCreate does not leave an old schedule
        // running beside the new one.
        if (logonTask != null) {
            logonTask.cancel();
            logonTask = null;
        }
        logonTask = new LogonTimerTask(this);
        // onDestroy nulls the timer, and a cancelled Timer rejects new tasks, so a fresh Timer is
        // made whenever the field is empty.
        if (null == timer) {
            timer = new Timer();
        }
        timer.schedule(logonTask, intervalMillis, intervalMillis);
    }

    /**
     * 服务销毁时，取消定时器，取消广播注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered, then the task and the whole timer thread are cancelled;
        // both fields are nulled so onCreate can rebuild them.
        unregisterReceiver(receiver);
        logonTask.cancel();
        logonTask = null;
        timer.cancel();
        timer = null;
    }

    final void checkAutoLogon() {
        StatisticsUtils.log("auto logon yfb Running Receiver ============================ ");
        if (AccountDatabase.getUserInfo() == null) {
            StatisticsUtils.log("database no user info!!");
        } else {
            long difftime = System.currentTimeMillis() - AccountDatabase.getUserInfo().getLogonTime();
            StatisticsUtils.log("auto logon yfb Running Receiver dex = " + difftime);
            // The threshold sits 20 s below the timer period, so a check one full period after
            // logon fires: logon at T and a check at T+1,200,000 give 1,200,000 > 1,180,000.
            // Without stored user info nothing is attempted; the case is only logged.
            if (difftime > 1180000L) {
                HandlerLogonOperation.getInstance().autoLogon();
            }
        }
    }
}
