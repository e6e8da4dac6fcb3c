package com.mivaro.mobile.epa.scancode;

/**
 * What the scan result handlers ask of the scan screen: to start scanning again once a dialog or
 * a failed step is done with the last code.
 */
public interface CaptureController {

    /**
     * Resumes decoding preview frames after the given delay in milliseconds.
     */
    void restartPreviewAfterDelay(long delayMS);
}
