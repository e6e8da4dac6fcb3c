/*
 * Manages page loading for HomeTopAdsActivity. It clears the right-hand buttons when a page
 * starts, and sets the title and drops the loading dialog when it finishes. On load errors it
 * shows the error layout. Every navigation passes through shouldOverrideUrlLoading, which diverts
 * logon URLs to automatic or trust logon and loads the rest itself.
 */
package com.mivaro.mobile.epa.launcher.home.ads;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.trustlogin.TrustLoginTask;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.TitleUtils;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;

class MyWebViewClient extends WebViewClient {
    final HomeTopAdsActivity activity;

    MyWebViewClient(HomeTopAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        StatisticsUtils.log("WebViewClient", "pageFinish");
        StatisticsUtils.log("currentUrl pageFinish", url);
        if (activity.isDialogShowing) {
            LoadingDialog.dismiss();
            activity.isDialogShowing = false;
        }

        String title = view.getTitle();
        // Unlike onReceivedTitle, shortening here also needs TitleUtils.shouldShorten to agree, so
        // a long title may be shown whole.
        if (title != null && title.length() > 8 && TitleUtils.shouldShorten(title)) {
            title = title.substring(0, 8).concat("...");
        }
        activity.setHeadTitle(title);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        StatisticsUtils.log("WebViewClient", "pageStart");
        // Buttons are cleared for each new page, so a page must call showRightButtons again to get
        // one.
        activity.hideRightBtn();
        activity.hideRightImageBtn();
        StatisticsUtils.log("currentUrl pageStart", url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        StatisticsUtils.log("errorCode", errorCode + "");
        if (activity.isDialogShowing) {
            LoadingDialog.dismiss();
            activity.isDialogShowing = false;
        }
        try {
            activity.webView.stopLoading();
            // stopLoading halts the failed load, and message 2 makes the handler hide the WebView
            // and show the retry layout.
            activity.handler.sendEmptyMessage(2);
        } catch (Exception e) {
            StatisticsUtils.logException(e);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        StatisticsUtils.log("WebViewClient", "loading url = " + url);
        if (url != null && url.contains(AppConfig.getInstance().autoLogonUrl)) {

            // The intercepted URL is kept so LoginAuto can extract the return page once logon
            // completes.
            activity.overTimeUrl = url;
            StatisticsUtils.log("overTime", url);
            LoadingDialog.show(activity.getSupportFragmentManager());
            activity.isDialogShowing = true;
            HandlerLogonOperation.getInstance().autoLogon(new LoginAuto(activity));
        } else if (url != null && url.equals("snbook://")) {
            activity.loadUrlUseSystemBrowser(url);
        } else if (url != null && url.contains(AppConfig.getInstance().trustLoginUrl)) {
            activity.overTimeUrl = url;
            LoadingDialog.show(activity.getSupportFragmentManager());
            activity.isDialogShowing = true;
            try {
                // The trust-logon task gets the extracted return page; if extraction throws, the
                // exception is logged and no task starts.
                String targetUrl = activity.getTargetUrl(activity.overTimeUrl);
                TrustLoginTask trustLoginTask = new TrustLoginTask(targetUrl);
                trustLoginTask.setListener(new TrustLoginListener(activity));
                trustLoginTask.start();
            } catch (Exception e) {
                StatisticsUtils.logException(e);
            }
        } else if (url != null) {
            view.loadUrl(url);
            StatisticsUtils.log("currentUrl loading", url);
        }
        return true;
    }
}
