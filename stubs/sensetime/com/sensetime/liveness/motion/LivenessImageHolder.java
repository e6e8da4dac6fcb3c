// Stand-in for SenseTime's motion liveness sample (com.sensetime.liveness.motion): keeps the image of the last passed motion check.
package com.sensetime.liveness.motion;

public final class LivenessImageHolder {
    private static byte[] image;

    private LivenessImageHolder() {
    }

    public static synchronized void setImage(byte[] bytes) {
        image = bytes;
    }
}
