package com.mivaro.mobile.epa.paymentcode.timer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

import java.util.Timer;
import java.util.TimerTask;

public class PaymentCodeService extends Service{
	/**
	 * A Timer cannot be reused after cancel, so stopTimers discards it and startTimers builds a
	 * new one.
	 */
	private Timer timer 		= new Timer();
	private TimerTask refreshTask;
	private TimerTask pollTask;
	private final int refreshIntervalMs = 1000 * 60;
	private final int pollIntervalMs 	= 1000 * 2;

	private long startTime = 0;
	private long stopTime = 0;
	/**
	 * Refresh runs every 60,000 ms and poll every 2,000 ms, each first firing after one interval.
	 * Calling this twice without stopTimers would schedule the same task again and throw
	 * IllegalStateException.
	 */
	private void startTimers() {
		startTime = System.currentTimeMillis();
		if(timer == null) {
			timer = new Timer();
		}
		if(refreshTask == null) {
			refreshTask = new RefreshTask(this);
		}
		if(pollTask == null) {
			pollTask = new PollTask(this);
		}
		timer.schedule(refreshTask, refreshIntervalMs, refreshIntervalMs);
		timer.schedule(pollTask, pollIntervalMs, pollIntervalMs);
	}

	private void stopTimers() {
		stopTime = System.currentTimeMillis();
		if(timer != null) {
			// Cancelling the timer stops both tasks. The tasks are also cancelled and nulled so
			// that a later start creates fresh ones, because a cancelled TimerTask cannot be
			// scheduled again.
			timer.cancel();
			timer = null;
		}
		if(refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if(pollTask != null) {
			pollTask.cancel();
			pollTask = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// Timers run for as long as the service exists. Binding returns null, so the service runs
		// only as a started service.
		startTimers();
		StatisticsUtils.log("PaymentCodeService + onCreate()");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		stopTimers();
		StatisticsUtils.log("PaymentCodeService + onDestroy()");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
