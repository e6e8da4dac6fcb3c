// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
package com.netease.nrtc.internal;

import java.util.ArrayList;
import java.util.List;

public class NEMediaEngineConfig {
    private final List<String> turnIp = new ArrayList<>();
    private final List<String> proxyIp = new ArrayList<>();

    public List<String> getTurnIp() {
        return turnIp;
    }

    public List<String> getProxyIp() {
        return proxyIp;
    }
}
