package com.mivaro.mobile.epa.utils.cashier;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

import java.util.Map;

/**
 * Pay SDK handler. When no PayCallback2 is given, it shows a toast or starts login and then
 * finishes the activity.
 */
final class SimpleCashierCallback implements CashierInterface {
    final Activity activity;
    final UpdateCallback updateCallback;
    final PayCallback2 payCallback;

    SimpleCashierCallback(Activity activity, UpdateCallback updateCallback, PayCallback2 payCallback2) {
        this.activity = activity;
        this.updateCallback = updateCallback;
        this.payCallback = payCallback2;
    }

    @Override
    public void onCashierUpdate(RenbeNix.SDKResult sdkResult, Map<String, Object> map) {
        // Skips all handling once the activity is gone, which keeps the activity.finish calls
        // below on a live activity.
        if (CommonUtils2.isActivityGone(activity)) {
            return;
        }

        switch (sdkResult) {
            case SUCCESS:
                com.mivaro.mobile.epa.voice.answer.VoiceUtils.updateLoginState(map);
                // Callers must pass a non-null updateCallback, because it is invoked without a
                // check.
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
            // With no payCallback, ERROR does nothing. A plain PayCallback2 only gets a
            // payErrorMsg toast, and only when one is present.
            case ERROR:
                if (payCallback != null) {
                    if (payCallback instanceof PayDataCallback) {
                        ((PayDataCallback) payCallback).onPayResult(map);
                    } else if (map != null && !TextUtils.isEmpty((String) map.get("payErrorMsg")))
                        ToastUtil.showMessage((String) map.get("payErrorMsg"));
                }
                break;
            default:
                break;
        }
    }
}
