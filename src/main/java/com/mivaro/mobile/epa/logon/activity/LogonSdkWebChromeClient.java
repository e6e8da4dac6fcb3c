package com.mivaro.mobile.epa.logon.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.logon.R;

class LogonSdkWebChromeClient extends WebChromeClient {

    final LogonSdkH5Activity activity;

    LogonSdkWebChromeClient(LogonSdkH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        LogUtils.d("LogonSdkH5Activity", "onReceivedTitle");
        super.onReceivedTitle(view, title);
        if (activity.isReady) {
            activity.setHeadTitle(ResUtil.getString(activity, R.string.logon_sdk_str_can_not_get_web));
        } else {
            activity.setHeadTitle(title);
        }
    }
}
