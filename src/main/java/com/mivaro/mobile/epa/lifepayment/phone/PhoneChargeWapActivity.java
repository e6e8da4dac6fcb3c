/*
 * Shows the mobile top-up web page in a WebView and lets page scripts call back into the app.
 * onCreate inflates the shared WebView layout, then initWebView configures JavaScript, caching and
 * zoom. It attaches PhoneChargeWebViewClient and PhoneChargeChromeClient and exposes a WapFinish
 * bridge under the name SNNativeClient. Last, it loads the Url intent extra. Through the bridge
 * the page can start a share or open the native PhoneChargeActivity.
 */
package com.mivaro.mobile.epa.lifepayment.phone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.screeninsurance.share.ScreenInsuranceShare;
import com.mivaro.mobile.epa.screeninsurance.share.ShareExecutor;
import com.mivaro.mobile.epa.screeninsurance.share.ShareQQ;
import com.mivaro.mobile.epa.screeninsurance.share.ShareTypeOne;
import com.mivaro.mobile.epa.screeninsurance.share.ShareTypeZero;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.h5.web.H5WebManager;

/**
 * 类说明:手机充值H5页面
 *
 */
public class PhoneChargeWapActivity extends BaseActivity {

    //与js交互
    public static class WapFinish {
        /**
         * activity supplies resources and the share context, and act starts activities;
         * initWebView passes the same instance for both.
         */
        private PhoneChargeWapActivity activity;
        private FragmentActivity act;

        public WapFinish(PhoneChargeWapActivity activity, FragmentActivity act) {
            this.activity = activity;
            this.act = act;
        }

        /**
         * Picks the share implementation from type: 0 gives ShareTypeZero, 1 gives ShareTypeOne,
         * and any other value, such as 5, gives ShareQQ. Each uses the bundled share icon, and the
         * chosen share runs through ShareExecutor. WebView invokes bridge methods on its own
         * background thread, not the UI thread.
         */
        @android.webkit.JavascriptInterface
        public void callNativeShare(String title, String desr, String url, String imageurl, int type) {
            ScreenInsuranceShare screenInsuranceShare;
            if (type == 0) {
                screenInsuranceShare = new ShareTypeZero(activity, title, desr, url, BitmapFactory.decodeResource(activity.getResources(), R.drawable.screen_insurance_share_icon));
            } else if (type == 1) {
                screenInsuranceShare = new ShareTypeOne(activity, title, desr, url, BitmapFactory.decodeResource(activity.getResources(), R.drawable.screen_insurance_share_icon));
            } else {
                screenInsuranceShare = new ShareQQ(activity, title, desr, url, BitmapFactory.decodeResource(activity.getResources(), R.drawable.screen_insurance_share_icon));
            }
            if (screenInsuranceShare != null) {
                ShareExecutor shareExecutor = new ShareExecutor(screenInsuranceShare);
                shareExecutor.execute();
            }
        }

        /**
         * Whatever unitId and applyNum the page sends, this starts PhoneChargeActivity from act.
         */
        @JavascriptInterface
        public void openUnit(String unitId, String applyNum) {
            act.startActivity(new Intent(act, PhoneChargeActivity.class));
        }
    }

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        H5WebManager.setup(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSavePassword(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new PhoneChargeWebViewClient(this));
        // Page scripts reach the bridge as window.SNNativeClient, and only methods annotated with
        // JavascriptInterface can be called from them.
        webView.addJavascriptInterface(new WapFinish(this, this), "SNNativeClient");
        webView.setWebChromeClient(new PhoneChargeChromeClient(this));
        // With no intent or an empty Url extra, setup still completes but no page is loaded.
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("Url"))) {
            return;
        }
        webView.loadUrl(getIntent().getStringExtra("Url"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_webview);
        // The layout must be set before this lookup, and webView must be assigned before
        // initWebView, which dereferences it.
        webView = (WebView) findViewById(R.id.comm_webView);
        initWebView();
    }

}
