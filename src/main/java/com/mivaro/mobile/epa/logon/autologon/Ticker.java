package com.mivaro.mobile.epa.logon.autologon;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each ticker with a positive period gets its own Timer thread. The shown code never cancels it.
 */
public abstract class Ticker implements Tickable {
  private TimerTask task;
  private long period = 0;
  private long lastTime = 0l;

  public abstract long getPeriod();

  Ticker() {
    // Called from the superclass constructor, before subclass fields are set, so getPeriod must
    // not depend on instance state.
    this.period = getPeriod();
    this.task = new TickerTask(this);
    // Timer rejects non-positive periods
    if (this.period > 0) {
      Timer timer = new Timer();
      // The first run comes one period after construction, not immediately.
      timer.schedule(this.task, this.period, this.period);
    }
  }

  public abstract void doTask();

  public long getLastTime() {
    return lastTime;
  }

  public void updateLastTime() {
    // Only updated when called explicitly. doTask does not update it.
    this.lastTime = System.currentTimeMillis();
  }
}
