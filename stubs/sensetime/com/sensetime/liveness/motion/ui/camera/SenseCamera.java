// Stand-in for SenseTime's motion liveness sample (com.sensetime.liveness.motion.ui.camera): the settings of the camera the check looks through: which one
// (facing) and the preview size asked for.
package com.sensetime.liveness.motion.ui.camera;

import android.content.Context;
import android.hardware.Camera;

public class SenseCamera {
    public static class Builder {
        private final Context context;
        private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        private int width = 640;
        private int height = 480;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setPreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public SenseCamera build() {
            return new SenseCamera(facing, width, height);
        }
    }

    private final int facing;
    private final int width;
    private final int height;

    private SenseCamera(int facing, int width, int height) {
        this.facing = facing;
        this.width = width;
        this.height = height;
    }
}
