package com.mivaro.dnscache.util;

import android.text.TextUtils;

import com.mivaro.dnscache.model.DnsIp;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.AAAARecord;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * DNS lookups of the cache: through the system resolver ("local DNS") and straight to a given
 * DNS server, plus the checks that tell a hijacked answer (loopback, unspecified or private
 * addresses for a public name).
 */
public final class DnsUtil {

    private static final DnsUtil INSTANCE = new DnsUtil();

    private static final ExecutorService LOOKUPS = Executors.newCachedThreadPool();

    private DnsUtil() {
    }

    public static DnsUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The addresses the system resolver gives; throws when the name does not resolve.
     */
    public static InetAddress[] resolveHost(String host) throws UnknownHostException {
        return InetAddress.getAllByName(host);
    }

    /**
     * Like resolveHost, with an empty array in place of the exception.
     */
    public static InetAddress[] resolveLocalDns(String host) {
        try {
            return resolveHost(host);
        } catch (UnknownHostException | RuntimeException e) {
            return new InetAddress[0];
        }
    }

    /**
     * resolveLocalDns bounded by timeoutMs; empty when it takes longer. With preferIpv4 only the
     * IPv4 addresses are kept.
     */
    public static InetAddress[] getLocalDns(final String host, long timeoutMs, boolean preferIpv4) {
        Future<InetAddress[]> future = LOOKUPS.submit(new Callable<InetAddress[]>() {
            @Override
            public InetAddress[] call() {
                return resolveLocalDns(host);
            }
        });
        InetAddress[] result;
        try {
            result = future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            future.cancel(true);
            return new InetAddress[0];
        }
        if (!preferIpv4) {
            return result;
        }
        List<InetAddress> v4 = new ArrayList<InetAddress>();
        for (InetAddress address : result) {
            if (address instanceof Inet4Address) {
                v4.add(address);
            }
        }
        return v4.toArray(new InetAddress[0]);
    }

    public static boolean isEmptyResult(InetAddress[] addresses) {
        return addresses == null || addresses.length == 0;
    }

    /**
     * Asks dnsServer for the records of host: queryType 1 gives A, 28 gives AAAA. The addresses
     * as text; empty when there are none.
     */
    public String[] lookupWithServer(String host, int queryType, String dnsServer) throws Throwable {
        Lookup lookup = new Lookup(host, queryType);
        lookup.setResolver(new SimpleResolver(dnsServer));
        lookup.setCache(null);
        Record[] records = lookup.run();
        if (records == null) {
            return new String[0];
        }
        List<String> ips = new ArrayList<String>();
        for (Record record : records) {
            if (record instanceof ARecord) {
                ips.add(((ARecord) record).getAddress().getHostAddress());
            } else if (record instanceof AAAARecord) {
                ips.add(((AAAARecord) record).getAddress().getHostAddress());
            }
        }
        return ips.toArray(new String[0]);
    }

    /**
     * The first TXT record of domain through the system's DNS, or "error" when there is none.
     */
    public static String lookupTxt(String domain) {
        try {
            Record[] records = new Lookup(domain, Type.TXT).run();
            if (records != null) {
                for (Record record : records) {
                    if (record instanceof TXTRecord) {
                        List<?> strings = ((TXTRecord) record).getStrings();
                        StringBuilder sb = new StringBuilder();
                        for (Object s : strings) {
                            sb.append(s);
                        }
                        return sb.toString();
                    }
                }
            }
        } catch (Exception e) {
            HttpDnsUtils.logVerbose("DnsUtil", "lookupTxt " + e);
        }
        return "error";
    }

    /**
     * The local answer for domain as comparable text: the sorted addresses joined by ",", given
     * twice ([signature, addresses for the log]); both "" when it does not resolve.
     */
    public static String[] buildIpSignature(String domain) {
        InetAddress[] addresses = resolveLocalDns(domain);
        List<String> ips = new ArrayList<String>();
        for (InetAddress address : addresses) {
            ips.add(address.getHostAddress());
        }
        Collections.sort(ips);
        String joined = TextUtils.join(",", ips);
        return new String[]{joined, joined};
    }

    /**
     * True when any address is one a public name never has: loopback, unspecified (0.0.0.0),
     * link-local or a private range.
     */
    public static boolean isHijacked(InetAddress[] addresses) {
        if (addresses == null) {
            return false;
        }
        for (InetAddress address : addresses) {
            if (address == null) {
                continue;
            }
            if (address.isLoopbackAddress() || address.isAnyLocalAddress()
                    || address.isLinkLocalAddress() || address.isSiteLocalAddress()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for "localhost" and loopback literals (127.x.x.x, ::1).
     */
    public static boolean isLocalhost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return "localhost".equalsIgnoreCase(host) || host.startsWith("127.") || "::1".equals(host)
                || "0:0:0:0:0:0:0:1".equals(host);
    }

    public static boolean containsAddress(InetAddress address, List dnsIps) {
        if (address == null || dnsIps == null) {
            return false;
        }
        String ip = address.getHostAddress();
        for (Object item : dnsIps) {
            String other = item instanceof DnsIp ? ((DnsIp) item).ip : String.valueOf(item);
            if (ip.equals(other)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first max addresses of the list, the ones tried in turn (a master or backup domain's
     * retry count); an empty list for none.
     */
    public static List<String> filterAddresses(List ips, int max, boolean master) {
        List<String> out = new ArrayList<String>();
        if (ips == null) {
            return out;
        }
        for (Object ip : ips) {
            if (out.size() >= Math.max(0, max)) {
                break;
            }
            if (ip != null && !TextUtils.isEmpty(ip.toString())) {
                out.add(ip.toString());
            }
        }
        return out;
    }
}
