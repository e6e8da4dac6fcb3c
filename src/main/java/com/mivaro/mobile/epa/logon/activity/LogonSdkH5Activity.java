package com.mivaro.mobile.epa.logon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.EditInputRuleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import text.CommonUtils2;

import java.net.URLEncoder;

public class LogonSdkH5Activity extends Activity {
    private static final String TAG = "LogonSdkH5Activity";

    WebView webView;

    private TextView titleView;

    private String url;

    boolean isReady = false;

    String type;

    private String guestUserLeadUrl;

    private String userBindingUrl;

    String loginToken;

    @Override
    protected void attachBaseContext(Context newBase) {
        LogUtils.i(TAG, String.format("attachBaseContext %s", TAG));
        // Above API 24 the font scale is pinned to 1.0 before the base context is attached, so the
        // system font size setting does not resize this screen.
        if (Build.VERSION.SDK_INT > 24) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = 1.0f;
            Context configurationContext = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(configurationContext);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogonHelper.reportEventStatus0(TAG, "onCreate");
        setContentView(R.layout.logon_sdk_h5_activity);

        // 旧版本系统上直接更新资源的配置
        if (Build.VERSION.SDK_INT <= 24) {
            final Resources res = getResources();
            final Configuration configuration = CommonUtils2.defaultConfiguration();
            final DisplayMetrics dm = res.getDisplayMetrics();
            res.updateConfiguration(configuration, dm);
        }

        // All extras are optional. Without a bundle every field stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            type = bundle.getString("type");
            guestUserLeadUrl = bundle.getString("guestUserLeadUrl");
            userBindingUrl = bundle.getString("userBindingUrl");
            loginToken = bundle.getString("loginToken");
        }

        webView = findViewById(R.id.layout_h5_web);
        // 返回键
        ((RelativeLayout) findViewById(R.id.title_return)).setOnClickListener(new H5BackClickListener(this));
        //标题文字
        titleView = findViewById(R.id.title_content);
        if (TextUtils.equals("logon_help", type)) {
            titleView.setText(ResUtil.getString(this, R.string.logon_sdk_str_logon_register));
        }

        LogUtils.d("OpenRegisterAccountActivity", "initWebView");
        LogUtils.d(TAG, "register req url: " + url);
        WebSettings settings = webView.getSettings();
        int sdkInt = Build.VERSION.SDK_INT;
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // File URLs may load, but they cannot reach other file URLs or other origins.
        settings.setAllowFileAccess(true);
        // 本地页面不启用JavaScript
        if (!StringUtil.isEmptyOrNull(url) && url.startsWith("file://")) {
            settings.setJavaScriptEnabled(false);
        } else {
            settings.setJavaScriptEnabled(true);
        }
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        // These interfaces are removed only on API 16 and below.
        if (Build.VERSION.SDK_INT <= 16) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("accessibility");
        }
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // Two suffixes are added in this order: "; PAYSDK/1.0.0", then ";
        // PayWallet/<versionName>".
        settings.setUserAgentString(settings.getUserAgentString().concat("; PAYSDK/1.0.0"));
        settings.setUserAgentString(settings.getUserAgentString()
                .concat(CommonUtils2.newStringBuilder("; PayWallet/").append(DeviceInfoUtil.getVerName(getApplicationContext()))
                .toString()));
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setWebViewClient(new LogonSdkWebViewClient(this));
        webView.setWebChromeClient(new LogonSdkWebChromeClient(this));

        //根据类型选择加载的地址
        String tmpUrl = url;
        try {
            // Visitor and bind types ignore "url". The "&" is appended directly, so
            // guestUserLeadUrl and userBindingUrl must already hold a query string. URLEncoder
            // turns ':' into %3A and '/' into %2F in the back URL.
            if (TextUtils.equals("logon_ebuy_visitor", type) || TextUtils.equals("ticket_logon_ebuy_visitor", type)) {
                tmpUrl = guestUserLeadUrl + "&backUrl=" + URLEncoder.encode("https://www.shop.example/logonsdk/success.htm", "UTF-8");
            } else if (TextUtils.equals("logon_ebuy_bind", type)) {
                tmpUrl = userBindingUrl + "&backUrl=" + URLEncoder.encode("https://www.shop.example/logonsdk/success.htm", "UTF-8");
            } else {
                tmpUrl = url;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.loadUrl(tmpUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != webView && webView.canGoBack() && webView.isShown()) {
                webView.goBack();
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LogonOperationUtil.getInstance().getTokenCallback() != null) {
                LogonOperationUtil.getInstance().getTokenCallback().onToken("cancel");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A title longer than 8 characters that contains Chinese is cut to its first 8 characters plus
     * "...", so a 10-character title becomes 11 characters. Titles without Chinese are never cut,
     * and null or empty titles are set as they are.
     */
    final void setHeadTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 8 && EditInputRuleUtil.isHaveChinese(title)) {
                int maxLength = 8;
                title = title.substring(0, maxLength) + "...";
            }
        }
        titleView.setText(title);
        LogUtils.d(TAG, "setHeadTitle:" + title);
    }
}
