package com.mivaro.mobile.epa.logon.auth;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;

import text.CommonUtils2;

/**
 * 联通登录回调
 */

class CuccLogonCallback implements LogonCallback2 {
    final Activity activity;
    final Fragment fragment;
    final Handler handler;
    final LogonPresenter.NoPwdLogonCallback listener;
    final LogonOperationUtil logon;

    CuccLogonCallback(LogonOperationUtil logon, Activity activity, Fragment fragment,
                             Handler handler, LogonPresenter.NoPwdLogonCallback listener) {
        this.logon = logon;
        this.activity = activity;
        this.fragment = fragment;
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * Dismisses the progress dialog and shows the SDK's message unchanged; the login request is
     * never sent on this path.
     */
    @Override
    public void onFailure(String code, String message) {
        LogUtils.i("LogonOperationUtil","cucc fail code:" + code + "msg" + message);
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(activity,message);
    }

    /**
     * Does nothing if the screen is already gone, so no dialog is shown on a dead activity. The
     * handler is bound before the request so the result reaches this screen. CUCC passes an empty
     * auth code.
     */
    @Override
    public void onSuccess(String token) {
        CommonUtils2.logInfoTagged("cucc success:",token,"LogonOperationUtil");
        if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        logon.bindHandler(handler);
        LogonPresenter.getInstance().noPwdLogin(activity, Operator.CUCC.code,token,"","YOUR_CUCC_APP_ID",listener);
    }
}
