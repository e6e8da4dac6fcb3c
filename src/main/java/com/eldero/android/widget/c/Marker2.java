package com.eldero.android.widget.c;

/**
 * The answer to a runtime permission request.
 */
public interface Marker2 {
    void onGranted();

    void onDenied();
}
