// Stand-in for the mPaaS scan service (com.alipay.mobile.bqcscanservice): told of each stage of the
// camera's life.
package com.alipay.mobile.bqcscanservice;

public interface BQCScanCallback {
    void onCameraReady();

    void onCameraOpened();

    void onPreviewFrameShow();

    void onSurfaceAvaliable();

    void onCameraClose();

    void onCameraAutoFocus(boolean focused);

    void onOuterEnvDetected(boolean dark);

    /** The camera's parameters are set; postcode names this opening of the camera. */
    void onParametersSetted(long postcode);

    void onError(BQCScanError error);
}
