package com.mivaro.mobile.epa.utils.cashier;

import android.app.Activity;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.pay.api.CashierCallback;
import com.mivaro.mobile.pay.api.TransferPayManager;

import java.util.Map;

/**
 * Transfer SDK handler that maps outcomes onto PayCallback2, with both callbacks optional. Unlike
 * the pay SDK handlers, it shows toasts even when payCallback is set.
 */
final class PayResultCallback implements CashierCallback {
    final Activity activity;
    final UpdateCallback successCallback;
    final PayCallback2 payCallback;

    PayResultCallback(Activity activity, UpdateCallback successCallback, PayCallback2 payCallback) {
        this.activity = activity;
        this.successCallback = successCallback;
        this.payCallback = payCallback;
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
                ToastUtil.showMessage(R.string.payment_failure);
                if (payCallback != null) {
                    payCallback.onFailure();
                }
                break;
            case ABORT:
                ToastUtil.showMessage(R.string.operation_has_been_cancelled);
                if (payCallback != null) {
                    payCallback.onCancel();
                }
                break;
            case NEEDLOGON:
                // Both onNeedLogin and logonIfNeeded run, so the caller is notified while login is
                // already being started here.
                if (payCallback != null) {
                    payCallback.onNeedLogin();
                }

                CommonUtils2.logonIfNeeded(activity);
                break;
            // Unlisted results are reported as onFailure, without a toast.
            default:
                if (payCallback != null) {
                    payCallback.onFailure();
                }
                break;
        }
    }
}
