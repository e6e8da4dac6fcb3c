package com.mivaro.mobile.epa.utils.cashier;

import android.app.Activity;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.pay.api.CashierCallback;
import com.mivaro.mobile.pay.api.TransferPayManager;

import java.util.Map;

/**
 * Transfer SDK handler with two optional UpdateCallbacks: one for success, one for every other
 * outcome.
 */
final class UpdateOnlyPayCallback implements CashierCallback {
    final Activity activity;
    final UpdateCallback successCallback;
    final UpdateCallback failureCallback;

    UpdateOnlyPayCallback(Activity activity, UpdateCallback successCallback, UpdateCallback failureCallback) {
        this.activity = activity;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onResult(TransferPayManager.TransferResult transferResult, Map<String, Object> map) {

        if (CommonUtils2.isActivityGone(activity)) {
            return;
        }

        switch (transferResult) {
            case SUCCESS:
                com.mivaro.mobile.epa.voice.answer.VoiceUtils.updateLoginState(map);
                if (successCallback != null) {
                    successCallback.onUpdata();
                }
                break;
            case FAILURE:
                // For both FAILURE and ABORT, the toast is shown first and then failureCallback
                // runs.
                ToastUtil.showMessage(R.string.payment_failure);
                if (failureCallback != null) {
                    failureCallback.onUpdata();
                }
                break;
            case ABORT:
                ToastUtil.showMessage(R.string.operation_has_been_cancelled);
                if (failureCallback != null) {
                    failureCallback.onUpdata();
                }
                break;
            case NEEDLOGON:
                // failureCallback fires before login is started, and no toast is shown.
                if (failureCallback != null) {
                    failureCallback.onUpdata();
                }
                CommonUtils2.logonIfNeeded(activity);
                break;
            // Any other result is treated as a failure, without a toast.
            default:
                if (failureCallback != null) {
                    failureCallback.onUpdata();
                }
                break;
        }
    }
}
