package com.mivaro.mobile.epa.logon.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;

import java.net.URLDecoder;

import text.CommonUtils2;

class LogonSdkWebViewClient extends WebViewClient {
    final LogonSdkH5Activity activity;

    LogonSdkWebViewClient(LogonSdkH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //修改url跳转逻辑，如果跳转url为成功页，则执行指定操作，否则加载url
        LogUtils.d("LogonSdkH5Activity", "url: " + url);
        if (TextUtils.equals("logon_ebuy_bind", activity.type) && isSuccessPage(url)) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                activity.setResult(Activity.RESULT_OK);
                int loginTokenIndex = url.indexOf("loginToken=");
                if (loginTokenIndex > 0) {
                    String loginToken = CommonUtils2.extractValue(url.substring(loginTokenIndex), "", 1);
                    LogonOperationUtil.getInstance().logonWithAccount(loginToken);
                    LogonOperationUtil.getInstance().setFragment(null);
                    activity.finish();
                }
            }
            return true;
        }
        // take the decoded targetUrl part that follows "service" in the url
        String backUrl = "";
        int serviceIndex = url.indexOf("service");
        if (serviceIndex != -1) {
            String subUrl = url.substring(url.indexOf("service"));
            LogUtils.d("NetworkUtil", "subUrl: " + subUrl);
            String decodedUrl;
            try {
                decodedUrl = URLDecoder.decode(subUrl, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                decodedUrl = "";
            }
            LogUtils.d("NetworkUtil", "parseUrl: " + decodedUrl);
            int targetIndex = decodedUrl.indexOf("targetUrl");
            if (targetIndex != -1) {
                String targetUrl = decodedUrl.substring(targetIndex);
                LogUtils.d("NetworkUtil", "subUrl_1: " + targetUrl);
                try {
                    backUrl = URLDecoder.decode(targetUrl, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.d("LogonSdkH5Activity", "backUrl: " + backUrl + "mType: " + activity.type);
        if (backUrl.contains("https://www.mivaro.com/logonsdk/success.htm")) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                activity.setResult(Activity.RESULT_OK);
                if (TextUtils.equals("logon_ebuy_visitor", activity.type)) {
                    LogonOperationUtil.getInstance().launchEbuyApp(LogonOperationUtil.getInstance().getFragment());
                } else if (TextUtils.equals("ticket_logon_ebuy_visitor", activity.type)) {
                    if (TextUtils.isEmpty(activity.loginToken)) {
                        LogonOperationUtil.getInstance().logonWithAccount(null);
                    } else {
                        LogonOperationUtil.getInstance().logonWithAccount(activity.loginToken);
                    }
                }
                LogonOperationUtil.getInstance().setFragment(null);
                activity.finish();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    private static boolean isSuccessPage(String url) {
        if (url == null) {
            return false;
        }
        Uri expected = Uri.parse("https://www.mivaro.com/logonsdk/success.htm");
        Uri actual = Uri.parse(url);
        return expected.getScheme().equalsIgnoreCase(actual.getScheme())
                && expected.getHost().equalsIgnoreCase(actual.getHost())
                && expected.getPath().equals(actual.getPath());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils.d("LogonSdkH5Activity", "currentUrl pageFinish " + url);
        if (activity.isReady) {
            activity.setHeadTitle(ResUtil.getString(activity, R.string.logon_sdk_str_can_not_get_web));
        }
        try {
            super.onPageFinished(view, url);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.d("LogonSdkH5Activity", "currentUrl pageStart " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        activity.isReady = true;
        super.onReceivedError(view, request, error);
    }
}
