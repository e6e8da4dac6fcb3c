package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.riskinfomodule.RiskCheckProxy;
import com.mivaro.mobile.epa.riskinfomodule.check.EnvironmentChecker;

/**
 * Maps each risk check outcome onto PayPwdManagerActivity. Only CHECK_FINISH with a passing
 * checker, and NO_NEED_CHECK, continue to the set-password flow.
 */
class RiskCheckCallback implements RiskCheckProxy.CheckCallback {

    final PayPwdQueryCallback owner;

    RiskCheckCallback(PayPwdQueryCallback payPwdQueryCallback) {
        this.owner = payPwdQueryCallback;
    }

    @Override
    public void callBack(RiskCheckProxy.ResultCode2 result, String msg, EnvironmentChecker checker) {
        switch (result) {
            // Goes through onBackPressed so the activity's own back handling runs.
            case CANCEL:

                owner.activity.onBackPressed();
                break;
            case NEED_LOGIN:
                PayPwdManager.SetPayPwdListener setPayPwdListener = PayPwdManager
                        .getInstance().getSetPayPwdListener();
                if (setPayPwdListener != null) {
                    setPayPwdListener.callBack(
                            PayPwdManager.SetPayPwdResult.NEED_LOGON, msg);
                }
                owner.activity.finish();
                break;
            case REFUSE:
            case FAIL:
                owner.activity.finishWithFail();
                break;
            case CHECK_FINISH:

                // A null checker counts as a failed check.
                if (checker != null && checker.check()) {
                    owner.activity.startSetPwdFlow();
                } else {
                    owner.activity.finishWithFail();
                }
                break;
            case NO_NEED_CHECK:
                owner.activity.startSetPwdFlow();
                break;
            // Any result not listed above fails the flow.
            default:
                owner.activity.finishWithFail();
                break;
        }
    }

}
