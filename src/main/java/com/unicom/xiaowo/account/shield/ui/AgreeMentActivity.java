package com.unicom.xiaowo.account.shield.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.callback.AuthCallback;
import com.unicom.xiaowo.account.shield.resource.DensityUtil;
import com.unicom.xiaowo.account.shield.resource.ResourceUtil;
import com.unicom.xiaowo.account.shield.util.Logger;
import com.unicom.xiaowo.account.shield.util.PrivacyTextUtil;

/**
 * 隐私协议页面
 */
public class AgreeMentActivity extends Activity {

    WebView mWebView;
    private View mGoback;
    private RelativeLayout mWb_layout;
    private Context mContext;
    private LoginPageConfig mLoginPageConfig;
    private LoginThemeConfig mLoginThemeConfig;

    /**
     * Becomes true in onCreate only when AuthCallback returns a page config. It then selects the
     * caller's layout and view IDs over the bundled theme layout, and every later method branches
     * on it.
     */
    private boolean useXml = false;

    /**
     * Binds views for whichever layout onCreate installed. Any exception, such as a missing view,
     * a wrong cast or a null theme config, is logged and closes the page.
     */
    private void initView() {
        try {
            if (useXml) {
                // In XML mode the back view may be absent; a null result only skips the click
                // listener below.
                mGoback = findViewById(mLoginPageConfig.getPrivacyBackId());
                mWebView = findViewById(mLoginPageConfig.getPrivacyWebViewId());
            } else {
                mWb_layout = findViewById(ResourceUtil.getViewId(mContext, "unicom_one_login_web_bg_layout"));
                mWb_layout.setBackgroundResource(ResourceUtil.getDrawableId(mContext, mLoginThemeConfig.getPrivacyBGImgPath()));

                TextView tv_header = findViewById(ResourceUtil.getViewId(mContext, "unicom_one_login_nav_title"));
                // The title comes from the theme text, or else from the "web_title_name" intent
                // extra.
                if (mLoginThemeConfig.isNavTextNormal()) {
                    tv_header.setText(mLoginThemeConfig.getNavWebViewText());
                } else {
                    tv_header.setText(getIntent().getStringExtra("web_title_name"));
                }
                tv_header.setTextColor(mLoginThemeConfig.getNavWebViewTextColor());
                tv_header.setTextSize(mLoginThemeConfig.getNavWebViewTextSize());
                tv_header.setTypeface(mLoginThemeConfig.getNavWebViewTextTypeface());

                RelativeLayout mTitleLayout = findViewById(ResourceUtil.getViewId(mContext, "unicom_one_login_nav_layout"));
                if (mLoginThemeConfig.isAuthNavGone()) {
                    mTitleLayout.setVisibility(View.GONE);
                } else {
                    mTitleLayout.setBackgroundColor(mLoginThemeConfig.getNavColor());
                    if (mLoginThemeConfig.isAuthNavTransparent()) {
                        // Alpha 0 hides the bar color but keeps the bar laid out, so the height
                        // set below still applies.
                        mTitleLayout.getBackground().setAlpha(0);
                    }

                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
                    // Configured sizes are in dp and are converted to px here and for the back
                    // button.
                    int widgetHeight = DensityUtil.dp2px(mLoginThemeConfig.getAuthNavHeight());
                    linearParams.height = widgetHeight;
                    mTitleLayout.setLayoutParams(linearParams);
                }

                mGoback = findViewById(ResourceUtil.getViewId(mContext, "unicom_one_login_nav_iv"));
                mGoback.setBackgroundColor(Color.TRANSPARENT);
                RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) mGoback.getLayoutParams();
                int width = DensityUtil.dp2px(mLoginThemeConfig.getReturnImgWidth());
                int height = DensityUtil.dp2px(mLoginThemeConfig.getReturnImgHeight());
                int offsetX = DensityUtil.dp2px(mLoginThemeConfig.getReturnImgOffsetX());
                backLayoutParams.width = width;
                backLayoutParams.height = height;
                backLayoutParams.leftMargin = offsetX;
                // The back button is centered vertically in the nav bar; leftMargin carries the
                // horizontal offset.
                backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mGoback.setLayoutParams(backLayoutParams);
                ((ImageButton) mGoback).setImageResource(ResourceUtil.getDrawableId(mContext, mLoginThemeConfig.getNavReturnImgPath()));

                mWebView = findViewById(ResourceUtil.getViewId(mContext, "unicom_one_login_web"));
                mWebView.setBackgroundColor(Color.TRANSPARENT);
            }

            if (mGoback != null) {
                mGoback.setOnClickListener(new BackButtonListener(this));
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            finish();
        }
    }

    /**
     * Configures the WebView and loads the "web_intent" URL. Any failure, including a WebView left
     * null by initView, closes the page without logging.
     */
    private void loadWebView() {
        try {
            // Removes these named objects so page script cannot call them.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Pages cannot read file URLs, and pages loaded from file URLs get no cross-origin
            // access; content URLs stay readable.
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowContentAccess(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAppCacheEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setSavePassword(false);

            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setWebViewClient(new PrivacyWebViewClient(this));

            String url = getIntent().getStringExtra("web_intent");
            mWebView.loadUrl(url);
        } catch (Exception e) {
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onStart sets these again and clears either flag when a color is configured for that bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        mContext = this;
        try {
            mLoginPageConfig = AuthCallback.getInstance().getLoginPageConfig();
            mLoginThemeConfig = AuthCallback.getInstance().getLoginThemeConfig();
            // The page config takes precedence over the theme config whenever it is present.
            if (mLoginPageConfig != null) {
                useXml = true;
            }

            if (useXml) {
                setContentView(mLoginPageConfig.getPrivacyLayoutId());
            } else {
                setContentView(ResourceUtil.getLayoutId(mContext, "unicom_activity_one_login_web"));
            }
            initView();
            loadWebView();
        } catch (Exception e) {
            Logger.error(e.getMessage());
            finish();
        }
    }

    /**
     * Detaches the WebView from its parent before destroy() and drops the reference. If the
     * WebView was never bound, the exception is swallowed and super still runs.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        try {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Back first walks WebView history. On the first page only the initial press finishes, not key
     * repeats. Every other key is consumed and ignored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                finish();
            }
            return true;
        } catch (Exception e) {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reapplies the privacy-text config on each resume, passing only the config for the current
     * mode and null for the other.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (useXml) {
            PrivacyTextUtil.applyConfig(this, null, mLoginPageConfig);
        } else {
            PrivacyTextUtil.applyConfig(this, mLoginThemeConfig, null);
        }
    }

    /**
     * A nonzero bar color replaces translucency for that bar only. Errors are ignored, leaving the
     * flags from onCreate.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                int statusBarColor;
                if (useXml) {
                    statusBarColor = mLoginPageConfig.getStatusBarColor();
                } else {
                    statusBarColor = mLoginThemeConfig.getStatusBarColor();
                }
                // Zero means no color was configured, so the bar stays translucent.
                if (statusBarColor != 0) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().setStatusBarColor(statusBarColor);
                }

                int navigationBarColor;
                if (useXml) {
                    navigationBarColor = mLoginPageConfig.getNavigationBarColor();
                } else {
                    navigationBarColor = mLoginThemeConfig.getNavigationBarColor();
                }
                if (navigationBarColor != 0) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    getWindow().setNavigationBarColor(navigationBarColor);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean lightColor;
                if (useXml) {
                    lightColor = mLoginPageConfig.isLightColor();
                } else {
                    lightColor = mLoginThemeConfig.isLightColor();
                }
                // setSystemUiVisibility replaces all flags, so this choice overwrites any earlier
                // visibility flags.
                if (lightColor) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
