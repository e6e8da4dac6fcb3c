package com.mivaro.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.bank.FHBank;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.webview.base.RootActivity;
import com.mivaro.webview.bean.NoticeResponse;
import com.mivaro.webview.config.ServiceUrlsHolder;
import com.mivaro.webview.net.NoticeHelper;
import com.mivaro.webview.imageload.ImageLoadHelper;
import com.mivaro.webview.video.VideoCallProxy;
import com.mivaro.webview.view.CustomWebView;
import com.mivaro.webview.view.EPAUCWebview;
import com.uc.webview.export.WebView;

import java.lang.ref.WeakReference;

/**
 * Hosts the page's CustomWebView and lets the page drive the title bar, back handling and
 * permission requests through the host and page-listener callbacks. The field webView must hold an
 * EPAUCWebview, because several handlers cast it to that type.
 */
public class H5UCBaseActivity extends RootActivity implements
        CustomWebView.ActivityResultHost, CustomWebView.WebViewPageListener {

    public interface BackPressListener {
        /** The scanner's result, handed back to the page that opened it. */
        void onTitleClick(String result);
    }

    /**
     * Holds the activity only weakly, so a notice response that arrives late does not keep a
     * finished activity alive.
     */
    private class NoticeListener implements NetDataListener {

        private WeakReference<Activity> activityRef;

        public NoticeListener(Activity mActivity) {
            activityRef = new WeakReference<Activity>(mActivity);
        }

        @Override
        public void onUpdate(Object respInfo) {
            NoticeResponse resp = (NoticeResponse) respInfo;
            // A notice is shown only when the activity still exists, the response code is "0000"
            // and the notice text is non-empty. Every other response is dropped silently.
            if (activityRef != null && !ActivityLifeCycleUtil.isActivityDestory(activityRef.get()) && resp != null) {
                if ("0000".equals(resp.getResponseCode())) {
                    String message = resp.getNoticeInfo();
                    if (!TextUtils.isEmpty(message)) {
                        LogUtils.d("H5UCNewBaseActivity", new StringBuilder("mNotice onUpdate").append(message).toString());
                        PreferenceUtil.webBridge.showNoticeView(activityRef.get(), resp);
                    }
                }
            }
        }

    }

    protected CustomWebView webView;
    private ImageView backImage;
    private ImageView closeImage;
    private TextView rightButtonText;
    private TextView netErrorText;
    private ImageView netErrorImage;
    private ImageView helpImage;
    private TextView titleText;
    private FrameLayout webViewContainer;
    private ImageView redDotImage;
    private ImageView rightMenuImage;
    private View headerLayout;
    private ImageView moreImage;
    private View titleDivider;
    protected LinearLayout netErrorLayout;
    protected String url;
    // 是否加载缓存
    private boolean useCache;
    // 黄页年账单
    private boolean yearBill2 = false;
    // 通知 functionKey
    private String noticeFunctionKey;
    private String fromTag;
    private String backUrl;
    private NoticeHelper noticeManager;

    private String customBackFunction;

    private volatile String headTitle;

    private String customServiceLabel = "";

    // 注册广播后的首次回调不重新加载
    private boolean skipNetworkReload = false;

    /**
     * Wi-Fi or mobile data counts as connected; other transports never trigger a reload. A reload
     * also re-requests the notice, but only when a notice key was passed in.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataFlow = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifi != null && wifi.isConnected() || dataFlow != null && dataFlow.isConnected()) {
                // The first callback after registering clears the flag whatever it reports; only a
                // connected first callback is skipped instead of reloading.
                if (skipNetworkReload) {
                    skipNetworkReload = false;
                } else if (webView != null && !webView.isReleased()) {
                    webView.resetPageState();
                    webView.reload();
                    webView.setVisibility(View.VISIBLE);
                    if (netErrorLayout != null) {
                        netErrorLayout.setVisibility(View.GONE);
                    }
                    if (noticeManager != null
                            && !TextUtils.isEmpty(noticeFunctionKey)) {
                        noticeManager.requestNotice(noticeFunctionKey);
                    }

                }
            } else {
                skipNetworkReload = false;
            }
        }
    };

    /**
     * True means no back interception is pending. The page sets it to false through
     * callCustomBackAction to swallow exactly one back press; the press that consumes it resets it
     * to true.
     */
    private boolean backHandled = true;

    private void initView() {
        headerLayout = findViewById(R.id.layout_header);
        if (yearBill2) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
        }
        backImage = (ImageView) findViewById(R.id.imageView_backToPreviousPage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting a null field is allowed here, but any non-EPAUCWebview instance would
                // throw ClassCastException.
                EPAUCWebview ucWebView = (EPAUCWebview) webView;
                if (ucWebView != null && !ucWebView.isReleased()) {
                    webView.onH5BackPressed();

                    // The custom JS back function runs on every press while it is set. The press
                    // is swallowed only when backHandled was false, and only once.
                    if (!TextUtils.isEmpty(customBackFunction)) {
                        webView.a(new StringBuilder("javascript:").append(customBackFunction).append("()").toString());
                        // 自定义返回拦截了原退出动作
                        if (!backHandled) {
                            backHandled = true;
                            return;
                        }
                    }
                }
                // The fallback order is: the web view's own handling, then a history step back,
                // then a splash hand-off, then finish. The first step that applies ends the press.
                if (webView != null && webView.exitFullScreen()) {
                    return;
                }
                if (webView != null && webView.d()
                        && webView.isShown()) {
                    // 返回
                    webView.goBack();
                    // The close button appears once there is a page to close past the first one.
                    showCloseButton();
                    return;
                }

                // When opened from the splash screen, the activity switches onward instead of
                // calling finish.
                if (!TextUtils.isEmpty(fromTag)
                        && "SplashActivity".equals(fromTag)) {
                    switchActivity();
                    if (ServiceUrlsHolder.getInstance().getServiceUrls() != null) {
                        ServiceUrlsHolder.getInstance().getServiceUrls().onClose(CloseType.USER_CLOSE, null);
                    }
                    return;
                }
                finish();
                // The user close is reported after finish() on every exit that leaves the
                // activity.
                if (ServiceUrlsHolder.getInstance().getServiceUrls() != null) {
                    ServiceUrlsHolder.getInstance().getServiceUrls().onClose(CloseType.USER_CLOSE, null);
                }
            }
        });
        // 默认关闭按钮不可见
        closeImage = (ImageView) findViewById(R.id.imageView_exitWebView);
        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("SplashActivity".equals(null)) {
                    switchActivity();
                } else {
                    webView.closeWebPage(H5UCBaseActivity.this,fromTag);
                    webView.onH5BackPressed();
                }

            }
        });

        rightButtonText = (TextView) findViewById(R.id.btn_right);

        titleText = (TextView) findViewById(R.id.title);

        helpImage = (ImageView) findViewById(R.id.head_image_help);

        webView = (CustomWebView) findViewById(R.id.uc_webview_sdk);
        webViewContainer = (FrameLayout) findViewById(R.id.layout_uc_webview_frameLayout);
        redDotImage = (ImageView) findViewById(R.id.redDotImg);
        rightMenuImage = (ImageView) findViewById(R.id.rightMenuImg);
        moreImage = (ImageView) findViewById(R.id.more_image);
        titleDivider = findViewById(R.id.webview_title_line);
        // 网络出错显示
        netErrorLayout = (LinearLayout) findViewById(R.id.neterror_layout);
        netErrorText = (TextView) netErrorLayout.findViewById(R.id.tv_check_network_info);
        netErrorImage = (ImageView) netErrorLayout.findViewById(R.id.iv_neterror);

        // This must run after netErrorText and netErrorImage are looked up, or the listeners are
        // set on null.
        initNetErrorListeners();
    }

    /**
     * 重置标题栏右侧按钮
     */
    private void resetRightWidgets() {
        // The red dot is left as it is, so its state survives a reset of the right-hand widgets.
        rightButtonText.setVisibility(View.GONE);
        rightButtonText.setText("");
        moreImage.setVisibility(View.GONE);
        rightMenuImage.setVisibility(View.GONE);
        helpImage.setVisibility(View.GONE);
    }

    /**
     * This clears the custom back function before falling back. A page can then exit without its
     * own JS interceptor firing again.
     */
    @Override
    public void callBackAction() {
        backHandled = true;
        customBackFunction = "";
        if (webView != null && webView.exitFullScreen()) {
            return;
        }
        if (webView != null && webView.d()
                && webView.isShown()) {
            // 返回
            webView.goBack();
            showCloseButton();
            return;
        }

        if (!TextUtils.isEmpty(fromTag)
                && "SplashActivity".equals(fromTag)) {
            switchActivity();
            if (ServiceUrlsHolder.getInstance().getServiceUrls() != null) {
                ServiceUrlsHolder.getInstance().getServiceUrls().onClose(CloseType.USER_CLOSE, null);
            }
            return;
        }
        finish();
        if (ServiceUrlsHolder.getInstance().getServiceUrls() != null) {
            ServiceUrlsHolder.getInstance().getServiceUrls().onClose(CloseType.USER_CLOSE, null);
        }
    }

    @Override
    public void callCustomBackAction(boolean cusBackAction, String callback) {
        // Passing false makes the next back press run the callback and then stop there, instead of
        // leaving the page.
        backHandled = cusBackAction;
        customBackFunction = callback;
    }

    @Override
    public void destroyActivity() {
        finish();
    }

    @Override
    public void hideLeftWidget() {
        backImage.setVisibility(View.GONE);
        closeImage.setVisibility(View.GONE);
    }

    @Override
    public void hideRightBtnRedDot() {
        redDotImage.setVisibility(View.GONE);
    }

    @Override
    public void hideTitleBarRightWidget() {
        resetRightWidgets();
    }

    /**
     * 获取标题
     */
    public String getHeadTitle() {
        // headTitle is volatile, so a read from another thread sees the last title set. This
        // method never returns null.
        if (StringUtil.isEmptyOrNull(headTitle)) {
            return "";
        } else {
            return headTitle;
        }
    }

    /**
     * 获取当前Web页面的地址
     */
    public String getCurrentUrl() {
        if (webView != null) {
            return webView.getCurrentUrl();
        }
        return "";
    }

    /**
     * The page's title, reported as the action of a screenshot taken on this page.
     */
    public String getActionName() {
        return getHeadTitle();
    }

    /**
     * The address of the page on show, reported with a screenshot taken on this page.
     */
    public String getRefHost() {
        return getCurrentUrl();
    }

    /**
     * 网络错误处理
     */
    protected void initNetErrorListeners() {
        // The text opens the no-network help screen. The image retries the load in place.
        netErrorText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(H5UCBaseActivity.this,
                        NoNetworkMessageActivity.class);
                startActivity(intent);
            }
        });

        netErrorImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                EPAUCWebview ucWebView = (EPAUCWebview) webView;
                if (ucWebView != null && !ucWebView.isReleased()) {
                    webView.resetPageState();
                    webView.reload();
                    webView.setVisibility(View.VISIBLE);
                    if (netErrorLayout != null) {
                        netErrorLayout.setVisibility(View.GONE);
                    }
                    if (noticeManager != null
                            && !TextUtils.isEmpty(noticeFunctionKey)) {
                        noticeManager.requestNotice(noticeFunctionKey);
                    }
                }
            }
        });
    }

    /**
     * 显示关闭按钮
     */
    protected void showCloseButton() {
        closeImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that results from startActivityForResultWebView reach the web view.
        webView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_uc_h5base_sdk_new);
        // Missing extras only show a toast. The activity still starts, with a null url, so no page
        // is loaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            yearBill2 = bundle.getBoolean("year_bill", false);
            useCache = bundle.getBoolean("cache");
            url = bundle.getString("url");
            bundle.getString("channelId");
            noticeFunctionKey = bundle
                    .getString("notice_function_key");
            fromTag = bundle.getString("from_tag");
            backUrl = bundle.getString("backUrl");
        } else {
            ToastUtil.showMessage("稍后再试");
        }

        // 初始化控件
        initView();
        // webView is looked up in initView, so init must follow it, and init must precede the
        // first load.
        webView.initWebView(useCache, url, backUrl, this);
        webView.setUrlInterceptor(this);
        if (!TextUtils.isEmpty(url)) {
            loadInitialUrl();
        }
        // The close button starts hidden and is shown only after a history step back.
        backImage.setImageResource(R.drawable.web_btn_webview_return);
        backImage.setVisibility(View.VISIBLE);
        closeImage.setImageResource(R.drawable.web_btn_webview_close);
        closeImage.setVisibility(View.GONE);
        // 获取通知信息
        noticeManager = new NoticeHelper();
        NoticeListener requestNoticeListener = new NoticeListener(this);
        noticeManager.setNoticeListener(requestNoticeListener);
        LogUtils.d("H5UCNewBaseActivity", "noticeFunction: "
                + noticeFunctionKey);
        if (!TextUtils.isEmpty(noticeFunctionKey)) {
            noticeManager.requestNotice(noticeFunctionKey);
        }
        customServiceLabel = getResources().getString(R.string.online_custom_service_h5);
    }

    @Override
    public void onDestroy() {
        // The web view is released before the decor view is emptied. Errors while removing views
        // are logged and teardown continues.
        webView.releaseResources();
        try {
            ViewGroup view = (ViewGroup) getWindow().getDecorView();
            view.removeAllViews();
        } catch (Exception e) {
            LogUtils.e(e);
        }

        WebBridge webBridge = PreferenceUtil.webBridge;
        if (webBridge != null) {
            webBridge.removeAllNetDataListener();
        }

        backHandled = true;
        webView.onActivityDestroy();
        noticeManager = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        EPAUCWebview ucWebView = (EPAUCWebview) webView;
        if (ucWebView != null && !ucWebView.isReleased()) {
            try {
                // On the back key, the page's snfPhysicalKeyBack runs if it is defined, then any
                // custom back function. Unlike the back button, handleBack is not consulted here.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LogUtils.d("H5UCNewBaseActivity", "onKeyDown JS snfPhysicalKeyBack");
                    webView.onH5BackPressed();
                    webView.a("javascript:if(typeof snfPhysicalKeyBack === \"function\")  {snfPhysicalKeyBack();}");
                    if (!TextUtils.isEmpty(customBackFunction)) {
                        webView.a("javascript:" + customBackFunction + "()");
                        // 自定义返回拦截了原退出动作
                        if (!backHandled) {
                            backHandled = true;
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }

        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK
                && webView.d()
                && webView.isShown()) {
            // 返回
            webView.goBack();
            showCloseButton();
            return true;
        }

        // No return after switching, so the key still reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(fromTag)
                && "SplashActivity".equals(fromTag)) {
            switchActivity();

        }

        // Any back key that gets this far is reported as a user close, including the splash
        // hand-off.
        if (keyCode == KeyEvent.KEYCODE_BACK && ServiceUrlsHolder.getInstance().getServiceUrls() != null) {
            ServiceUrlsHolder.getInstance().getServiceUrls().onClose(CloseType.USER_CLOSE, null);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * This separates a return to the activity from the first onResume after onCreate, so
     * snfRefreshPageInfo runs only on a return.
     */
    private boolean paused;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // This pairs with the registration in onResume. Every pause follows a resume, so the
        // receiver is always registered at this point.
        unregisterReceiver(networkReceiver);
        webView.onPauseHide();

        if (webView != null && !TextUtils.isEmpty(webView.getPageName())) {
            CustomStatisticsProxy.onPauseOnlyForTrack(this, webView.getPageName(), "", "", "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        webView.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (VideoCallProxy.getInstance().isDebugEnabled()) {
            FHBank.getInstance().onRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            EPAUCWebview ucWebView = (EPAUCWebview) webView;
            if (ucWebView != null && !ucWebView.isReleased()) {
                try {
                    LogUtils.d("H5UCNewBaseActivity", "onResume JS Refresh");
                    webView.a("javascript:if(typeof snfRefreshPageInfo === \"function\")  {snfRefreshPageInfo();}");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }

        // CONNECTIVITY_ACTION is a sticky broadcast and is delivered again right after
        // registration. The flag set next keeps that delivery from reloading the page on every
        // resume.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        skipNetworkReload = true;
        webView.onResumeShow();
        if (webView != null && !TextUtils.isEmpty(webView.getPageName())) {
            CustomStatisticsProxy.onResumeOnlyForTrack(this, webView.getPageName());
        }
    }

    protected void loadInitialUrl() {
        webView.a(url);
    }

    @Override
    public void requestPermissionsWebView(String[] permissions, int requestCode) {
        // Below API 23 no request is made, and onRequestPermissionsResult is never called for this
        // requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);

        }
    }

    @Override
    public void resetTitleBarBgAndTextColor() {
        headerLayout.setBackgroundColor(ResUtil.getColor(this, R.color.colorWhite));
        titleDivider.setBackgroundColor(ResUtil.getColor(this,
                R.color.background_light_gray));
        titleText.setTextColor(ResUtil.getColor(this, R.color.color_333333));
        rightButtonText.setTextColor(ResUtil.getColor(this,
                R.color.color_333333));
    }

    /**
     * 设置标题栏右侧按钮
     */
    public void setHeadRightBtn(String headrightbutton, View.OnClickListener onClickListener) {
        rightButtonText.setVisibility(View.VISIBLE);
        rightButtonText.setText(headrightbutton);
        rightButtonText.setOnClickListener(onClickListener);
        moreImage.setVisibility(View.GONE);
        rightMenuImage.setVisibility(View.GONE);

    }

    /**
     * 设置标题栏右侧图片按钮
     */
    public void setHeadRightImageBtn(int img, View.OnClickListener onClickListener) {
        rightButtonText.setVisibility(View.GONE);
        rightButtonText.setText("");
        moreImage.setVisibility(View.GONE);
        helpImage.setVisibility(View.VISIBLE);
        helpImage.setImageResource(img);
        helpImage.setOnClickListener(onClickListener);
        rightMenuImage.setVisibility(View.GONE);
    }

    /**
     * 设置头部标题
     */
    public void setHeadTitle(String headTitle) {
        // Null or empty is stored as "", so getHeadTitle never returns null.
        this.headTitle = TextUtils.isEmpty(headTitle) ? "" : headTitle;
        titleText.setText(this.headTitle);
        LogUtils.d("H5UCNewBaseActivity", "setHeadTitle: "+ this.headTitle);
    }

    @Override
    public void setRightBtn(final String text, final String code,
                            final String callback, final String iconUrl) {
        moreImage.setVisibility(View.GONE);
        // "100" shows a text button, "101" shows the help icon and "103" shows the menu icon. Any
        // other code only hides the more icon and leaves the rest. Clicks run the callback with
        // the code, e.g. callback "cb" and code "100" give "javascript:cb(100)".
        if ("100".equals(code)) {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The statistics event fires only when the button text equals the online
                    // customer service label.
                    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(customServiceLabel) && customServiceLabel.equals(text)) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_online_custom_service_h5));
                    }
                    webView.a(new StringBuilder("javascript:").append(callback)
                            .append("(").append(code).append(")").toString());
                }
            };
            setHeadRightBtn(text, listener);
        } else if ("101".equals(code)) {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    webView.a(new StringBuilder("javascript:").append(callback).append("(").append(code).append(")").toString());
                }
            };
            setHeadRightImageBtn(R.drawable.web_title_help, listener);
        } else if ("103".equals(code)) {
            rightButtonText.setVisibility(View.GONE);
            rightButtonText.setText("");
            helpImage.setVisibility(View.GONE);
            moreImage.setVisibility(View.GONE);
            rightMenuImage.setVisibility(View.VISIBLE);
            rightMenuImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    webView.a(new StringBuilder("javascript:").append(callback).append("(").append(code).append(")").toString());
                }
            });
            // Without iconUrl the menu keeps its current drawable. With one, web_btn_webview_more
            // is the fallback image.
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoadHelper.loadImage(rightMenuImage, iconUrl,
                        R.drawable.web_btn_webview_more);
            }
        }
    }

    @Override
    public void setRightMoreBtn() {
        resetRightWidgets();
        moreImage.setVisibility(View.VISIBLE);
        webView.bindCloseButton(moreImage);
    }

    @Override
    public void setTitle(String title) {
        setHeadTitle(title);
    }

    @Override
    public void setTitleBarBgAndTextColor(String background, String textColor) {
        if (!TextUtils.isEmpty(background)) {
            try {
                // parseColor throws IllegalArgumentException on an unknown format such as "red1",
                // and that is only logged. Accepted forms include "#FF0000" and "#80FF0000". The
                // divider takes the same color as the header.
                int bg = Color.parseColor(background);//解析颜色信息
                headerLayout.setBackgroundColor(bg);
                titleDivider.setBackgroundColor(bg);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }

        // The text color is applied independently, so an invalid background still allows a valid
        // text color.
        if (!TextUtils.isEmpty(textColor)) {
            try {
                // 修改文字颜色
                int tc = Color.parseColor(textColor);
                titleText.setTextColor(tc);
                rightButtonText.setTextColor(tc);
            } catch (Exception e) {
                LogUtils.logException(e);
            }

        }
    }

    @Override
    public void showBackBtn() {
        backImage.setVisibility(View.VISIBLE);

    }

    @Override
    public void showNavRightButtonRedDot() {
        webView.bindBackButton(moreImage);

    }

    @Override
    public void showNetErrorPage(String headTitle) {
        // Only the retry image in the error layout brings the web view back.
        webView.setVisibility(View.GONE);
        netErrorLayout.setVisibility(View.VISIBLE);
        setHeadTitle(headTitle);
    }

    @Override
    public void showOrHideTitleBar(boolean arg0) {
        if (arg0) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRightBtnRedDot() {
        redDotImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void startActivityForResultWebView(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void switchActivity() {
        PreferenceUtil.webBridge.switchActivity(this, "H5UCNewBaseActivity");
    }

    @Override
    public void videoFullScreenClose(View fullScreenView) {
        // Closing must pass the same view given to videoFullScreenOpen, or nothing is removed.
        webViewContainer.removeView(fullScreenView);
    }

    @Override
    public void videoFullScreenOpen(View fullScreenView) {
        webViewContainer.addView(fullScreenView);
    }

    protected void loadUrlInView(WebView webView2, String url) {
        // A null url is ignored. An empty one is passed through.
        if (url != null) {
            webView2.a(url);
        }
    }


    @Override
    public boolean urlIntercept(WebView webView, String url) {
        // Returning false leaves every URL to the web view; subclasses override this to intercept.
        return false;

    }

    @Override
    public void onWebViewPageFinished(CustomWebView webView, String url) {

    }


}
