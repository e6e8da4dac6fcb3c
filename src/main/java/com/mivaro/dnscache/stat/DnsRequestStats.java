/*
 * Keeps request, success and slow-response counts per DnsType and reports each type's counts as
 * its own custom event. init registers a HostCounters for each non-null type in the list, once.
 * The increment methods return the new count, or 0 when init has not run or the type is not
 * registered. reportStats sends an event for each type with at least one request and clears that
 * type right after building its map. A type with no requests keeps its slow-response count for the
 * next report.
 */
package com.mivaro.dnscache.stat;

import com.mivaro.dnscache.util.HttpDnsUtils;
import com.mivaro.dnscache.util.StatsReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DnsRequestStats {
    private static DnsRequestStats instance = null;

    private final String statEventName = "DnsRequestStat";
    /**
     * Checked by init, the increment methods, reportStats and clearCounters; before init,
     * increments return 0 and reports do nothing.
     */
    private boolean initialized = false;
    /**
     * Maps each DnsType to its HostCounters; entries are added only by init.
     */
    private Map hostCounters = new HashMap();

    private DnsRequestStats() {
    }

    /**
     * Zeroes the three counts of one type; an unregistered type is ignored.
     */
    private synchronized void clearCounters(com.mivaro.dnscache.resolve.DnsType ldnstype) {
        if (!this.initialized) {
            return;
        }

        HostCounters hostcounters = findCounters(ldnstype);
        if (hostcounters != null) {
            hostcounters.requestCount.getAndSet(0);
            hostcounters.successCount.getAndSet(0);
            hostcounters.longTimeCount.getAndSet(0);
        }
    }

    private HostCounters findCounters(com.mivaro.dnscache.resolve.DnsType ldnstype) {
        return (HostCounters) this.hostCounters.get(ldnstype);
    }

    /**
     * A second call is ignored even with a different list; null entries are skipped, and a
     * repeated type replaces the counters created for it earlier in the same list.
     */
    public final void init(List list) {
        if (!this.initialized) {
            Iterator it = list.iterator();
            do {
                if (!it.hasNext()) {
                    break;
                }
                com.mivaro.dnscache.resolve.DnsType ldnstype = (com.mivaro.dnscache.resolve.DnsType) it.next();
                if (ldnstype != null) {
                    this.hostCounters.put(ldnstype, new HostCounters(ldnstype));
                }
            } while (true);
            this.initialized = true;
        }
    }

    /**
     * Returns the count after the increment, so the third call for a registered type returns 3.
     */
    public final int incrementLongTimeCount(com.mivaro.dnscache.resolve.DnsType ldnstype) {
        int i = 0;
        if (this.initialized) {
            HostCounters hostcounters = findCounters(ldnstype);
            if (hostcounters != null) {
                i = hostcounters.longTimeCount.incrementAndGet();
            }
        }
        return i;
    }

    public final synchronized void reportStats() {
        if (!this.initialized) {
            return;
        }

        Iterator it = this.hostCounters.keySet().iterator();
        while (true) {
            com.mivaro.dnscache.resolve.DnsType ldnstype;
            Map map;
            HostCounters hostcounters;
            if (!it.hasNext()) {
                return;
            }
            map = null;
            ldnstype = (com.mivaro.dnscache.resolve.DnsType) it.next();
            hostcounters = findCounters(ldnstype);
            if (hostcounters != null) {
                int tc = hostcounters.requestCount.get();
                int sc = hostcounters.successCount.get();
                // A tc of 0 yields no map, so that type is neither sent nor cleared.
                if (tc > 0) {
                    map = HttpDnsUtils.toMap("tc", Integer.valueOf(tc), "sc", Integer.valueOf(sc), "ltc", Integer.valueOf(hostcounters.longTimeCount.get()), "dtype", hostcounters.config.name);
                } else {
                    map = null;
                }
            }

            if (map != null) {
                // Cleared after the values were copied into the map and before the event goes out.
                clearCounters(ldnstype);
                HttpDnsUtils.logDebug(statEventName, "sendToCloudytrace. " + map);
                StatsReporter.sendCustomData("info", "snmaahttpdns_hsrc", map);
            }
        }
    }

    public static DnsRequestStats getInstance() {
        if (instance == null) {
            synchronized (DnsRequestStats.class) {
                instance = new DnsRequestStats();
            }
        }
        return instance;
    }

    public final int incrementRequestCount(com.mivaro.dnscache.resolve.DnsType ldnstype) {
        int i = 0;
        if (this.initialized) {
            HostCounters hostcounters = findCounters(ldnstype);
            if (hostcounters != null) {
                i = hostcounters.requestCount.incrementAndGet();
            }
        }
        return i;
    }

    public final int incrementSuccessCount(com.mivaro.dnscache.resolve.DnsType ldnstype) {
        int i = 0;
        if (this.initialized) {
            HostCounters hostcounters = findCounters(ldnstype);
            if (hostcounters != null) {
                i = hostcounters.successCount.incrementAndGet();
            }
        }
        return i;
    }

    /**
     * Three atomic counts for one DnsType; config supplies the name sent as "dtype".
     */
    public static final class HostCounters {
        public com.mivaro.dnscache.resolve.DnsType config = null;
        AtomicInteger longTimeCount = new AtomicInteger(0);
        AtomicInteger requestCount = new AtomicInteger(0);
        AtomicInteger successCount = new AtomicInteger(0);

        public HostCounters(com.mivaro.dnscache.resolve.DnsType ldnstype) {
            this.config = ldnstype;
        }
    }
}
