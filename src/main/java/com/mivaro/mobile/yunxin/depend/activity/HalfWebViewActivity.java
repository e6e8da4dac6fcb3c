package com.mivaro.mobile.yunxin.depend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.depend.R;
import com.mivaro.webview.view.CustomWebView;
import com.uc.webview.export.WebView;

/**
 * 功能描述：半屏幕内嵌app页面
 */
public class HalfWebViewActivity extends Activity {
    /**
     * Stays null when the intent has no "url" extra, and that null is passed on to initWebView and
     * loadPage.
     */
    private String url;
    private CustomWebView customWebView;
    private ImageView mCloseImageView;
    private TextView mTitle;

    /**
     * Must run after initView has looked up the views, because it attaches the close listener to
     * mCloseImageView.
     */
    private void initData() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView();
    }

    /**
     * Views are found before initData runs, so listeners and the web view setup never see a null
     * view.
     */
    private void initView() {
        customWebView = (CustomWebView) findViewById(R.id.wv_half_webview);
        mCloseImageView = (ImageView) findViewById(R.id.img_close);
        mTitle = (TextView) findViewById(R.id.tv_title);
        initData();
    }

    private void initWebView() {
        // Of the host callbacks, only setTitle and destroyActivity act; every other page request
        // is accepted and ignored.
        customWebView.initWebView(true, url, "", new CustomWebView.ActivityResultHost() {

            @Override
            public void setTitle(String title) {
                // An empty or null title keeps the text already shown.
                if (!TextUtils.isEmpty(title)) {
                    mTitle.setText(title);
                }
            }

            @Override
            public void startActivityForResultWebView(Intent intent, int requestCode) {

            }

            @Override
            public void callBackAction() {
            }

            @Override
            public void setTitleBarBgAndTextColor(String bgColor, String textColor) {

            }

            @Override
            public void resetTitleBarBgAndTextColor() {

            }

            @Override
            public void showBackBtn() {

            }

            @Override
            public void showRightBtnRedDot() {

            }

            @Override
            public void showNavRightButtonRedDot() {

            }

            @Override
            public void showOrHideTitleBar(boolean flag) {

            }

            @Override
            public void setRightMoreBtn() {

            }

            @Override
            public void setRightBtn(String iconCode, String imageUrl, String eventName, String eventData) {

            }

            @Override
            public void hideRightBtnRedDot() {

            }

            @Override
            public void requestPermissionsWebView(String[] permissions, int actionId) {

            }

            @Override
            public void videoFullScreenOpen(View videoView) {

            }

            @Override
            public void videoFullScreenClose(View videoView) {

            }

            @Override
            public void hideTitleBarRightWidget() {

            }

            @Override
            public void hideLeftWidget() {

            }

            @Override
            public void showNetErrorPage(String url) {

            }

            @Override
            public void callCustomBackAction(boolean canGoBack, String event) {

            }

            @Override
            public void onWebViewPageFinished(CustomWebView customWebView, String url) {

            }

            @Override
            public void destroyActivity() {
                finish();
            }
        });
        // Returns false for every URL, the same answer whatever the page asks to open.
        customWebView.setUrlInterceptor(new CustomWebView.WebViewPageListener() {
            @Override
            public boolean urlIntercept(WebView view, String url) {
                return false;
            }
        });
        customWebView.loadUrl(url);
    }

    /**
     * overridePendingTransition is called after super.finish() so the slide animation applies to
     * this closing transition. The close button and destroyActivity both come through here.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halfweb_view);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, resetting full opacity and full screen width. The height is left to
        // the layout and theme.
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }
}
