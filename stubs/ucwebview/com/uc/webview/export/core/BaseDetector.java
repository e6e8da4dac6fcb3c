// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// BaseDetector: the state shared by the web view detectors: the tracked views, the current state
// and whether the views count as resumed (1) or paused (0).
package com.uc.webview.export.core;

import android.os.Handler;
import android.os.Looper;

import com.uc.webview.export.core.interfaces.WebViewHost;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseDetector {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Set<WebViewHost> webViews = new CopyOnWriteArraySet<>();
    public static volatile int currentState;
    public static volatile int currentSubState;
    public static volatile int resumeState;

    public abstract void setState(int state, int subState);

    public abstract void onWindowVisibilityChanged(WebViewHost webViewHost, int visibility);

    public abstract void onViewDetached(WebViewHost webViewHost);

    public void onViewAttached(WebViewHost webViewHost) {
        webViews.add(webViewHost);
    }
}
