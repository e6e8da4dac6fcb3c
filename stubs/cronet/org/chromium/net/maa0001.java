// Stand-in for the obfuscated DNS helper of the app's Cronet build (org.chromium.net.maa0001):
// a() readies the resolver, b(host) gives one row {host, ip, ip, ...}, or null when the host
// does not resolve. It hands on to HttpDnsResolver.
package org.chromium.net;

public final class maa0001 {
    private maa0001() {
    }

    public static void a() {
        HttpDnsResolver.init();
    }

    public static String[][] b(String host) {
        String[] ips = HttpDnsResolver.resolve(host);
        if (ips == null || ips.length == 0) {
            return null;
        }
        String[] row = new String[ips.length + 1];
        row[0] = host;
        System.arraycopy(ips, 0, row, 1, ips.length);
        return new String[][]{row};
    }
}
