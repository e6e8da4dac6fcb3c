package com.mivaro.mobile.epa.logon.autologon;

/**
 * Noop
 */
final class NoopTicker extends Ticker {

  /**
   * A period of 0 means the Ticker constructor schedules no timer.
   */
  @Override public long getPeriod() {
    return 0;
  }

  @Override public void doTask() {

  }

}
