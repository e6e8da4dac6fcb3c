package com.mivaro.mobile.epa.scansdk.mpaas;

/**
 * What the scan engine's tool views ask of the scan screen: the torch and the camera's zoom.
 */
public interface ScanCodeHost {

    boolean isTorchOn();

    void setZoom(int value);

    /** Zooms in step by step, zoomSpeed a step. */
    void startContinueZoom(int zoomSpeed);
}
