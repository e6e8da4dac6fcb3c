package com.mivaro.mobile.epa.ebook;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.trustlogin.TrustLoginTask;
import com.mivaro.mobile.epa.utils.ToastUtils;
import com.mivaro.mobile.epa.utils.h5.EPAH5BaseActivity;
import com.mivaro.mobile.epa.utils.h5.web.H5WebManager;

public class EbookActivity2 extends EPAH5BaseActivity {

    /**
     * Read once when the activity is constructed, before initWebView loads it.
     */
    private String url = AppConfig.getInstance().ebookUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        H5WebManager.release();
        super.onDestroy();
    }

    @Override
    protected void onWebViewPageStarted(WebView webView, String url, Bitmap bitmap) {

    }

    @Override
    protected void onWebViewPageFinished(WebView webView, String url) {

    }

    @Override
    protected boolean shouldWebViewOverrideUrlLoading(final WebView webView, final String url) {

        if (url != null && url.contains("ids/login?") && url.contains("sysCode=")) {
            //H5嵌入式调用的登陆
            TrustLoginTask task = new TrustLoginTask(AppConfig.getInstance().ebookLoginUrl);
            task.setResponseCallback(new EbookLoginCallback(this));
            try {
                task.execute();
            } catch (Exception e) {
                // If execute throws, its message is shown as a toast and the current page stays.
                ToastUtils.show(e.getMessage());
            }

        } else {
            if (url != null && url.equals("snbook://")) {
                loadUrlUseSystemBrowser(url);
            } else {
                this.webView.loadUrl(url);
            }
        }
        // Returning true for every URL means the WebView never navigates on its own; each load
        // goes through the branches above.
        return true;
    }
}
