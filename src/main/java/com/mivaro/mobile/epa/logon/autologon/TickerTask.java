package com.mivaro.mobile.epa.logon.autologon;

import java.util.TimerTask;

/**
 * Runs the ticker's work on the Timer's background thread.
 */
class TickerTask extends TimerTask {
  final Ticker ticker;

  TickerTask(Ticker ticker) {
    this.ticker = ticker;
  }

  @Override
  public void run() {
    this.ticker.doTask();
  }
}
