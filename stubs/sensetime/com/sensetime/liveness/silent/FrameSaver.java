// Stand-in for SenseTime's silent liveness sample (com.sensetime.liveness.silent): keeps the best face frame of the last liveness check, as JPEG bytes, with its face rectangle.
package com.sensetime.liveness.silent;

import android.graphics.Rect;

public final class FrameSaver {
    private static byte[] image;
    private static Rect faceRect;

    private FrameSaver() {
    }

    public static synchronized void save(byte[] bestFace, Rect rect) {
        image = bestFace;
        faceRect = rect == null ? null : new Rect(rect);
    }

    /** The best face frame saved, or null. */
    public static synchronized byte[] getLicenseBytes() {
        return image;
    }
}
