package com.uc.webview.export.detector;

import com.uc.webview.export.core.BaseDetector;
import com.uc.webview.export.core.WebViewClassLoaderHolder;
import com.uc.webview.export.core.detector.state.StateReporter;
import com.uc.webview.export.core.interfaces.WebViewHost;
import com.uc.webview.export.core.webview.WebViewImpl;

import java.util.Iterator;

/**
 * Pauses only when no tracked WebView is visible and the detector is still resumed.
 */
final class VisibilityCheckTask implements Runnable {

    @Override // java.lang.Runnable
    public final void run() {
        try {
            boolean anyVisible = false;
            Iterator iterator = BaseDetector.webViews.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    WebViewImpl webView = (WebViewImpl) ((WebViewHost) iterator.next());
                    // Each view is synced before its visibility is read; the scan stops at the
                    // first visible one.
                    webView.syncState();
                    if (webView.getWindowVisibility() == 0) {
                        anyVisible = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            // resumeState is checked again because a window may become visible after this task was
            // posted.
            if (!anyVisible && BaseDetector.resumeState == 1) {
                if (StateReporter.getInstance() != null) {
                    StateReporter.getInstance().report(false);
                }
                if (!WebViewClassLoaderHolder.disabled && WebViewClassLoaderHolder.callback != null) {
                    WebViewClassLoaderHolder.callback.onPause();
                }
                // Resetting to 0 lets the next visible window trigger onResume.
                BaseDetector.resumeState = 0;
            }
        } catch (Throwable e) {
            // Any failure during the check is ignored.
        }
    }
}
