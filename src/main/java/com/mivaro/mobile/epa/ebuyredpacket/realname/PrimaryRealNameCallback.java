package com.mivaro.mobile.epa.ebuyredpacket.realname;

import android.app.Activity;

import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.ebuyredpacket.net.request.UserInfoRequester;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

/**
 * 初级实名认证的callback实现
 */

class PrimaryRealNameCallback implements
        PrimaryRealNameProxy.ResultCallback {

    /**
     * May be null. It is invoked only on SUCCESS.
     */
    final RedPacketRealNameAuth.AuthCallback authCallback;
    final Activity activity;

    PrimaryRealNameCallback(RedPacketRealNameAuth primaryRealNameUtil,
                            RedPacketRealNameAuth.AuthCallback authCallback,
                            Activity activity) {
        this.authCallback = authCallback;
        this.activity = activity;
    }

    @Override
    public void callBack(PrimaryRealNameProxy.ProcessResult processResult, boolean isOpenPRN,
                         String message) {
        // User info is refreshed before the switch, whatever the outcome, whenever the flow was
        // opened and auto logon is valid.
        if (isOpenPRN && LogonHelper.isAutoLogonValid()) {
            new UserInfoRequester().queryUserInfo();
        }
        switch (processResult) {
            case SUCCESS:
                // The simple password status is marked "1" only when a session bean exists.
                if (RandomPassManager.getCurrentInfo() != null) {
                    ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdStatus("1");
                }

                LogUtils.d("PrimaryRealNameUtil", "PRN SUCCESS");
                if (authCallback != null) {
                    authCallback.onResponse();
                }
                break;
            // FAIL and CANCEL only log, so the caller's callback never fires for them.
            case FAIL:
                LogUtils.d("PrimaryRealNameUtil", "PRN FAIL");
                break;
            case CANCEL:
                LogUtils.d("PrimaryRealNameUtil", "PRN CANCEL");
                break;
            case NEED_LOGON:
                // This only starts the logon flow. Real-name auth is not retried here.
                EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity, null);
                LogUtils.d("PrimaryRealNameUtil", "PRN NEED_LOGON");
                break;
        }
    }
}
