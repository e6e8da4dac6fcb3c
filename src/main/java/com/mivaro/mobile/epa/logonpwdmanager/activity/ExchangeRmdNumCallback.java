package com.mivaro.mobile.epa.logonpwdmanager.activity;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.net.LoginPwdSupportTypeService;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;

/**
 * Handles the random-number exchange result. SUCCESS moves on to the support-type query. FAIL and
 * NEED_LOGON report to LogonPwdManager and close the activity.
 */
class ExchangeRmdNumCallback implements com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils.ResultCallback {
    final RLPManagerActivity activity;

    ExchangeRmdNumCallback( RLPManagerActivity managerActivity ) {
        activity = managerActivity;
    }

    @Override
    public void callBack(com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils.ResultCode resultCode2, com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo randomPassInfo, String str) {
        switch (resultCode2) {
            case SUCCESS:
                if (ActivityLifeCycleUtil.isActivityDestory( activity )) {
                    return;
                }
                // Unlike the retry path, this query sends isLogin "1", an empty alias and
                // checkCallback.
                new LoginPwdSupportTypeService().querySupportTypes(LogonPwdState.getUserNo(), "1", "", activity.checkCallback, activity.uomBeanSecond);
                return;
            case FAIL:
                LogUtils.e("RLPManagerActivity", "ExchangeRmdNumListener FAIL");
                LogonPwdManager.getInstance().notifyResult(LogonPwdManager.Result2.FAIL, str);
                // FAIL passes the server message both to the result listener and to a toast.
                com.mivaro.mobile.epa.kits.utils.ToastUtil.showMessage(str);
                activity.finish();
                return;
            case NEED_LOGON:
                LogUtils.e("RLPManagerActivity", "ExchangeRmdNumListener NEED_LOGON");
                LogonPwdManager.getInstance().notifyResult(LogonPwdManager.Result2.NEED_LOGON, "");
                activity.finish();
                return;
            // Any other result is ignored and the activity stays open.
            default:
                return;
        }
    }
}
