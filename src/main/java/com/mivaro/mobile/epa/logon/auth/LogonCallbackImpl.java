package com.mivaro.mobile.epa.logon.auth;

import android.app.Fragment;
import android.os.Handler;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.logon.activity.BaseActivity;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;
import com.mivaro.mobile.epa.logon.net.UnionIdBean;

/**
 * Shows login errors as toasts and hands a WeChat account that no user is bound to on to the bind page. Every
 * callback does nothing once the activity is destroyed.
 */
final class LogonCallbackImpl implements LogonCallback {
    final BaseActivity activity;
    final Fragment fragment;
    final Handler handler;

    LogonCallbackImpl(final BaseActivity activity, final Fragment fragment, final Handler handler) {
        this.activity = activity;
        this.fragment = fragment;
        this.handler = handler;
    }

    public void onAuthFailed() {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        ToastUtil.showMessage(activity, "微信授权失败，请选择其他方式登录");
    }

    @Override
    public void onLogonSuccess(UnionIdBean unionIdBean) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        // The shared operation handler is cleared before the bind page opens; the bind result
        // comes back through the pending callback that startThreeAppBind keeps.
        LogonOperationUtil.getInstance().bindHandler(null);
        LogonHelper.startThreeAppBind(activity, fragment, handler
                , 1, unionIdBean);
    }

    @Override
    public void onLogonError(String errorType, String cause) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        // Null or empty causes show no toast.
        if (!StringUtil.isEmptyOrNull(cause)) {
            ToastUtil.showMessage(activity, cause);
        }
    }

    @Override
    public void onLogonFailed(String message) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        if (!StringUtil.isEmptyOrNull(message)) {
            ToastUtil.showMessage(activity, message);
        }
    }

    @Override
    public void onUserInfoLoaded(LogonNetworkBean userInfo) {
    }
}
