package com.unicom.xiaowo.account.shield.ui;

import android.text.TextUtils;

import com.unicom.xiaowo.account.shield.resource.ResourceUtil;
import com.unicom.xiaowo.account.shield.util.LoginPageHelper;

class AuthPageCallback implements LoginPageHelper.LoginCallback2 {

    final LoginActivity activity;
    AuthPageCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginFinished() {
        // Finish comes first because overridePendingTransition applies to the transition just
        // requested.
        activity.finish();
        String dismissAnim;
        // The page config takes precedence whenever it is present; otherwise the theme config must
        // be set.
        if (activity.mLoginPageConfig != null) {
            dismissAnim = activity.mLoginPageConfig.getAuthPageActOut();
        } else {
            dismissAnim = activity.mLoginThemeConfig.getAuthPageActOut();
        }
        String showAnim;
        if (activity.mLoginPageConfig != null) {
            showAnim = activity.mLoginPageConfig.getActivityIn();
        } else {
            showAnim = activity.mLoginThemeConfig.getActivityIn();
        }
        // Both animation names are required; if either is empty the default transition is used.
        // showAnim is the enter animation and dismissAnim the exit animation.
        if (!TextUtils.isEmpty(dismissAnim) && !TextUtils.isEmpty(showAnim)) {
            activity.overridePendingTransition(ResourceUtil.getAnimId(activity, showAnim),
                    ResourceUtil.getAnimId(activity, dismissAnim));
        }
    }

    @Override
    public void onLoadingStopped() {
        activity.stopLoading();
    }
}
