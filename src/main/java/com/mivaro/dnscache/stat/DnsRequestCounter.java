/*
 * Keeps request, success, slow-response and diff counts for a main and a backup HTTP DNS source,
 * and flushes them as one custom event. init creates a CounterSet for each non-null DnsType, once.
 * The increment methods choose a set by a boolean main flag and do nothing when that set was never
 * created. reportStats copies each existing set into one map under main- or backup-prefixed keys,
 * resets the counts, and sends the map only if either set had requests.
 */
package com.mivaro.dnscache.stat;

import com.mivaro.dnscache.resolve.DnsType;
import com.mivaro.dnscache.util.HttpDnsUtils;
import com.mivaro.dnscache.util.SaStatisticsBridge;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * DNS请求计数器
 */
public class DnsRequestCounter {

    private static DnsRequestCounter instance = null;

    /**
     * Event name passed to SaStatisticsBridge by reportStats.
     */
    private final String statEventName = "maahttpdns";
    /**
     * Set by the first init call; later calls return at once, and reportStats does nothing until
     * it is set.
     */
    private boolean started = false;

    private CounterSet mainCounters;
    private CounterSet backupCounters;

    private DnsRequestCounter() {
    }

    /**
     * Returns null when the requested side has no set; for example, a backup call after init(main,
     * null) finds nothing, and the increment is dropped.
     */
    private CounterSet selectCounters(boolean mainServerFlag) {
        if (mainServerFlag && this.mainCounters != null) {
            return this.mainCounters;
        }

        if (!mainServerFlag && this.backupCounters != null) {
            return this.backupCounters;
        }

        return null;
    }

    /**
     * Both sets are reset even when nothing is sent, so counts from a period with no requests are
     * discarded.
     */
    public final synchronized void reportStats() {
        if (!this.started) {
            return;
        }

        boolean isStreamAvalible = false;
        Map values = new HashMap();

        if (this.mainCounters != null) {
            int tc = this.mainCounters.requestCount.get();
            if (tc > 0) {
                isStreamAvalible = true;
            }

            values.put("hdns_main", this.mainCounters.config.name);
            values.put("hdns_tc", String.valueOf(tc));
            values.put("hdns_sc", String.valueOf(this.mainCounters.successCount.get()));
            values.put("hdns_ltc", String.valueOf(this.mainCounters.longTimeCount.get()));
            values.put("hdns_diff", String.valueOf(this.mainCounters.diffCount.get()));
            this.mainCounters.reset();
        }

        if (this.backupCounters != null) {
            int tc = this.backupCounters.requestCount.get();
            if (tc > 0) {
                isStreamAvalible = true;
            }

            values.put("hdns_bak", this.backupCounters.config.name);
            values.put("hdns_btc", String.valueOf(this.backupCounters.requestCount.get()));
            values.put("hdns_bsc", String.valueOf(this.backupCounters.successCount.get()));
            values.put("hdns_bltc", String.valueOf(this.backupCounters.longTimeCount.get()));
            values.put("hdns_bdiff", String.valueOf(this.backupCounters.diffCount.get()));
            this.backupCounters.reset();
        }

        // Example: main tc 0 and backup tc 2 still send one event that carries both sets, with the
        // main fields as "0".
        if (isStreamAvalible) {
            HttpDnsUtils.logDebug("DnsRequestSSAStat", "setCustomEvent. " + values);
            SaStatisticsBridge.reportCustomEvent(statEventName, values);
        }
    }

    /**
     * The first call decides: init(ZDNS, null) followed by any later init leaves no backup set, so
     * every backup increment is dropped.
     */
    public final void init(DnsType main, DnsType backup) {
        if (!this.started) {
            this.started = true;
        } else {
            return;
        }

        if (main != null) {
            this.mainCounters = new CounterSet(main);
        }

        if (backup != null) {
            this.backupCounters = new CounterSet(backup);
        }
    }

    public final void incrementRequestCount(boolean mainServerFlag) {
        CounterSet item = selectCounters(mainServerFlag);
        if (item != null) {
            item.requestCount.incrementAndGet();
        }
    }

    public final void incrementSuccessCount(boolean mainServerFlag) {
        CounterSet item = selectCounters(mainServerFlag);
        if (item != null) {
            item.successCount.incrementAndGet();
        }
    }

    public final void incrementLongTimeCount(boolean mainServerFlag) {
        CounterSet item = selectCounters(mainServerFlag);
        if (item != null) {
            item.longTimeCount.incrementAndGet();
        }
    }

    public final void incrementDiffCount(boolean mainServerFlag) {
        CounterSet item = selectCounters(mainServerFlag);
        if (item != null) {
            item.diffCount.incrementAndGet();
        }
    }

    /**
     * Creates the shared instance lazily on first use.
     */
    public static DnsRequestCounter getInstance() {
        if (instance == null) {
            synchronized (DnsRequestCounter.class) {
                instance = new DnsRequestCounter();
            }
        }
        return instance;
    }

    /**
     * Four atomic counters for one source; config supplies the name written under "hdns_main" or
     * "hdns_bak".
     */
    public static final class CounterSet {
        public DnsType config = null;
        AtomicInteger requestCount = new AtomicInteger(0);
        AtomicInteger successCount = new AtomicInteger(0);
        AtomicInteger longTimeCount = new AtomicInteger(0);
        AtomicInteger diffCount = new AtomicInteger(0);

        public CounterSet(DnsType config) {
            this.config = config;
        }

        /**
         * Zeroes all four counters; reportStats calls it right after copying the values.
         */
        public final void reset() {
            this.requestCount.getAndSet(0);
            this.successCount.getAndSet(0);
            this.longTimeCount.getAndSet(0);
            this.diffCount.getAndSet(0);
        }
    }
}
