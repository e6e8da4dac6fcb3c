package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.open.FingerprintFragment;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;

import java.lang.ref.SoftReference;

/**
 * Shows the dialog that matches an authentication error code.
 */
public class PayAssistErrorHandler {
    /**
     * Soft references let the activity and fragment be reclaimed, so either may be null later.
     * This one is package-visible because PayAssistResultCallback reads it.
     */
    SoftReference<BaseActivity> activityRef;
    private SoftReference<PayBaseFragment> callbackRef;
    private ForgetPwdListener retryListener;

    public PayAssistErrorHandler(PayBaseFragment fragment, BaseActivity baseActivity) {
        activityRef = new SoftReference<>(baseActivity);
        callbackRef = new SoftReference<>(fragment);
    }

    /**
     * Nothing is shown once either reference is cleared. "0214"/"0216" offer retry or forgotten
     * password. "0215"/"0217" offer cancel or locked password. "1629" asks before switching to the
     * simple password page, while "1630" switches at once. Any other code gets a single confirm
     * dialog.
     */
    public void showErrorDialog(final String errorCode, String errorMsg, final String channel) {
        if (activityRef.get() == null || callbackRef.get() == null)
            return;
        // This listener is used only by the "0215"/"0217" branch.
        View.OnClickListener leftBtnListener = new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                CustomDialog2.dismissDialog();
            }
        };
        if ("0214".equals(errorCode) || "0216".equals(errorCode)) {
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_retry);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
            bundle.putString("content", errorMsg);
            View.OnClickListener retryBtnListener = new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    CustomDialog2.dismissDialog();
                    // Retry does nothing unless setRetryListener was called.
                    if (retryListener != null)
                        retryListener.onRetry();
                }
            };
            CustomDialog2.setLeftClickListener(retryBtnListener);
            View.OnClickListener forgetPwdBtnListener = new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    CustomDialog2.dismissDialog();
                    // Both password buttons start the same retrieve-password flow. On SUCCESS,
                    // PayAssistResultCallback queues the PinFragment switch.
                    DeviceStatisticsUtil.openRetrievePayPwd(activityRef.get(), new PayAssistResultCallback(PayAssistErrorHandler.this));
                }
            };
            CustomDialog2.setRightClickListener(forgetPwdBtnListener);
            CustomDialog2.showDialog(callbackRef.get().getFragmentManager(), bundle);
        } else if ("0215".equals(errorCode) || "0217".equals(errorCode)) {
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_locked_pwd);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(leftBtnListener);
            View.OnClickListener btnListener = new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    CustomDialog2.dismissDialog();
                    DeviceStatisticsUtil.openRetrievePayPwd(activityRef.get(), new PayAssistResultCallback(PayAssistErrorHandler.this));
                }
            };
            CustomDialog2.setRightClickListener(btnListener);
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(callbackRef.get().getFragmentManager(), bundle);
        } else if ("1629".equals(errorCode) || "1630".equals(errorCode)) {
            if ("1630".equals(errorCode)) {
                // The channel is stored before switching. Callers that are not a
                // FingerprintFragment get no dialog and no switch.
                PayKernelApplication.setChannel(channel);
                if (callbackRef.get() instanceof FingerprintFragment)
                    ((FingerprintFragment) callbackRef.get()).showSimplePassFragment();
            } else {
                Bundle bundle = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
                CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_fingerprint_topwd_text);
                bundle.putString("content", errorMsg);
                View.OnClickListener leftListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        CustomDialog2.dismissDialog();
                        // Cancel closes fingerprint only when the caller is a FingerprintFragment.
                        if (callbackRef.get() instanceof FingerprintFragment)
                            ((FingerprintFragment) callbackRef.get()).closeFingerprint();
                    }
                };
                CustomDialog2.setLeftClickListener(leftListener);
                View.OnClickListener rightListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        if (callbackRef.get() instanceof FingerprintFragment)
                            ((FingerprintFragment) callbackRef.get()).showSimplePassFragment();
                    }
                };
                CustomDialog2.setRightClickListener(rightListener);
                bundle.putBoolean("isCancelable", false);
                CustomDialog2.showDialog((callbackRef.get()).getFragmentManager(), bundle);
            }
        }
        else {
            // Fallback text: with an empty errorMsg and errorCode "9999", the dialog shows the
            // auth-failed tip followed by "(9999)". With both empty, it shows the tip alone.
            if (TextUtils.isEmpty(errorMsg))
                if (!TextUtils.isEmpty(errorCode))
                    errorMsg = VoiceUtils.getPayString(R.string.paysdk2_auth_failed_tip) + "(" + errorCode + ")";
                else errorMsg = VoiceUtils.getPayString(R.string.paysdk2_auth_failed_tip);
            String errorTip = TextUtils.isEmpty(errorCode) && TextUtils.isEmpty(errorMsg) ? VoiceUtils.getPayString(R.string.paysdk2_auth_failed_tip) : errorMsg;
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", errorTip);
            View.OnClickListener leftListener = new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    CustomDialog2.dismissDialog();

                    // After confirming, a FingerprintFragment caller falls back to the simple
                    // password page.
                    if (callbackRef.get() instanceof FingerprintFragment)
                        ((FingerprintFragment) callbackRef.get()).showSimplePassFragment();
                }
            };
            CustomDialog2.setLeftClickListener(leftListener);
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog((callbackRef.get()).getFragmentManager(), bundle);
        }
    }

    public void setRetryListener(ForgetPwdListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface ForgetPwdListener {
        public void onRetry();
    }

    /**
     * This runs the same retrieve-password flow as the password buttons, without showing a dialog.
     */
    static void retryAssist(PayAssistErrorHandler handler) {
        DeviceStatisticsUtil.openRetrievePayPwd(handler.activityRef.get(), new PayAssistResultCallback(handler));
    }
}
