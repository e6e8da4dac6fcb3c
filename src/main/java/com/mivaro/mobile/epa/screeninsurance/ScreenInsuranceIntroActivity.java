package com.mivaro.mobile.epa.screeninsurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.screeninsurance.realname.ActionRecorder;
import com.mivaro.mobile.epa.screeninsurance.realname.RealNameStarter;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.ToastUtils;

/**
 * 碎屏保介绍界面
 */
public class ScreenInsuranceIntroActivity extends BaseActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        setContentView(R.layout.activity_screen_insurance_intro);
        webView = (WebView) findViewById(R.id.wv_screen_insurance_intro);
        // The intro URL comes from string resources, so it can change with each build.
        String url = getResources().getString(R.string.screen_insurance_intro_url);
        webView.loadUrl(url);
        // JavaScript is enabled after loadUrl has been called. The bridge is registered here as
        // well.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JSInvoker(), "fromJS");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 is treated as a completed real-name check, whatever the request code was.
        // The user is asked to tap again to claim, and this screen closes.
        if(resultCode == 2) {
            ToastUtils.show("您已经成功完成实名，请再次点击碎屏保领取~");
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 供网页JS调用的接口
     */
    public class JSInvoker {

        @JavascriptInterface
        public void getScreenInsurance() {
            // Records the intro as read before starting real-name verification for a result.
            new ActionRecorder(EPApp.appContext).record("screen_insurance_intro", "read");
            new RealNameStarter().start(ScreenInsuranceIntroActivity.this);
        }
    }
}
