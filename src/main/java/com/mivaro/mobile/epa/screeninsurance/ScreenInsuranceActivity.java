package com.mivaro.mobile.epa.screeninsurance;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.brokenmoney.ui.BrokenMoneyActivity;
import com.mivaro.mobile.epa.screeninsurance.share.ShareConstants;
import com.mivaro.mobile.epa.screeninsurance.share.ShareExecutor;
import com.mivaro.mobile.epa.screeninsurance.share.ShareQQ;
import com.mivaro.mobile.epa.screeninsurance.share.ShareTypeOne;
import com.mivaro.mobile.epa.screeninsurance.share.ShareTypeZero;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.DeviceUtils;

/**
 * 加载碎屏保页面的Activity
 */
public class ScreenInsuranceActivity extends BaseActivity {

    TextView titleView;
    private WebView webView;
    ProgressBar progressBar;
    private boolean insuranceGotten;

    private void initViews() {
        setContentView(R.layout.activity_screen_insurance);
        titleView = (TextView) findViewById(R.id.title);
        progressBar = (ProgressBar) findViewById(R.id.pb_web_loading);
        webView = (WebView) findViewById(R.id.wv_submit);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InsuranceWebViewClient(this));
        webView.setWebChromeClient(new InsuranceWebChromeClient(this));
        String token = EPApp.getInstance().getUserInfo().token;
        // The user token is appended straight onto the configured URL, so that URL must end in a
        // query parameter that expects the token.
        if(insuranceGotten) {
            webView.loadUrl(AppConfig2.getInstance().screenInsuranceGottenUrl+token );
        }else {
            String deviceIMEI = DeviceUtils.getImei(this);
            String url = AppConfig2.getInstance().screenInsuranceUrl + token + "&deviceIMEI=" + deviceIMEI;
            webView.loadUrl(url);
        }
        // The "fromJS" bridge is added after loadUrl. WebView applies it when the next page load
        // begins, so whether the first page can see it depends on timing.
        webView.addJavascriptInterface(new JSInvoker(), "fromJS");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag picks which page loads: the page for an already claimed insurance, or the claim
        // page that carries the device IMEI.
        insuranceGotten = getIntent().getBooleanExtra("isScreenInsuranceGetted",false);
        initViews();
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back in WebView history, except on pages whose URL contains
        // "saveBSInsurance", where it leaves the activity. getUrl may return null before anything
        // loads, and contains would then throw.
        String loadUrl = webView.getUrl();
        boolean isKeyConsumed;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && !loadUrl.contains("saveBSInsurance")) {
            webView.goBack();
            isKeyConsumed = true;
        } else {
            isKeyConsumed = super.onKeyDown(keyCode, event);
        }
        return isKeyConsumed;
    }

    /**
     * Shows a JS alert as a dialog that cannot be cancelled, so the JsResult is always settled
     * through the OK button. Otherwise the page would stay blocked.
     */
    final void showNoticeDialog(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ScreenInsuranceActivity.this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new PositiveClickListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * Both buttons must complete the JsResult, which is why cancelling by tapping outside is
     * disabled.
     */
    final void showConfirmDialog(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ScreenInsuranceActivity.this);
        builder.setTitle("请确认");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, result));
        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    final void openBrokenMoney() {
        startActivity(new Intent(ScreenInsuranceActivity.this, BrokenMoneyActivity.class));
        finish();
    }

    /**
     * 供网页JS调用的接口
     */
    public class JSInvoker {

        /**
         * 分享到新浪微博
         */
        @JavascriptInterface
        public void shareSinaWeibo(){
            // Despite the method name, this shares through ShareQQ.
            ShareExecutor executor = new ShareExecutor(new ShareQQ(ScreenInsuranceActivity.this, "来示例商城，免费换屏",
                    "下载示例支付钱包免费领碎屏保啦！即日起，100万份碎屏险免费送，这么好的福利，还不快跟小伙伴嘚瑟一下？！",
                    ShareConstants.SHARE_URL,
                    BitmapFactory.decodeResource(ScreenInsuranceActivity.this.getResources(), R.drawable.screen_insurance_share_icon)));
            executor.execute();
        }

        @JavascriptInterface
        public void shareWX() {
            // The three share methods use the same title, text, link and icon and differ only in
            // the share type.
            ShareExecutor executor = new ShareExecutor(new ShareTypeZero(ScreenInsuranceActivity.this, "来示例商城，免费换屏",
                                                        "下载示例支付钱包免费领碎屏保啦！即日起，100万份碎屏险免费送，这么好的福利，还不快跟小伙伴嘚瑟一下？！",
                                                        ShareConstants.SHARE_URL,
                                                        BitmapFactory.decodeResource(ScreenInsuranceActivity.this.getResources(), R.drawable.screen_insurance_share_icon)));
            executor.execute();
        }

        @JavascriptInterface
        public void shareWXTimeline() {
            ShareExecutor executor = new ShareExecutor(new ShareTypeOne(ScreenInsuranceActivity.this, "来示例商城，免费换屏",
                                                            "下载示例支付钱包免费领碎屏保啦！即日起，100万份碎屏险免费送，这么好的福利，还不快跟小伙伴嘚瑟一下？！",
                                                            ShareConstants.SHARE_URL,
                                                            BitmapFactory.decodeResource(ScreenInsuranceActivity.this.getResources(), R.drawable.screen_insurance_share_icon)));
            executor.execute();
        }

        @JavascriptInterface
        public void toBrokenMoney() {
            openBrokenMoney();
        }
    }

}
