package com.mivaro.mobile.epa.heshenloan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivaro.mobile.heshenloan.R;

/**
 * Shows the agreement page in a WebView.
 */
public class HSLoanTreatyActivity extends Activity {
    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hsloan_treaty);

        WebView webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);

        // removeJavascriptInterface exists only from API 11. Older WebViews register these
        // built-in interfaces on their own, and removing them keeps the loaded page from reaching
        // them.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            if (Build.VERSION.SDK_INT >= 16) {
                webView.removeJavascriptInterface("accessibilityTraversal");
                webView.removeJavascriptInterface("accessibility");
            }
        }
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);
        // Together with the wide viewport, this makes the page open zoomed out to the screen
        // width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        String filePath = "https://docs.example/html/protocol/protocol.html";
        webView.loadUrl(filePath);

    }

}
