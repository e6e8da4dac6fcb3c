package com.mivaro.mobile.epa.network.monitor;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.epa.network.NetworkManager;
import com.mivaro.mobile.epa.network.callback.NetworkCallback;
import com.mivaro.mobile.epa.network.callback.TransferListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The speed level the network check screen shows: a new level is announced only after it has held
 * for five filtered samples, and samples too small to filter move no level.
 */
public class NetworkMonitorTest {

    private final List<Double> speeds = new ArrayList<>();
    private final List<NetworkInfo2> levels = new ArrayList<>();

    private NetworkMonitor monitorWithListener() {
        NetworkMonitor monitor = new NetworkMonitor();
        NetworkInfo2 start = monitor.addListener(new TransferListener() {
            @Override
            public void onSpeedChanged(double speed) {
                speeds.add(speed);
            }

            @Override
            public void onInfoUpdated(NetworkInfo2 info) {
                levels.add(info);
            }
        });
        assertEquals(NetworkInfo2.UNKNOWN, start);
        return monitor;
    }

    @Test
    public void levelIsAnnouncedAfterItHolds() {
        NetworkMonitor monitor = monitorWithListener();
        for (int i = 0; i < 5; i++) {
            monitor.recordSample(1000, 10); // 800 kbit/s
        }
        assertEquals(0, levels.size());
        monitor.recordSample(1000, 10);
        assertEquals(1, levels.size());
        assertEquals(NetworkInfo2.GOOD, levels.get(0));
        assertEquals(6, speeds.size());
        assertEquals(NetworkInfo2.GOOD, monitor.estimateLevel());
    }

    @Test
    public void tinyOrInstantSamplesAreReportedButNotFiltered() {
        NetworkMonitor monitor = monitorWithListener();
        monitor.recordSample(1, 10);
        monitor.recordSample(500, 0);
        assertEquals(2, speeds.size());
        assertEquals(0.8, speeds.get(0), 1e-9);
        assertEquals(NetworkInfo2.UNKNOWN, monitor.estimateLevel());
        assertEquals(0, levels.size());
    }

    @Test
    public void theScreenOpenedAgainStillGetsSpeeds() {
        NetworkManager.getInstance().release(); // the check screen closed once
        NetworkManager.getInstance().setCallback(new NetworkCallback() {
            @Override
            public void onSpeedChanged(double speed) {
                speeds.add(speed);
            }

            @Override
            public void onNetworkInfo(NetworkInfo2 info) {
            }

            @Override
            public void onNoNetwork() {
            }

            @Override
            public void onInfoChanged(NetworkInfo2 info) {
            }

            @Override
            public void onNetworkReady() {
            }
        });
        NetworkMonitor.getInstance().recordSample(1, 10);
        NetworkManager.getInstance().release();
        assertEquals(1, speeds.size());
    }
}
