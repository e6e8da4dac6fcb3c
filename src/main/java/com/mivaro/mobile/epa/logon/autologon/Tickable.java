package com.mivaro.mobile.epa.logon.autologon;

/**
 * Has no methods, so TickerManager casts each value to Ticker to use it.
 */
public interface Tickable {
}
