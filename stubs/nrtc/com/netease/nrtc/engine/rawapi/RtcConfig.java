// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
package com.netease.nrtc.engine.rawapi;

import java.util.ArrayList;
import java.util.List;

public class RtcConfig {
    public long userId;
    public long channel;
    public List<String> detect = new ArrayList<>();
}
