package com.mivaro.mobile.paysdk.pay.common.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.SingleClickPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

import java.lang.ref.SoftReference;

/**
 * 支付结果和错误提示 统一处理类
 */
public class PayResultHandler3 {
    /**
     * Null when the one-argument constructor is used; the "cashierBean" extra then carries null.
     */
    private CashierResponseInfoBean cashierInfo;
    /**
     * Package-private so that PayResultCallback can read the host activity.
     */
    SoftReference<FragmentActivity> activityRef;
    private RetryListener retryListener;

    public PayResultHandler3(FragmentActivity activity, CashierResponseInfoBean cashierInfoBean) {
        activityRef = new SoftReference<>(activity);
        this.cashierInfo = cashierInfoBean;
    }

    public PayResultHandler3(FragmentActivity activity) {
        activityRef = new SoftReference<>(activity);
    }

    /**
     * 框显示支付结果
     */
    public void showPayResult(final FragmentManager manager, final String channel, String payStatus,
                              final String errorMess, final boolean isPreEbuy, final boolean payToVerify) {

        // Only the activity reference is checked. Dialogs go to the FragmentManager passed in.
        if (activityRef.get() == null) {
            return;
        }

        Bundle bundle;
        // Codes not listed fall to default, which hands the error to PayResultUtils or
        // FastPayNavigator instead of showing a dialog here.
        switch (payStatus) {
            case "0218":
            case "0219":
                ToastUtil.showMessage(errorMess);
                break;
            case "1629":
            case "1630":
                // 1630 goes straight to SingleClickPayEnteryActivity and records the channel. 1629
                // first asks the user, and that path does not set the channel.
                if ("1630".equals(payStatus)) {
                    PayKernelApplication.setChannel(channel);
                    Intent intent = new Intent(activityRef.get(), SingleClickPayEnteryActivity.class);
                    intent.putExtra("cashierBean", cashierInfo);
                    intent.putExtra("cashierBean", cashierInfo);
                    intent.putExtra("isPreEbuy", isPreEbuy);
                    intent.putExtra("payToVerify", payToVerify);
                    activityRef.get().startActivity(intent);
                    // Finishing here makes the entry activity replace the current one.
                    activityRef.get().finish();
                } else {
                    bundle = new Bundle();
                    CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
                    CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_fingerprint_topwd_text);
                    bundle.putString("content", errorMess);
                    CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialog2.dismissDialog();
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        }
                    });
                    CustomDialog2.setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialog2.dismissDialog();
                            Intent intent = new Intent(activityRef.get(), SingleClickPayEnteryActivity.class);
                            intent.putExtra("cashierBean", cashierInfo);
                            intent.putExtra("isPreEbuy", isPreEbuy);
                            intent.putExtra("payToVerify", payToVerify);
                            activityRef.get().startActivity(intent);
                            activityRef.get().finish();
                        }
                    });
                    bundle.putBoolean("isCancelable", false);
                    CustomDialog2.showDialog(manager, bundle);
                }
                break;
            case "0214":
            case "0216":
                bundle = new Bundle();
                // Retry only calls back if a RetryListener was set. This dialog stays cancelable.
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_retry);
                CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
                bundle.putString("content", errorMess);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog2.dismissDialog();
                        if (retryListener != null) {
                            retryListener.onRetry();
                        }
                    }
                });
                CustomDialog2.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog2.dismissDialog();
                        // The outcome of the config fetch goes to PayResultCallback, which acts
                        // only on SUCCESS.
                        DeviceStatisticsUtil.openRetrievePayPwd(activityRef.get(),
                                new PayResultCallback(PayResultHandler3.this));
                    }
                });
                CustomDialog2.showDialog(manager, bundle);
                break;
            case "0996":
                bundle = new Bundle();
                // Not cancelable. The only way out reports CONTINUE_PAY_TIMEOUT.
                bundle.putBoolean("isCancelable", false);
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_front_back);
                bundle.putString("content", errorMess);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog2.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.CONTINUE_PAY_TIMEOUT);
                    }
                });
                CustomDialog2.showDialog(manager, bundle);
                break;
            case "0215":
            case "0217":
                bundle = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
                CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_locked_pwd);
                bundle.putString("content", errorMess);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog2.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                });
                CustomDialog2.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog2.dismissDialog();
                        DeviceStatisticsUtil.openRetrievePayPwd(activityRef.get(),
                                new PayResultCallback(PayResultHandler3.this));
                    }
                });
                bundle.putBoolean("isCancelable", false);
                CustomDialog2.showDialog(manager, bundle);
                break;
            default:
                // With payToVerify, a pre-ebuy order goes to handleSingleClickError with true, and
                // any other order reports ABORT to FastPayNavigator.
                if (payToVerify) {
                    if (isPreEbuy) {
                        PayResultUtils.handleSingleClickError(errorMess, true);
                    } else {
                        FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, null);
                    }

                    // CashierPrepareActivity is kept open. Any other host is finished.
                    if (!(activityRef.get() instanceof CashierPrepareActivity)) {
                        activityRef.get().finish();
                    }
                } else {
                    // Without payToVerify, isPreEbuy is passed through unchanged and the activity
                    // is left open.
                    PayResultUtils.handleSingleClickError(errorMess, isPreEbuy);
                }
                break;
        }
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Called from the retry button of the 0214/0216 dialog.
     */
    public interface RetryListener {
        void onRetry();
    }
}
