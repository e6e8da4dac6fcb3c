/*
 * Shows a bundled HTML guide from the app's assets in a WebView and lets that page leave the guide
 * by calling toHome() on the JavaScript object SNNativeClient. enterHome then picks the next
 * screen. A logged-in account whose user id has at least six characters goes to LauncherActivity.
 * Any other case goes to LogonSdkProxyActivity with the "home" and "showInstruction" flags set.
 * The guide finishes either way.
 */
package com.mivaro.mobile.epa.ui.help.tiro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.session.AccountSession;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class GuideH5Activity extends BaseActivity {
    private WebView webView;

    private void initWebView() {
        webView = (WebView) findViewById(R.id.wv_guide);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // From API 17 on, only methods annotated with @JavascriptInterface, here toHome, are
        // callable from the page's script.
        webView.addJavascriptInterface(new JSInvoker(this), "SNNativeClient");
        webView.loadUrl("file:///android_asset/guide/xuanchuan1.html");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_h5);
        initWebView();
    }

    final void enterHome(){
        // A session whose user id is null or shorter than six characters is sent to logon instead
        // of home.
        if (AccountSession.isLoggedIn() && AccountSession.getAccount().getUserId() != null
                && AccountSession.getAccount().getUserId().length() >= 6) {
            startActivity(new Intent(this,LauncherActivity.class));
        } else {
            Intent intent = new Intent(this, LogonSdkProxyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("home",true);
            bundle.putBoolean("showInstruction", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Finishing drops the guide from the back stack, so Back on the next screen does not
        // return to it.
        finish();
    }

    public class JSInvoker{
        final GuideH5Activity outer;

        public JSInvoker(GuideH5Activity activity){
            outer = activity;
        }
        @JavascriptInterface
        public void toHome(){
            outer.enterHome();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

}
