package com.uc.webview.export.detector;

import android.content.Context;

import com.uc.webview.export.core.BaseDetector;
import com.uc.webview.export.core.WebViewClassLoaderHolder;
import com.uc.webview.export.core.detector.state.StateReporter;
import com.uc.webview.export.core.interfaces.WebViewHost;
import com.uc.webview.export.core.webview.WebViewImpl;
import com.uc.webview.export.internal.utility.Logger;
import com.uc.webview.export.internal.utility.ScreenReceiver;

public final class WebViewDetector extends BaseDetector {

    /**
     * A single shared instance, so removeCallbacks can drop a pending check before it is posted
     * again, leaving at most one queued.
     */
    static Runnable visibilityCheckTask = new VisibilityCheckTask();
    private static ScreenReceiver screenMonitor = null;

    @Override
    public final void setState(int state, int subState) {
        // Repeating the current state and sub-state does nothing, so the callback fires only on a
        // real change.
        if (BaseDetector.currentState == state && BaseDetector.currentSubState == subState) {
            return;
        }
        // The callback runs before the new values are stored, so during onStateChanged the fields
        // still hold the previous state.
        if (!WebViewClassLoaderHolder.disabled && WebViewClassLoaderHolder.callback != null) {
            WebViewClassLoaderHolder.callback.onStateChanged();
        }
        BaseDetector.currentState = state;
        BaseDetector.currentSubState = subState;
    }

    public final class ScreenStateListener implements ScreenReceiver.ScreenListener {
        private Context appContext;

        public ScreenStateListener(Context context) {
            this.appContext = context.getApplicationContext();
        }

        @Override // com.uc.webview.export.internal.utility.ScreenReceiver.ScreenListener
        public final void onScreenOn() {
            Logger.debug("WebViewDetector", "onScreenOn: onScreenOn");
            // Screen on while the keyguard is locked does nothing here; resuming then waits for
            // onUserPresent.
            if (!WebViewDetector.screenMonitor.isKeyguardLocked(this.appContext)) {
                if (WebViewClassLoaderHolder.callback != null) {
                    WebViewClassLoaderHolder.callback.onScreenUnlock();
                    WebViewClassLoaderHolder.callback.onResume();
                    Logger.debug("WebViewDetector", "onScreenOn: onScreenUnLock");
                }
            }
        }

        @Override // com.uc.webview.export.internal.utility.ScreenReceiver.ScreenListener
        public final void onScreenOff() {
            Logger.debug("WebViewDetector", "onScreenOff: onScreenOff");
            if (WebViewClassLoaderHolder.callback != null) {
                WebViewClassLoaderHolder.callback.onScreenLock();
                WebViewClassLoaderHolder.callback.onPause();
                Logger.debug("WebViewDetector", "onScreenOff: onScreenLock");
            }
        }

        @Override // com.uc.webview.export.internal.utility.ScreenReceiver.ScreenListener
        public final void onUserPresent() {
            Logger.debug("WebViewDetector", "onUserPresent: onUserPresent");
            if (WebViewClassLoaderHolder.callback != null) {
                WebViewClassLoaderHolder.callback.onScreenUnlock();
                WebViewClassLoaderHolder.callback.onResume();
                Logger.debug("WebViewDetector", "onUserPresent: onScreenUnLock");
            }
        }
    }

    public WebViewDetector(Context context) {
        ScreenReceiver screenReceiver;
        // Only the first detector created while not disabled registers a receiver; later instances
        // reuse the static one.
        if (!WebViewClassLoaderHolder.disabled && screenMonitor == null) {
            screenMonitor = new ScreenReceiver(context);
            screenReceiver = screenMonitor;
            screenReceiver.register(new ScreenStateListener(context));
        }
    }

    @Override
    public final void onWindowVisibilityChanged(WebViewHost webViewHost, int visibility) {
        Logger.debug("WebViewDetector", "onWindowVisibilityChanged: " + visibility);
        // A visibility of 0 is View.VISIBLE; any other value counts as hidden.
        boolean visible = visibility == 0;
        WebViewImpl webView = (WebViewImpl) webViewHost;
        webView.setWindowVisible(visible);
        // Hiding does not pause at once; it posts a check that pauses only if no tracked WebView
        // is still visible.
        if (visibility != 0) {
            if (BaseDetector.resumeState == 1) {
                BaseDetector.handler.removeCallbacks(visibilityCheckTask);
                BaseDetector.handler.post(visibilityCheckTask);
                return;
            }
            return;
        }
        // resumeState 1 means already resumed, so onResume fires once per pause.
        if (BaseDetector.resumeState != 1) {
            if (!WebViewClassLoaderHolder.disabled && WebViewClassLoaderHolder.callback != null) {
                WebViewClassLoaderHolder.callback.onResume();
            }
            Logger.debug("WebViewDetector", "WebViewDetector:onResume");
            BaseDetector.resumeState = 1;
        }
    }

    @Override
    public final void onViewDetached(WebViewHost webViewHost) {
        BaseDetector.webViews.remove(webViewHost);
        // Reports only when the last tracked WebView has been removed.
        if (BaseDetector.webViews.isEmpty() && StateReporter.getInstance() != null) {
            StateReporter.getInstance().report(true);
        }
    }
}
