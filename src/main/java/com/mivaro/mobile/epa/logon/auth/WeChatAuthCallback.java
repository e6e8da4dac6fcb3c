/*
 * Handles the result of a WeChat authorization request and, on success, starts a
 * binding-and-log-on query with the returned code. Results are ignored once the activity is
 * destroyed. A null error code, a code other than OK, a null result, or an account detail that
 * differs from a supplied user name each end in onAuthFailed on the callback. On the OK path it
 * shows a progress dialog, attaches the activity and fragment to the shared log-on operation,
 * binds the handler, and passes the code to the presenter under the channel name WECHAT.
 */
package com.mivaro.mobile.epa.logon.auth;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.activity.BaseActivity;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.share.AuthCallback;
import com.mivaro.share.AuthErrorCode;
import com.mivaro.share.AuthResult2;

import text.CommonUtils2;

/**
 * 微信授权回调
 */
final class WeChatAuthCallback implements AuthCallback {

    final BaseActivity activity;//当前activity
    final String userName;//用户登录名信息
    final Fragment fragment;//当前fragment
    final Handler handler;
    final Bundle bundle;
    /**
     * When non-null, this must be a LogonCallbackImpl, because every failure path casts it to that
     * type before calling onAuthFailed.
     */
    final LogonCallback callback;//登录回调

    WeChatAuthCallback(BaseActivity activity, String userName, Fragment fragment, Handler handler, Bundle bundle, LogonCallback callback) {
        this.activity = activity;
        this.userName = userName;
        this.fragment = fragment;
        this.handler = handler;
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    public void onAuthResult(AuthErrorCode code, AuthResult2 result) {
        LogUtils.i("WXALU", "callBack");
        // Checked first, so no callback, dialog or query runs against an activity that has been
        // destroyed.
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        if (code != null) {
            LogUtils.i("WXALU", CommonUtils2.newBuilderString("code:").append(code.toString()).toString());
        } else {
            if (callback != null) {
                ((LogonCallbackImpl) callback).onAuthFailed();
            }
            return;
        }
        switch (code) {
            case ERR_OK:
                if (null != result) {
                    //指定登映射账号处理
                    if (!StringUtil.isEmptyOrNull(userName) && !userName.equals(result.getDetail())) {
                        if (callback != null) {
                            ((LogonCallbackImpl) callback).onAuthFailed();
                        }
                        return;
                    }
                    // The result's message is the authorization code that is passed on to the
                    // presenter.
                    final String code1 = result.getMessage();

                    //微信客户端回调 登录操作处理
                    onWeChatAuthLogon(activity, fragment, handler, bundle, code1, callback);
                } else {
                    if (callback != null) {
                        ((LogonCallbackImpl) callback).onAuthFailed();
                    }
                }
                break;
            default:
                if (callback != null) {
                    ((LogonCallbackImpl) callback).onAuthFailed();
                }
                break;
        }
    }

    private static void onWeChatAuthLogon(BaseActivity activity, Fragment fragment, Handler handler, Bundle bundle, String code, LogonCallback res) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        LogUtils.i("WXALU", "onWeChatAuthLogon code:" + code);
        String phoneName = "WECHAT";
        // The dialog, activity, fragment and handler are all set up before the presenter query is
        // issued.
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        LogonOperationUtil.getInstance().attachActivity(activity, fragment);
        LogonOperationUtil.getInstance().bindHandler(handler);
        LogonPresenter.getInstance().queryBindingAndLogin(activity, phoneName, code, bundle, res);
    }
}
