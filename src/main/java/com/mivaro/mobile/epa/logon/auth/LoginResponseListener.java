package com.mivaro.mobile.epa.logon.auth;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;
import com.mivaro.mobile.epa.logon.net.RiskDataBean;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;

/**
 * 登录结果
 */

class LoginResponseListener implements Response.Listener{
    final Activity activity;
    final Fragment fragment;
    final Handler handler;
    final String key;
    final LogonOperationUtil logon;
    final LogonPresenter.NoPwdLogonCallback listener;

    LoginResponseListener(LogonOperationUtil logon,Activity activity, Fragment fragment, String key, Handler handler, LogonPresenter.NoPwdLogonCallback listener) {
        this.logon = logon;
        this.activity = activity;
        this.fragment = fragment;
        this.key = key;
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * The response must be a NetworkBean. The lifecycle check runs before decryption, so nothing
     * is done for a closed screen. The body is decrypted with the key given to the constructor.
     */
    @Override
    public void onResponse(Object response) {
        NetworkBean networkBean = (NetworkBean)response;
        if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
            return;
        }
        SingleDecryptNetworkBean data = new RiskDataBean(networkBean.getResult(), key);
        LogonNetworkBean loginResponseData = new LogonNetworkBean(data.getResult());
        // 0000 continues the logon chain. Any other code ends it, so the progress dialog is closed
        // first.
        if ("0000".equals(loginResponseData.getResponseCode())) {
            logon.continueLogon(activity, fragment, handler, listener);
        } else {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // 9999 only toasts. B0028 asks the login handler (what = 3) to show a notice, with a
            // default text when the server sends none. Other codes end with no message.
            if ("9999".equals(loginResponseData.getResponseCode())) {
                ToastUtil.showMessage(loginResponseData.getResponseMsg());
            } else if ("B0028".equals(loginResponseData.getResponseCode())) {
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = TextUtils.isEmpty(loginResponseData.getResponseMsg()) ? "您的账号暂不支持该方式登录\n请选择其他方式登录" : loginResponseData.getResponseMsg();
                if(logon.loginHandler != null) {
                    logon.loginHandler.sendMessage(msg);
                }
            }
        }
    }
}
