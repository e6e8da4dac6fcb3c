package com.mivaro.mobile.epa.utils.cashier;

import android.app.Activity;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

import java.util.Map;

/**
 * Pay SDK handler that finishes the activity after FAILURE, ABORT or NEEDLOGON when no payCallback is
 * given. When one is given, the caller decides what happens to the screen.
 */
final class FinishingCashierCallback implements CashierInterface {
    final Activity activity;
    final UpdateCallback updateCallback;
    final PayCallback2 payCallback;

    FinishingCashierCallback(Activity activity, UpdateCallback updateCallback, PayCallback2 payCallback2) {
        this.activity = activity;
        this.updateCallback = updateCallback;
        this.payCallback = payCallback2;
    }

    @Override
    public void onCashierUpdate(RenbeNix.SDKResult sdkResult, Map<String, Object> map) {
        // Nothing runs once the activity is gone, so finish is only reached on a live activity.
        if (CommonUtils2.isActivityGone(activity)) {
            return;
        }

        switch (sdkResult) {
            case SUCCESS:
                com.mivaro.mobile.epa.voice.answer.VoiceUtils.updateLoginState(map);
                // updateCallback must be non-null, because it is invoked without a check.
                updateCallback.onUpdata();
                break;
            case FAILURE:
                if (payCallback != null) {
                    payCallback.onFailure();
                } else {
                    ToastUtil.showMessage(R.string.payment_failure);
                    activity.finish();

                }
                break;
            case ABORT:
                if (payCallback != null) {
                    payCallback.onCancel();
                } else {
                    ToastUtil.showMessage(R.string.operation_has_been_cancelled);
                    activity.finish();
                }
                break;
            case NEEDLOGON:
                if (payCallback != null) {
                    payCallback.onNeedLogin();
                } else {
                    CommonUtils2.logonIfNeeded(activity);
                    activity.finish();
                }
                break;
            case ERROR:
                // ERROR reaches only a PayDataCallback. Otherwise it is silent, with no
                // payErrorMsg toast.
                if (payCallback != null && payCallback instanceof PayDataCallback) {
                    ((PayDataCallback) payCallback).onPayResult(map);
                }
                break;
            default:
                break;
        }
    }
}
