package com.mivaro.statistics.log;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * The proxy selector the instrumented OkHttp clients get: it answers as the system's selector
 * does, and a direct connection when there is none.
 */
public class SNProxySelector extends ProxySelector {

    public static final SNProxySelector INSTANCE = new SNProxySelector(ProxySelector.getDefault());

    public final ProxySelector system;

    public SNProxySelector(ProxySelector system) {
        this.system = system;
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (system == null || system == this) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        return system.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        if (system != null && system != this) {
            system.connectFailed(uri, sa, ioe);
        }
    }
}
