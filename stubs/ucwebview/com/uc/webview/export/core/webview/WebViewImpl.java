// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// WebViewImpl: the state the detector reads of a tracked web view: whether its window shows.
package com.uc.webview.export.core.webview;

import android.view.View;

import com.uc.webview.export.core.interfaces.WebViewHost;

public class WebViewImpl implements WebViewHost {
    private final View view;
    private boolean windowVisible;
    private int windowVisibility = View.GONE;

    public WebViewImpl(View view) {
        this.view = view;
    }

    public void setWindowVisible(boolean visible) {
        windowVisible = visible;
    }

    /** Reads the view's window visibility now, falling back to what was last set. */
    public void syncState() {
        windowVisibility = view != null ? view.getWindowVisibility() : (windowVisible ? View.VISIBLE : View.GONE);
    }

    public int getWindowVisibility() {
        return windowVisibility;
    }
}
