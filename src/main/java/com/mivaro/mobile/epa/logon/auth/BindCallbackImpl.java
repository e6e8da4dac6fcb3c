package com.mivaro.mobile.epa.logon.auth;

import android.app.Fragment;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Forwards bind-flow messages to the handler. onFinish reports result 0 with the current logon id,
 * but only when a fragment was given.
 */
final class BindCallbackImpl implements LogonMessageHandler {
    final Fragment fragment;
    final Handler handler;

    BindCallbackImpl(final Fragment fragment, final Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onCancel() {
        LogUtils.i("TAALOGON", "bind cancel");
    }

    @Override
    public void onFinish() {
        Message msg = new Message();
        msg.what = 0;
        if (fragment != null) {
            // Requires the current RandomPassManager info to be an ExchangeRmdNumBean, or the cast
            // fails.
            String logonId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
            LogonOperationUtil.getInstance().handleLogonResult(fragment, msg, logonId);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are dropped when either the message or the handler is null.
        if (msg != null && handler != null) {
            handler.handleMessage(msg);
        }
    }
}
