// Stand-in for the mPaaS scan service (com.alipay.mobile.bqcscanservice): a camera preview with
// recognition engines run on its frames.
package com.alipay.mobile.bqcscanservice;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.TextureView;

public interface BQCScanService {
    void serviceInit();

    void serviceOut();

    CameraHandler getCameraHandler();

    /** The open camera, or null when none is open. */
    Camera getCamera();

    void setDisplay(TextureView view);

    /** Sets the engine run on the frames, for a type of code, and who is told of its results. */
    void setScanType(String type, BQCScanEngine.EngineCallback callback);

    void setScanEnable(boolean enable);

    /** The part of the frame, in the preview view's coordinates, that the engines look at. */
    void setScanRegion(Rect region);

    boolean isTorchOn();

    void setTorch(boolean on);

    void setZoom(int zoom);
}
