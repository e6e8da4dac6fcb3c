// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// WebViewClassLoaderHolder: whether the detector is off, and who hears of screen and state
// changes.
package com.uc.webview.export.core;

public final class WebViewClassLoaderHolder {
    public interface Callback {
        void onStateChanged();

        void onScreenLock();

        void onScreenUnlock();

        void onPause();

        void onResume();
    }

    public static volatile boolean disabled;
    public static volatile Callback callback;

    private WebViewClassLoaderHolder() {
    }
}
