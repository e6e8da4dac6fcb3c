package com.mivaro.mobile.epa.utils.cashier;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

import java.util.Map;

/**
 * Pay SDK handler tied to both an activity and a fragment. Unlike the finishing handlers, it never
 * closes the activity.
 */
final class ActivityFragmentCashierCallback implements CashierInterface {

    final Activity activity;
    final UpdateCallback updateCallback;
    final PayCallback2 payCallback;
    final Fragment fragment;

    ActivityFragmentCashierCallback(Activity activity, Fragment fragment, UpdateCallback updateCallback, PayCallback2 payCallback2) {
        this.activity = activity;
        this.fragment = fragment;
        this.updateCallback = updateCallback;
        this.payCallback = payCallback2;
    }

    @Override
    public void onCashierUpdate(RenbeNix.SDKResult sdkResult, Map<String, Object> map) {
        // Drops the result when either the activity or the fragment is no longer usable, so no
        // toast or login starts from a dead screen.
        if (CommonUtils2.isActivityOrFragmentInvalid(activity, fragment)) {
            return;
        }

        switch (sdkResult) {
            case SUCCESS:
                com.mivaro.mobile.epa.voice.answer.VoiceUtils.updateLoginState(map);
                // updateCallback must be non-null, because it is invoked without a check.
                updateCallback.onUpdata();
                break;
            case FAILURE:

                // Without payCallback, this prefers the server's payErrorMsg and falls back to the
                // generic failure text.
                if (payCallback != null) {
                    payCallback.onFailure();
                } else if (map != null && !TextUtils.isEmpty((String) map.get("payErrorMsg")))
                    ToastUtil.showMessage((String) map.get("payErrorMsg"));
                else
                    ToastUtil.showMessage(R.string.payment_failure);
                break;
            case ABORT:
                if (payCallback != null) {
                    payCallback.onCancel();
                } else {
                    ToastUtil.showMessage(R.string.operation_has_been_cancelled);
                }
                break;
            case NEEDLOGON:
                if (payCallback != null) {
                    payCallback.onNeedLogin();
                } else {
                    CommonUtils2.logonIfNeeded(activity);
                }
                break;
            case ERROR:
                // ERROR only toasts payErrorMsg, even when payCallback is set.
                // PayDataCallback.onPayResult is never called here.
                if (map != null && !TextUtils.isEmpty((String) map.get("payErrorMsg"))) {
                    ToastUtil.showMessage((String) map.get("payErrorMsg"));
                }
                break;
            default:
                break;
        }
    }
}
