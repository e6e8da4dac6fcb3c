// Stand-in for SenseTime's motion liveness sample (com.sensetime.liveness.motion.ui.camera): the view the camera preview is shown in.
package com.sensetime.liveness.motion.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SenseCameraPreview extends SurfaceView {
    public SenseCameraPreview(Context context) {
        super(context);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
