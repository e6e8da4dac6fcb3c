// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// INetDetectEngine.startNetDetect measures each address with a TCP connect (there is no engine
// here to send its probes): the round trip of three connects and how many failed.
package com.netease.nrtc.engine.rawapi;

import android.content.Context;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Set;

public final class INetDetectEngine {
    public interface Callback {
        void onResult(int code, RtcNetDetectResult result);
    }

    private INetDetectEngine() {
    }

    public static void startNetDetect(Context context, String sessionId, final Callback callback,
                                      final Set<String> addresses, Set<String> excluded, Set<Integer> types,
                                      int mode, int flags) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String address : addresses) {
                    RtcNetDetectResult result = probe(address);
                    callback.onResult(result == null ? 408 : 200, result);
                }
            }
        }, "nrtc-netdetect").start();
    }

    private static RtcNetDetectResult probe(String address) {
        String host = address;
        int port = 80;
        int colon = address.lastIndexOf(':');
        if (colon > 0) {
            try {
                port = Integer.parseInt(address.substring(colon + 1));
                host = address.substring(0, colon);
            } catch (NumberFormatException ignored) {
            }
        }
        RtcNetDetectResult r = new RtcNetDetectResult();
        r.address = address;
        r.rttMin = Integer.MAX_VALUE;
        int ok = 0;
        long sum = 0;
        for (int i = 0; i < 3; i++) {
            long start = System.nanoTime();
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(host, port), 3000);
                int rtt = (int) ((System.nanoTime() - start) / 1000000L);
                ok++;
                sum += rtt;
                r.rttMax = Math.max(r.rttMax, rtt);
                r.rttMin = Math.min(r.rttMin, rtt);
            } catch (Exception ignored) {
            }
        }
        if (ok == 0) {
            return null;
        }
        r.rttAvg = (int) (sum / ok);
        r.lossRate = (3 - ok) * 100 / 3;
        return r;
    }
}
