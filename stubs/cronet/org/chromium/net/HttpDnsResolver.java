// Stand-in for the HttpDnsResolver of the app's Cronet build (org.chromium.net).
// It resolves through the system resolver and keeps each host's
// addresses for a minute.
package org.chromium.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public final class HttpDnsResolver {
    private static final long TTL_MS = 60_000L;
    private static Map<String, Entry> cache;

    private static final class Entry {
        final String[] ips;
        final long time;

        Entry(String[] ips, long time) {
            this.ips = ips;
            this.time = time;
        }
    }

    private HttpDnsResolver() {
    }

    public static synchronized void init() {
        if (cache == null) {
            cache = new HashMap<>();
        }
    }

    /** The host's addresses, or null when it does not resolve. */
    public static String[] resolve(String host) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        long now = System.currentTimeMillis();
        synchronized (HttpDnsResolver.class) {
            init();
            Entry e = cache.get(host);
            if (e != null && now - e.time < TTL_MS) {
                return e.ips.clone();
            }
        }
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            String[] ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            synchronized (HttpDnsResolver.class) {
                cache.put(host, new Entry(ips, now));
            }
            return ips.clone();
        } catch (UnknownHostException | SecurityException ex) {
            return null;
        }
    }
}
