package com.mivaro.mobile.epa.scansdk.mpaas.zoom;

import android.os.Handler;
import android.os.Looper;

import com.mivaro.mobile.epa.scansdk.mpaas.ScanCodeHost;

/**
 * Zooms the camera in by steps, one step every STEP_DELAY ms, up to MAX_ZOOM.
 */
public class AutoZoomOperator {

    private static final int MAX_ZOOM = 100;
    private static final long STEP_DELAY = 50L;

    private final ScanCodeHost host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int zoom;

    public AutoZoomOperator(ScanCodeHost host) {
        this.host = host;
    }

    /**
     * Starts from startZoom and adds zoomSpeed a step; a new call replaces a running zoom.
     */
    public void startAutoZoom(final int zoomSpeed, int startZoom) {
        clear();
        if (zoomSpeed <= 0) {
            return;
        }
        zoom = startZoom;
        handler.post(new Runnable() {
            @Override
            public void run() {
                zoom = Math.min(MAX_ZOOM, zoom + zoomSpeed);
                host.setZoom(zoom);
                if (zoom < MAX_ZOOM) {
                    handler.postDelayed(this, STEP_DELAY);
                }
            }
        });
    }

    /** Stops a running zoom. */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
