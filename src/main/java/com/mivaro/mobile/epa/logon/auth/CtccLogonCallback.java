package com.mivaro.mobile.epa.logon.auth;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;

/**
 * 电信登录回调
 */

class CtccLogonCallback implements LogonEventListener {
    final Activity activity;
    final Fragment fragment;
    final Handler handler;
    final LogonPresenter.NoPwdLogonCallback listener;
    final LogonOperationUtil logon;

    CtccLogonCallback(LogonOperationUtil logon, Activity activity, Fragment fragment, Handler handler, LogonPresenter.NoPwdLogonCallback listener) {
        this.logon = logon;
        this.activity = activity;
        this.fragment = fragment;
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * Same flow as the CUCC callback, but the telecom SDK supplies both an access token and an
     * auth code. The app id comes from CtccAuthManager, so it matches the id used for SDK init.
     */
    @Override
    public void onSuccess(String accessToken, String authCode) {
        LogUtils.i("LogonOperationUtil","ctcc success");
        if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        logon.bindHandler(handler);
        LogonPresenter.getInstance().noPwdLogin(activity, Operator.CTCC.code,
                accessToken,authCode,CtccAuthManager.getInstance().getAppId(),listener);
    }

    /**
     * Receives both SDK error codes and local parse failures. Closes any open progress dialog and
     * toasts the message.
     */
    @Override
    public void onFailure(String code, String message) {
        LogUtils.i("LogonOperationUtil","ctcc fail code:" + code + "msg" + message);
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(activity,message);
    }
}
