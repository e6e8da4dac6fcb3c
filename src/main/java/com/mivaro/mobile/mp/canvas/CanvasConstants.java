package com.mivaro.mobile.mp.canvas;

/**
 * Log tag shared by the canvas classes; CanvasAPI logs under it.
 */
public class CanvasConstants {
    public static final String TAG = "SMPCanvas";
}
