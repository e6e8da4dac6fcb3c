package com.mivaro.mobile.epa.network.data;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.Type;

public class DnsLookup {

    /**
     * 接口调用
     *
     * @param domain 要查询的域名
     * @return 查询结果
     */
    public  static String lookupDns(String domain) {
        // Always returns both sections. Each holds the records one per line, or a short error
        // text, so callers never get an exception. It does network I/O, so call it off the main
        // thread.
        StringBuilder stringBuilder = new StringBuilder("ipv4 DNS :").append("\n");

        String lookupResult = lookupRecords(domain, Type.A);
        stringBuilder.append(lookupResult).append("\n").append("ipv6 DNS :").append("\n");

        String lookupResult1 = lookupRecords(domain, Type.AAAA);
        stringBuilder.append(lookupResult1);

        return stringBuilder.toString();
    }

    private static String lookupRecords(String domain, int type) {
        if (StringUtil.isEmptyOrNull(domain)) {
            return "no domain";
        }
        try {
            LogUtils.i("DNS", "domain:" + domain);
            // Queries go to this fixed resolver, not to the device's configured DNS servers.
            SimpleResolver resolver = new SimpleResolver("114.114.114.114");
            Lookup lookup = new Lookup(domain, type);
            lookup.setResolver(resolver);
            lookup.setCache(null);
            lookup.run();

            LogUtils.i("DNS", "lookup.getResult():" + lookup.getResult());

            // A failed lookup, including a missing name, returns the library's error text.
            if (lookup.getResult() != Lookup.SUCCESSFUL) {
                return "ERROR: " + lookup.getErrorString();
            }

            StringBuilder stringBuilder = new StringBuilder();
            Record[] records = lookup.getAnswers();
            if (records == null) {
                return "no dns";
            }
            for (Record record : records) {
                stringBuilder.append(record.toString()).append("\n");
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            LogUtils.logException(e);
            return "Lookup Exception";
        }
    }
}
