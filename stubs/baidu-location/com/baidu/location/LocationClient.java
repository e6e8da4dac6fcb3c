// Stand-in for the Baidu location SDK (com.baidu.location): the client that locates the device.
// It has no positioning engine: the position comes from the setting "stubs.location" (a system
// property, or the environment variable STUBS_LOCATION) as
// "latitude,longitude[,country,province,city,district,street,cityCode,adCode]".
// Without it every fix has type TypeCriteriaException. Fixes reach the listeners on the main
// thread, one on start and on requestLocation, then one each scan span while started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = BDLocation.parse(setting());
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    static String setting() {
        String s = System.getProperty("stubs.location");
        return s != null ? s : System.getenv("STUBS_LOCATION");
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one fix now; returns 0 when the client is started, 6 otherwise. */
    public int requestLocation() {
        if (!started) {
            return 6;
        }
        handler.removeCallbacks(report);
        handler.post(report);
        return 0;
    }
}
