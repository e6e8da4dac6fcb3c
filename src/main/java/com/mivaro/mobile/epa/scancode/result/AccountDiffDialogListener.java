package com.mivaro.mobile.epa.scancode.result;

import com.mivaro.mobile.epa.scancode.result.ScanResultHandler.QrResultCallback;
import android.os.Bundle;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.scancode.dialog.ConfirmDialogFragment;
import com.mivaro.mobile.epa.scancode.dialog.DialogListener;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;

/**
 * Listener for the account-mismatch dialog. Confirming logs the user out and sends them to login.
 */
class AccountDiffDialogListener implements DialogListener {

    final QrResultCallback host;

    AccountDiffDialogListener(QrResultCallback host) {
        this.host = host;
    }

    @Override
    public void dismissListener() {
        // Closing the dialog resumes scanning at once, when a scanManager exists.
        if (null != host.scanResultHandler.scanManager) {
            host.scanResultHandler.scanManager.restartPreviewAfterDelay(0L);
        }
    }

    @Override
    public void leftBtnListener() {
        ConfirmDialogFragment.newInstance().dismissAllowingStateLoss();
    }

    @Override
    public void rightListener() {
        // The chat logout reads the account number from RandomPassManager before logonOut below
        // ends the session.
        YunxinChatManager.getInstance().logout(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());

        HandlerLogonOperation.getInstance().logonOut("SCANCODE_ACCOUNT_DIFF");
        CustomStatisticsProxy.setLogout();
        Bundle bundle = new Bundle();
        bundle.putBoolean("home", true);
        // The "home" flag goes to the login screen. Finishing the scan activity afterwards keeps
        // back navigation from returning to it.
        LogonProxyUtil.getInstance().startLogonActivity(host.scanResultHandler.activity3, bundle, null);
        host.scanResultHandler.getActivity().finish();
        HotLineDialog.dismissDialog();
    }
}
