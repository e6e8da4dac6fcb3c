package com.mivaro.statistics.netcheck;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.statistics.device.DeviceUtils2;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.service.StatisticsService;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.Type;

public final class DnsDiagnoser {
    public static DnsDiagnoser instance;

    /**
     * Returns a text report of the CNAME, A and NS lookups and the DNS server list, and adds
     * A-record addresses to ipAddrs. It never throws; failures come back as text.
     */
    public String diagnoseHost(String host, List<InetAddress> ipAddrs) {
        try {
            String[] dnsServers = getDnsServers();
            String dnsServer = null;
            // Only the first server is queried. With none, dnsjava's default resolver is used.
            if (dnsServers.length > 0) {
                dnsServer = dnsServers[0];
            }
            String res_cname = lookupRecords(host, Type.CNAME, ipAddrs, dnsServer);
            String res_a = lookupRecords(host, Type.A, ipAddrs, dnsServer);
            String res_ns = lookupRecords(host, Type.NS, ipAddrs, dnsServer);
            return res_cname + "\n" + res_a + "\n" + res_ns + "\nDNS IP:" + String.valueOf(Arrays.asList(dnsServers));
        } catch (final Throwable e) {
            return "NetDNSUtils Exception:\n" +
                    Logger.stackTraceOf(e);
        }
    }

    /**
     * A failed lookup yields one error line instead of an exception. Only A records contribute
     * addresses.
     */
    public final String lookupRecords(String host, int type, List<InetAddress> ipAddrs, String dnsServer) throws Exception {
        StringBuilder sb = new StringBuilder();
        Lookup lookup = new Lookup(host, type);
        if (!TextUtils.isEmpty(dnsServer)) {
            lookup.setResolver(new SimpleResolver(dnsServer));
        }
        lookup.setCache(null);
        lookup.run();
        if (lookup.getResult() != Lookup.SUCCESSFUL) {
            sb.append(host).append(" ").append(Type.string(type))
                    .append("  error: ")
                    .append(lookup.getErrorString()).append("\n");
        } else {
            Record[] answers = lookup.getAnswers();
            for (Record record : answers) {
                sb.append(record.toString()).append("\n");
                if (record instanceof ARecord) {
                    ipAddrs.add(((ARecord) record).getAddress());
                }
            }
        }
        return sb.toString().trim();
    }

    /**
     * From API 23 the servers come from the active network's LinkProperties. With no context,
     * connection, manager, network or link properties the result is an empty array.
     */
    public final String[] getDnsServers() {
        if (Build.VERSION.SDK_INT >= 23) {
            // 从当前活动网络的 LinkProperties 读取 DNS 服务器地址
            Context appContext = StatisticsService.appContext;
            if (appContext == null) {
                return new String[0];
            }
            if (!DeviceUtils2.isNetworkConnected(appContext)) {
                return new String[0];
            }
            ConnectivityManager manager = (ConnectivityManager) appContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return new String[0];
            }
            Network activeNetwork = manager.getActiveNetwork();
            if (activeNetwork == null) {
                return new String[0];
            }
            LinkProperties linkProperties = manager.getLinkProperties(activeNetwork);
            if (linkProperties == null) {
                return new String[0];
            }
            List<InetAddress> dnslist = linkProperties.getDnsServers();
            String[] dns = new String[dnslist.size()];
            for (int i = 0; i < dnslist.size(); i++) {
                dns[i] = dnslist.get(i).getHostAddress();
            }
            return dns;
        } else {
            // Assumes the default resolver is an ExtendedResolver made of SimpleResolvers.
            // Otherwise the cast throws, and diagnoseHost turns that into its exception text.
            Resolver[] resolvers = ((ExtendedResolver) Lookup.getDefaultResolver()).getResolvers();
            if (resolvers == null || resolvers.length <= 0) {
                return new String[0];
            }
            String[] dns = new String[resolvers.length];
            for (int i = 0; i < resolvers.length; i++) {
                InetSocketAddress addr = ((SimpleResolver) resolvers[i]).getAddress();
                // An unresolved address has no InetAddress, so its host name is used.
                dns[i] = addr.isUnresolved() ? addr.getHostName() : String.valueOf(addr.getAddress().getHostAddress());
            }
            return dns;
        }
    }
}
