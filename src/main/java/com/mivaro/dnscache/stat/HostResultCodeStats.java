/*
 * Tracks one numeric result code per host in a concurrent map and reports it as a custom event.
 * markPending adds hosts with a starting code. setResultCode changes only hosts already in the
 * map, so codes set before markPending are dropped. reportResult sends a host's current code
 * unless it is 1000, and reportAll sets every tracked host to 1002.
 */
package com.mivaro.dnscache.stat;

import com.mivaro.dnscache.util.HttpDnsUtils;
import com.mivaro.dnscache.util.StatsReporter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HostResultCodeStats {
    private static HostResultCodeStats instance = null;
    private volatile Map resultCodes = new ConcurrentHashMap();

    private HostResultCodeStats() {
    }

    public static HostResultCodeStats getInstance() {
        if (instance == null) {
            synchronized (HostResultCodeStats.class) {
                instance = new HostResultCodeStats();
            }
        }

        return instance;
    }

    /**
     * Sends nothing itself; it rewrites every tracked host's code to 1002 through setResultCode.
     */
    public final void reportAll() {
        Iterator it = this.resultCodes.entrySet().iterator();
        while (it.hasNext()) {
            setResultCode((String) ((Map.Entry) it.next()).getKey(), 1002);
        }
    }

    /**
     * An untracked host is ignored; code 1000 is only logged, and any other code is sent with the
     * host as an event.
     */
    public final synchronized void reportResult(String host) {
        int rc;
        if (!this.resultCodes.containsKey(host)) {
            return;
        }

        rc = ((Integer) this.resultCodes.get(host)).intValue();
        HttpDnsUtils.logDebug("HttpDnsStat", "sendToCloudytrace. %s, rc = %d", host, Integer.valueOf(rc));
        if (rc == 1000) {
            HttpDnsUtils.logDebug("HttpDnsStat", "\u8bf7\u6c42\u6210\u529f\uff0c\u8bf4\u660e\u53ea\u662f\u5931\u6548\u5bfc\u81f4\uff08>ttl+20s)");
            return;
        }

        StatsReporter.sendCustomData("info", "snmaahttpdns_h2lrc",
                    HttpDnsUtils.toMap("host", host, "rc", Integer.valueOf(rc)), false);
    }

    /**
     * Hosts already tracked keep their code; new ones start at 1001 when flag is true and at 1008
     * otherwise.
     */
    public final void markPending(List list, boolean flag) {
        String host;
        for (final Object dns : list) {
            host = (String) dns;
            if (this.resultCodes.containsKey(host)) {
            } else {
                this.resultCodes.put(host, Integer.valueOf(flag ? 1001 : 1008));
            }
        }
    }

    /**
     * A comma-separated string updates its parts one by one: "a.com,b.com" with rc 1005 updates
     * whichever of the two is tracked. Untracked hosts are not added here, and an unchanged code
     * is not rewritten.
     */
    public final void setResultCode(String host, int rc) {
        int i = 0;
        if (host.contains(",")) {
            String[] hosts = host.split(",");
            int length = hosts.length;
            while (i < length) {
                host = hosts[i];
                if (this.resultCodes.containsKey(host) && ((Integer) this.resultCodes.get(host)).intValue() != rc) {
                    this.resultCodes.put(host, Integer.valueOf(rc));
                }
                i++;
            }
            return;
        }

        if (this.resultCodes.containsKey(host) && ((Integer) this.resultCodes.get(host)).intValue() != rc) {
            this.resultCodes.put(host, Integer.valueOf(rc));
        }
    }

    /**
     * Untracked hosts give 1007.
     */
    public final int getResultCode(String host) {
        if (this.resultCodes.containsKey(host)) {
            return ((Integer) this.resultCodes.get(host)).intValue();
        }

        return 1007;
    }
}
