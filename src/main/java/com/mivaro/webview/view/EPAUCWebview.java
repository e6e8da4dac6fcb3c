package com.mivaro.webview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.webview.export.WebView;

/**
 * The app's UC web view: the base of CustomWebView, with the two members the bridges use on it.
 */
public class EPAUCWebview extends WebView {

    public EPAUCWebview(Context context) {
        super(context);
    }

    public EPAUCWebview(Context context, boolean incognito) {
        super(context, incognito);
    }

    public EPAUCWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EPAUCWebview(Context context, AttributeSet attrs, boolean incognito) {
        super(context, attrs, incognito);
    }

    public EPAUCWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EPAUCWebview(Context context, AttributeSet attrs, boolean incognito, int defStyle) {
        super(context, attrs, incognito, defStyle);
    }

    /** True once the page view has been taken out of this view (see CustomWebView.releaseResources). */
    public boolean isReleased() {
        return getCoreView().getParent() != this;
    }

    /** Runs a "javascript:..." line in the page. */
    public void loadJavascript(String script) {
        a(script);
    }
}
