package com.mivaro.mobile.epa.logon.autologon;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one lazily created ticker per type for the whole process.
 */
public class TickerManager {
    /**
     * volatile makes the double-checked lock publish a fully built instance.
     */
    private static volatile TickerManager instance;

    public static TickerManager getInstance() {
        if (instance == null) {
            synchronized (TickerManager.class) {
                if (instance == null) {
                    instance = new TickerManager();
                }

            }
        }
        return instance;
    }

    private Map<TickerManager.TickerType, Tickable> tickers = new LinkedHashMap();

    /**
     * Not synchronized, so concurrent first calls may each build a ticker. Building an
     * AutoLogonTicker starts its timer.
     */
    private Tickable getTicker(TickerManager.TickerType type) {
        if (this.tickers.get(type) != null) {
            return (Tickable) this.tickers.get(type);
        } else {
            Object ticker;
            switch (type) {
                case AUTO_LOGON:
                    ticker = new AutoLogonTicker();
                    break;
                // DFP and EMPLOYEE get a NoopTicker, which never schedules work.
                default:
                    ticker = new NoopTicker();
            }

            this.tickers.put(type, (Tickable) ticker);
            return (Tickable) ticker;
        }
    }

    public void updateLastTime(TickerManager.TickerType type) {
        ((Ticker) this.getTicker(type)).updateLastTime();
    }

    public long getLastTime(TickerManager.TickerType type) {
        // Returns 0 until updateLastTime is called for this type.
        return ((Ticker) this.getTicker(type)).getLastTime();
    }

    public static enum TickerType {
        DFP,
        AUTO_LOGON,
        EMPLOYEE;

        private TickerType() {
        }
    }
}
