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
 * Pay SDK handler where the fragment may be null. It never finishes the activity.
 */
final class FragmentActivityCashierCallback implements CashierInterface {
    final Activity activity;
    final UpdateCallback updateCallback;
    final PayCallback2 payCallback;
    final Fragment fragment;

    FragmentActivityCashierCallback(Fragment fragment, Activity activity, UpdateCallback updateCallback, PayCallback2 payCallback2) {
        this.fragment = fragment;
        this.activity = activity;
        this.updateCallback = updateCallback;
        this.payCallback = payCallback2;
    }

    @Override
    public void onCashierUpdate(RenbeNix.SDKResult sdkResult, Map<String, Object> map) {
        // With no fragment, only the activity is checked. With a fragment, both must still be
        // valid.
        if(fragment==null&&CommonUtils2.isActivityGone(activity)){
            return;
        }

        if(fragment!=null&&CommonUtils2.isActivityOrFragmentInvalid(activity,fragment)){
            return;
        }
        switch (sdkResult) {
            case SUCCESS:
                com.mivaro.mobile.epa.voice.answer.VoiceUtils.updateLoginState(map);
                // updateCallback must be non-null, because it is invoked without a check.
                updateCallback.onUpdata();
                break;
            case FAILURE:

                // Unlike ActivityFragmentCashierCallback, FAILURE ignores payErrorMsg and always
                // shows the generic text.
                if (payCallback != null) {
                    payCallback.onFailure();
                } else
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
                // ERROR toasts payErrorMsg regardless of payCallback. No data is forwarded.
                if (map != null && !TextUtils.isEmpty((String) map.get("payErrorMsg"))) {
                    ToastUtil.showMessage((String) map.get("payErrorMsg"));
                }
                break;
            default:
                break;
        }
    }
}
