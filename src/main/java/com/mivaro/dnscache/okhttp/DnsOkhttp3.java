package com.mivaro.dnscache.okhttp;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class DnsOkhttp3 implements Dns {

    /**
     * Adapts DnsResolve to okhttp's Dns, so every resolve failure reaches okhttp as an
     * UnknownHostException.
     */
    @Override
    public List lookup(String hostname) throws UnknownHostException {
        InetAddress[] addresses = DnsResolve.dns(hostname);
        List<InetAddress> interfaceAddresses = Arrays.asList(addresses);

        return interfaceAddresses;
    }
}
