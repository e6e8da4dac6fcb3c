/*
 * Receives the result of the real-name flow started by PrimaryRealNameAuth and turns it into calls
 * on the caller's callbacks. For an asynchronous result with a valid auto log-on, it first
 * requests fresh user info. SUCCESS sets the current account's simplepwdStatus to "1" and calls
 * the success callback. FAIL and CANCEL call the fail callback with codes "1" and "2", and
 * NEED_LOGON sends the user to log on.
 */
package com.mivaro.mobile.epa.redpacketenvelope.auth;

import android.app.Activity;

import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.redpacketenvelope.net.UserInfoRequest;

class PrimaryRealNameCallback implements PrimaryRealNameProxy.ResultCallback {
    /**
     * Either callback may be null; each branch checks before calling it.
     */
    final PrimaryRealNameAuth.AuthSuccessCallback successCallback;
    final PrimaryRealNameAuth.AuthFailCallback failCallback;
    final Activity activity;

    PrimaryRealNameCallback(PrimaryRealNameAuth auth, PrimaryRealNameAuth.AuthSuccessCallback successCallback, PrimaryRealNameAuth.AuthFailCallback failCallback, Activity activity) {
        this.successCallback = successCallback;
        this.failCallback = failCallback;
        this.activity = activity;
    }

    @Override
    public void callBack(PrimaryRealNameProxy.ProcessResult result, boolean asynchronous, String errorInfo) {
        // The user-info request runs before the switch, whatever the result.
        if (asynchronous && LogonHelper.isAutoLogonValid()) {
            new UserInfoRequest().requestUserInfo();
        }

        switch (result) {
            case SUCCESS:
                // The status is changed only when current info exists; that info is cast to
                // ExchangeRmdNumBean.
                if (RandomPassManager.getCurrentInfo() != null) {
                    ExchangeRmdNumBean currentAccountInfo = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                    currentAccountInfo.setSimplepwdStatus("1");
                }
                LogUtils.d("PrimaryRealNameUtil", "PRN SUCCESS");
                if (successCallback != null) {
                    successCallback.onResponse();
                }
                break;
            case FAIL:
                LogUtils.d("PrimaryRealNameUtil", "PRN FAIL");
                if (failCallback != null) {
                    // Code "1" here and "2" for cancel let callers tell the two cases apart;
                    // errorInfo is passed through unchanged.
                    failCallback.onFail("1", errorInfo);
                }
                break;
            case CANCEL:
                LogUtils.d("PrimaryRealNameUtil", "PRN CANCEL");
                if (failCallback != null) {
                    failCallback.onFail("2", errorInfo);
                }
                break;
            // Neither caller callback is invoked in this case; control goes to the log-on screen
            // through the account module, using the stored activity.
            case NEED_LOGON:
                EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity, null);
                LogUtils.d("PrimaryRealNameUtil", "PRN NEED_LOGON");
                break;
        }
    }
}
