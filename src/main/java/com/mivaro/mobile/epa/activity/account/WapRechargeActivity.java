package com.mivaro.mobile.epa.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config.ConfigManager;
import com.mivaro.mobile.epa.utils.AppLogger;

import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * In-app WAP recharge page. It shares the login session with the WebView through cookies.
 */
public class WapRechargeActivity extends BaseAuthenticatedActivity implements View.OnClickListener {

    private WebView webView;
    private String rechargeUrl;
    private String cookieUrl;

    private ImageView backButton;

    View loadingView;

    /**
     * Copies the app's HTTP session cookies into the WebView cookie store, under cookieUrl and not
     * the page url.
     */
    private void syncCookies(Context context, String url) {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
        cookieSyncManager.sync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clears all WebView cookies first, so no cookies from an earlier session stay behind.
        cookieManager.removeAllCookie();
        for (Cookie sessionInfo : (List<Cookie>) EPApp.getInstance().cookies) {
            // JSESSIONID is always copied. Other cookies are skipped when the name holds "-1002"
            // or the value holds "DEL".
            if ("JSESSIONID".equals(sessionInfo.getName().trim())) {
                AppLogger.ErrorReporter.debug("wapdebug", "JSESSIONID======>setCookie");
                String cookieVal = sessionInfo.getName() + "=" + sessionInfo.getValue() + ";" + "domain="
                        + sessionInfo.getDomain();
                cookieManager.setCookie(cookieUrl, cookieVal);
            } else if (!sessionInfo.getName().contains("-1002") && !sessionInfo.getValue().contains("DEL")) {
                String cookieVal = sessionInfo.getName() + "=" + sessionInfo.getValue() + ";" + "domain="
                        + sessionInfo.getDomain();
                cookieManager.setCookie(cookieUrl, cookieVal);
            }
            AppLogger.ErrorReporter.debug("wapdebug", "sessionInfo.getName()=========>" + sessionInfo.getName());
            // The value is masked in the log so that session secrets are not printed.
            AppLogger.ErrorReporter.debug("wapdebug", "sessionInfo.getValue()=========>***");
            AppLogger.ErrorReporter.debug("wapdebug", "sessionInfo.getDomain()=========>" + sessionInfo.getDomain());
        }
        // Flushes the new cookies before loadUrl, so the first request carries the session.
        CookieSyncManager.getInstance().sync();

        AppLogger.ErrorReporter.debug("wapdebug", "cookies====封装的cookie=====>" + (cookieManager.getCookie(cookieUrl) != null));
    }

    private void loadWebPage(String webUrl) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        webView.requestFocus();

        webView.setWebViewClient(new RechargeWebViewClient(this));
        // With no login info or no cookies, the store is only cleared, and the page loads with no
        // session.
        if (EPApp.getInstance().getLogonInfo() != null && EPApp.getInstance().cookies != null) {
            syncCookies(this, webUrl);
        } else {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
            cookieSyncManager.sync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookie();
        }

        AppLogger.ErrorReporter.debug("wapdebug", "========11111111111==>" + (CookieManager.getInstance().getCookie(cookieUrl) != null));

        webView.loadUrl(webUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wap_recharge);

        setHeadTitle(R.string.yfb_recharge);

        // Overlay that fills and centers over the content. It is added on top of the layout set
        // above.
        loadingView = getLayoutInflater().inflate(R.layout.loading, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addContentView(loadingView, params);
        backButton = (ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(this);
        webView = (WebView)findViewById(R.id.wap_recharge_webview);

        // cookieUrl must be set before loadWebPage, because syncCookies writes under it.
        rechargeUrl = ConfigManager.getInstance().wapRechargeUrl;
        cookieUrl = ConfigManager.getInstance().wapCookieUrl;
        loadWebPage(rechargeUrl);
    }

    @Override
    protected void onDestroy() {
        // Clears the WebView's history, cache and cookies when the screen closes, so no session
        // data stays after it.
        super.onDestroy();
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearView();
        webView.removeAllViews();

        CookieSyncManager.createInstance(this).sync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back in the WebView first, and closes the screen only when there is no page
        // history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
