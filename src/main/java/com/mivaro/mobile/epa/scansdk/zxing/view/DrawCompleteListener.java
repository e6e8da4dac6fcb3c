package com.mivaro.mobile.epa.scansdk.zxing.view;

/**
 * Told where the scan frame was drawn: location holds the frame's centre x and its bottom y.
 */
public interface DrawCompleteListener {
    void drawComplete(int[] location);
}
