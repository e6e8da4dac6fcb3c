package com.eldero.android.jssdklib.intent;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.jssdklib.R;
import com.eldero.android.utilslibrary.AppContext;
import com.eldero.android.utilslibrary.CryptoUtils;
import com.eldero.android.utilslibrary.SpHelper;
import com.eldero.android.utilslibrary.ToastUtils2;
import com.eldero.android.widget.c.Marker2;
import com.mivaro.mobile.epa.kits.utils.StatusBarUtil;

import core.common.util.android.ui.tools.ByteUtil2;

import location.JsConstants;
import location.LocationService2;
import sdk.bridge.core.common.http.CountApi;
import sdk.bridge.core.common.http.ServiceLocator;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class WebviewCountActivity extends CordovaActivity {

    String url = "";
    String appId;
    String appKey;
    private long startTime;
    private String title = "";
    private String eventName = "";
    private String goBackFlag = "";
    private String topType = "";
    private boolean hasShare = false;
    private boolean pageError = false;
    private String refreshUrl;
    private String clientIp = "";
    private String deviceId;
    private String address;
    private int visitCount = 1;
    private LocationService2 locator;
    private LocationHandler locationHandler;
    private TextView titleView;
    private RelativeLayout errorLayout;
    private ImageView closeImage;
    private SystemWebView webView;

    private StatReporter statReporter;
    private Marker2 permissionCallback;
    private boolean notFound404Reported = false;
    private boolean serverError500Reported = false;

    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new CustomWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new CustomChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new PayPwdClickListener(WebviewCountActivity.this));
    }

    @Override
    protected CordovaWebView makeWebView() {
        webView = findViewById(R.id.cordova_webview);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        CordovaWebViewImpl cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        return cordovaWebView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences.set("AppendUserAgent", JsConstants.appVersion);
        setContentView(R.layout.jssdk_webview);
        super.init();
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.jssdk_layout_top));
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locator != null) {
            locator.stopLocation();
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return;
        }
        String userinfo = SpHelper.getInstance("user_info").getString("userinfo", "");
        if (userinfo == null || "".equals(userinfo)) {
            return;
        }
        String area1 = "";
        String area2 = "";
        String area3 = "";
        String signature = "";
        String phone = "";
        try {
            JSONObject obj = new JSONObject(userinfo);
            area1 = obj.optString("age", "");
            area2 = obj.optString("", "0");
            area3 = obj.optString("location", "");
            phone = obj.optString("mobile", "");
            signature = obj.optString("userno", "");
            area1 = obj.optString("age", "");
            area1 = obj.optString("age", "");
            area1 = obj.optString("age", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String time = new SimpleDateFormat("").format(new Date(System.currentTimeMillis()));
        Date dateTime = new Date(startTime);
        Date systemTime = new Date(System.currentTimeMillis());
        // time spent on the page, in seconds
        String useduration = String.valueOf((systemTime.getTime() - dateTime.getTime()) / 1000);
        statReporter.postUserInfo(area1, area2, eventName, title, area3, phone, time, useduration, signature);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                List<String> permissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(permission);
                    }
                }
                if (permissionList.isEmpty()) {
                    permissionCallback.onGranted();
                } else {
                    permissionCallback.onDenied();
                }
            }
        }
    }

    final void requestLocationPermission() {
        checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, new Marker2() {
            @Override
            public void onGranted() {
                locator = new LocationService2(locationHandler);
                // 启动定位
                locator.startLocation();
            }

            @Override
            public void onDenied() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                    return;
                }
                statReporter.reportVisit(appId, appKey, clientIp, "", deviceId, address, "0", startTime);

            }
        });
    }

    public static void open(Activity activity, String url, String title, String ename, String isgoback, String topType) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewCountActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ENAME", ename);
        intent.putExtra("ISGOBACK", isgoback);
        intent.putExtra("TOP_TYOE", topType);
        intent.putExtra("HAS_SHARE", false);
        intent.putExtra("SHARE_TITLE", "");
        intent.putExtra("SHARE_TEXT", "");
        intent.putExtra("SHARE_URL", "");
        intent.putExtra("IMAGE_PATH", "");
        intent.putExtra("IMAGE_URL", "");
        activity.startActivity(intent);
    }

    public void initViews() {
        statReporter = new StatReporter();
        locationHandler = new LocationHandler(this);
        Intent intent = getIntent();
        if (null != intent) {
            url = intent.getStringExtra("URL");
            title = intent.getStringExtra("TITLE");
            eventName = intent.getStringExtra("ENAME");
            goBackFlag = intent.getStringExtra("ISGOBACK");
            topType = intent.getStringExtra("TOP_TYOE");
            hasShare = intent.getBooleanExtra("HAS_SHARE", false);
            intent.getStringExtra("SHARE_TITLE");
            intent.getStringExtra("SHARE_TEXT");
            intent.getStringExtra("SHARE_URL");
            intent.getStringExtra("IMAGE_PATH");
            intent.getStringExtra("IMAGE_URL");
        }

        startTime = System.currentTimeMillis();
        clientIp = SpHelper.getInstance("user_info").getString("username", "");
        if (ByteUtil2.isEmpty(clientIp)) {
            // fall back to the first non-loopback IPv4 address of an active interface
            search:
            {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        if (intf.isUp()) {
                            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                InetAddress inetAddress = enumIpAddr.nextElement();
                                if (!inetAddress.isLoopbackAddress()) {
                                    clientIp = inetAddress.getHostAddress();
                                    boolean isIPv4 = clientIp.indexOf(':') < 0;
                                    if (isIPv4) break search;
                                }
                            }
                        }
                    }
                } catch (SocketException ex) {
                    ex.printStackTrace();
                }
                clientIp = "";
            }
        }

        deviceId = AppContext.getDeviceId();
        address = "";

        errorLayout = findViewById(R.id.error_rl);
        View v = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(v);
        RelativeLayout topLayout = findViewById(R.id.top_rl);
        topLayout.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeImage = findViewById(R.id.top_close_iv);
        ImageView shareImage = findViewById(R.id.top_share_iv);
        shareImage.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);
        titleView = findViewById(R.id.webview_title);
        titleView.setText(title);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageError = false;
                if (refreshUrl == null || "".equals(refreshUrl)) {
                    webView.reload();
                } else {
                    webView.loadUrl(refreshUrl);
                }
            }
        });

        findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(goBackFlag)) {
                    finish();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });

        long timestamp = System.currentTimeMillis();
        String signature = CryptoUtils.md5(timestamp + "");

        ServiceLocator.intance.create(CountApi.class).countVisit(JsConstants.appSecretUrl, url, "", String.valueOf(timestamp), signature).enqueue(new com.eldero.android.jssdklib.intent.WebviewCountCallback(WebviewCountActivity.this));
    }

    private static class LocationHandler extends Handler {

        private WeakReference<WebviewCountActivity> activityRef;

        LocationHandler(WebviewCountActivity weakReference) {
            activityRef = new WeakReference<>(weakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebviewCountActivity activity = activityRef.get();
            switch (msg.what) {
                case 123: {
                    if (activity.locator != null) {
                        activity.locator.locationClient.stopLocation();
                    }
                }
                break;
                case 456: {
                    if (activity.locator != null) {
                        activity.locator.locationClient.stopLocation();
                    }
                    Bundle bundle = msg.getData();
                    String city = bundle.getString("city", "");
                    if ("".equals(city)) {
                        ToastUtils2.showText("");
                    } else if (city.contains("")) {
                        city = city.replace("", "");
                    }

                    if (TextUtils.isEmpty(activity.appId) || TextUtils.isEmpty(activity.appKey)) {
                        return;
                    }
                    activity.statReporter.reportVisit(activity.appId, activity.appKey, activity.clientIp, city, activity.deviceId, activity.address, "0", activity.startTime);
                }
                break;
                default:
                    break;
            }
        }
    }

    void setStatFlag(String key, int value) {
        switch (key) {
            case "pagewindow":
                JsConstants.uploadEnabled = (value == 1);
                break;
            case "pageview":
                JsConstants.secureEnabled = (value == 1);
                break;
            case "share":
                JsConstants.authEnabled = (value == 1);
                break;
            case "equipment":
                JsConstants.statisticsEnabled = (value == 1);
                break;
            case "user":
                JsConstants.logEnabled = (value == 1);
                break;
            case "media":
                JsConstants.locationEnabled = (value == 1);
                break;
            case "network":
                JsConstants.cacheEnabled = (value == 1);
                break;
            default:
                break;
        }
    }

    private class CustomWebViewClient extends SystemWebViewClient {

        CustomWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (pageError) {
                errorLayout.setVisibility(View.VISIBLE);
                pageError = false;
            } else {
                errorLayout.setVisibility(View.GONE);
                refreshUrl = null;
            }
            if (view == null) {
                return;
            }
            if (view.canGoBack()) {
                closeImage.setVisibility(View.VISIBLE);
            } else {
                closeImage.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.isEmpty(title)) {
                titleView.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            refreshUrl = failingUrl;
            pageError = true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statuscode = errorResponse.getStatusCode();

            if (!notFound404Reported && appId != null && !"".equals(appId) && statuscode == 404) {
                statReporter.reportError(appId, appKey, "", "0", 1, System.currentTimeMillis(), "");
                notFound404Reported = true;
            }

            if (!serverError500Reported && appId != null && !"".equals(appId) && statuscode == 500) {
                statReporter.reportError(appId, appKey, "", "0", 2, System.currentTimeMillis(), "");
                serverError500Reported = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            visitCount++;
            // 支付宝
            if (url.contains("alipays:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            if (url.endsWith("") || url.endsWith(".doc") || url.endsWith("") || url.endsWith(".pdf") || url.endsWith("") || url.endsWith("")
                    || url.endsWith("") || url.endsWith("") || url.endsWith(".zip")) {
                new android.support.v7.app.AlertDialog.Builder(WebviewCountActivity.this)
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        }).setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

                return true;
            }

            // 图片
            if (url.endsWith("jpg") || url.endsWith("png")) {
                return false;
            }

            if (url.endsWith("/back")) {
                finish();
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class CustomChromeClient extends SystemWebChromeClient {

        CustomChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (android.os.Build.VERSION.SDK_INT < 23) {
                if (!notFound404Reported && appId != null && !"".equals(appId) && (title.contains("404") || title.toLowerCase().contains("error"))) {
                    statReporter.reportError(appId, appKey, "", "0", 1, System.currentTimeMillis(), "");
                    notFound404Reported = true;
                }
                if (!serverError500Reported && appId != null && !"".equals(appId) && title.contains("500")) {
                    statReporter.reportError(appId, appKey, "", "0", 2, System.currentTimeMillis(), "");
                    serverError500Reported = true;
                }
            }
        }
    }


    public void checkPermission(String permissionName, Marker2 callback) {
        permissionCallback = callback;
        if (android.os.Build.VERSION.SDK_INT < 23) {
            permissionCallback.onGranted();
            return;
        }
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, permissionName) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(permissionName);
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            permissionCallback.onGranted();
        }
    }
}
