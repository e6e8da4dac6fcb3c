package com.mivaro.mobile.epa.advancedauth.ui;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivaro.mobile.advancedauth.R;

/**
 * Shows the agreement page in a WebView and reports through the base class on finish.
 */
public class AdvancedAuthTreatyActivity extends AdvancedAuthBaseActivity {

    /**
     * 协议界面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advanced_auth_treaty);
        WebView webView = (WebView)findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        int sdkInt = Build.VERSION.SDK_INT;
        // Removes JavaScript interfaces that older platform WebViews add by default, so the loaded
        // page runs without them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        // Overview mode with a wide viewport fits the page width to the screen; zoom stays enabled
        // to enlarge it.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        webView.loadUrl("https://resources.example/clientapp/html/protocol/protocol.html");
    }


}
