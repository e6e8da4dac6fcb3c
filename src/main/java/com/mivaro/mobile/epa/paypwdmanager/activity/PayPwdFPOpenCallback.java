package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;

class PayPwdFPOpenCallback implements FpProxyUtils.OpenFpPayListener {

    final PayPwdFPOpenActivity activity;

    PayPwdFPOpenCallback(PayPwdFPOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(FpProxyUtils.OpenFpPayResult result, String errMsg) {
        // Only SUCCESS closes with RESULT_OK. FAIL and CANCEL show a toast and keep the screen
        // open for a retry, NEED_LOGON does nothing, and any other result finishes without a
        // result.
        switch (result) {
            case SUCCESS:
                ToastHelper.showToast(activity.getString(R.string.ppm_fp_pay_open_success));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case FAIL:
                ToastHelper.showToast(activity.getApplicationContext(), errMsg);
                break;
            case CANCEL:
                ToastHelper.showToast(activity.getString(R.string.ppm_fp_pay_open_fail));
                break;
            case FIND_PAY_PWD:
                // Opens the manager in reset mode only while this activity is valid, and this
                // screen stays open underneath.
                if (!CommonUtils2.isActivityInvalid(activity)) {
                    Intent intent = new Intent(activity, PayPwdManagerActivity.class);
                    intent.putExtra("isReset", true);
                    activity.startActivity(intent);
                }
                break;
            case NEED_LOGON:
                break;
            default:
                activity.finish();
                break;
        }
    }
}
