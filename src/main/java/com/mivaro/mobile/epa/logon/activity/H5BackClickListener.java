package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;

class H5BackClickListener implements View.OnClickListener {

    final LogonSdkH5Activity activity;

    H5BackClickListener(LogonSdkH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoBack() && activity.webView.isShown()) {
            activity.webView.goBack();
        } else {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                if (LogonOperationUtil.getInstance().getTokenCallback() != null) {
                    LogonOperationUtil.getInstance().getTokenCallback().onToken("cancel");
                }
                activity.finish();
            }
        }
    }
}
