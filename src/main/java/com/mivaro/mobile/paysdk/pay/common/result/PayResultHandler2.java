package com.mivaro.mobile.paysdk.pay.common.result;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.paySwitch.PayPwdResetRequester;
import com.mivaro.mobile.paysdk.kernel.paySwitch.RetrievePayPwdHelper;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.loanpay.IfaaPayFragment;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

import java.lang.ref.SoftReference;

/**
 * 处理错误码
 */
public class PayResultHandler2 {
    /**
     * Soft references keep this handler from holding the screen in memory, so either get() may
     * return null once the activity or fragment is released.
     */
    private SoftReference<PayBaseSheetActivity> activityRef;
    private SoftReference<BaseSheetFragment> fragmentRef;
    private CashierResponseInfoBean responseInfo;
    private CashierLoanResponseInfoBean loanResponseInfo;
    private int payType;
    private ForgetPwdListener forgetPwdListener;

    /**
     * 密码错误弹框中点击重试的监听
     */
    public interface ForgetPwdListener {
        void onForgetPwd();
    }

    /**
     * This constructor sets only responseInfo, so loanResponseInfo stays null for handlers built
     * this way.
     */
    public PayResultHandler2(BaseSheetFragment fragment, PayBaseSheetActivity activity, CashierResponseInfoBean info) {
        activityRef = new SoftReference<>(activity);
        fragmentRef = new SoftReference<>(fragment);
        responseInfo = info;
    }

    /**
     * 处理收银台错误
     */
    public void handleCashierError(final String invokeStatus, String errorMsg, String channel) {
        // If either reference has been cleared, nothing is shown and the SDK is not exited, so the
        // caller gets no result from this call.
        if (activityRef.get() == null || fragmentRef.get() == null) {
            return;
        }
        Bundle bundle;
        // Wrong-password dialog. Retry runs forgetPwdListener when one is set, and the other
        // button starts password recovery. isCancelable is not set here, unlike the lock branch.
        if ("0214".equals(invokeStatus) || "0216".equals(invokeStatus)) {
            //密码错误
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_retry);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
            bundle.putString("content", errorMsg);
            // Listeners are set through static CustomDialog2 calls, so they must be registered
            // before showDialog for this dialog to use them.
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    if (forgetPwdListener != null) {
                        forgetPwdListener.onForgetPwd();
                    }
                }
            });
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    handleLockedAccount(invokeStatus);
                }
            });
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("0215".equals(invokeStatus) || "0217".equals(invokeStatus)) {
            //密码锁定
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_locked_pwd);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    handleLockedAccount(invokeStatus);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("0234".equals(invokeStatus)) {
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("1629".equals(invokeStatus) || "1630".equals(invokeStatus)) {
            // 1630 switches the channel and moves straight on, without a dialog. 1629 asks first
            // and aborts the SDK on cancel.
            if ("1630".equals(invokeStatus)) {
                PayKernelApplication.setChannel(channel);
                // In the cashier flow, the fragment must be an IfaaPayFragment hosted by
                // LoanPayEnterActivity. Otherwise nothing happens.
                if (fragmentRef.get() instanceof IfaaPayFragment) {
                    ((LoanPayEnterActivity) fragmentRef.get().getActivity()).showFragmentBySimplePass(loanResponseInfo.getSimplePass());
                }
            } else {
                bundle = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
                CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_fingerprint_topwd_text);
                bundle.putString("content", errorMsg);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                });
                CustomDialog2.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        if (fragmentRef.get() instanceof IfaaPayFragment) {
                            ((LoanPayEnterActivity) fragmentRef.get().getActivity()).showFragmentBySimplePass(loanResponseInfo.getSimplePass());
                        }
                    }
                });
                bundle.putBoolean("isCancelable", false);
                CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
            }
        } else {
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This exits the SDK before dismissing, which is the reverse of the other
                    // branches.
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                    CustomDialog2.dismissDialog();
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        }
    }

    /**
     * 处理忘记密码、密码锁定
     */
    private void handleLockedAccount(String invokeStatus) {
        // Unbound accounts reset the password through RetrievePayPwdHelper, and bound accounts
        // refresh the SDK config and hand off to the activity.
        if (RenbeNix.getInstance().isUnbindAccount) {//无绑定账号
            // The progress dialog is dismissed only from the FinishCallback below.
            if (responseInfo != null) {
                LoadingDialog2.getInstance().showProgress(activityRef.get(), null);
            }
            RetrievePayPwdHelper helper = new RetrievePayPwdHelper();
            // 0214 and 0215 retrieve by pay password. 0216 and 0217 fall through to retrieval by
            // mobile.
            if ("0214".equals(invokeStatus) || "0215".equals(invokeStatus)) {//支付密码错误
                if (responseInfo != null) {
                    helper.startRetrieveByPayPwd(activityRef.get(),
                            responseInfo.getOrderInfo().getPayOrderId(),
                            responseInfo.getOrderInfo().getMerchantOrderIds(),
                            new PayPwdResetRequester.FinishCallback() {

                                @Override
                                public void onFinished() {
                                    LoadingDialog2.getInstance().dismiss();
                                }
                            });
                }
            } else {
                if (responseInfo != null) {
                    helper.startRetrieveByMobile(activityRef.get(),
                            responseInfo.getOrderInfo().getPayOrderId(),
                            responseInfo.getOrderInfo().getMerchantOrderIds(),
                            new PayPwdResetRequester.FinishCallback() {

                                @Override
                                public void onFinished() {
                                    LoadingDialog2.getInstance().dismiss();
                                }
                            });
                }
            }
        } else {//已有账号
            // Only a SUCCESS status acts. Any other status leaves the user on the current screen,
            // and only the two activity types checked below are handled.
            DeviceStatisticsUtil.openRetrievePayPwd(activityRef.get(), new StatusCallback() {
                @Override
                public void onStatus(PayResult status) {
                    if (status == PayResult.SUCCESS) {
                        if (activityRef.get() instanceof NewPayEntryActivity) {
                            ((NewPayEntryActivity) activityRef.get()).onPhonePwdOpened();
                        } else if (activityRef.get() instanceof LoanPayEnterActivity) {
                            ((LoanPayEnterActivity) activityRef.get()).resetSimplePass();
                        }
                    }
                }
            });
        }
    }


    /**
     * This constructor sets only loanResponseInfo, so responseInfo stays null and
     * handleLockedAccount's unbound-account branch starts no retrieval for handlers built this
     * way.
     */
    public PayResultHandler2(BaseSheetFragment fragment, PayBaseSheetActivity activity, CashierLoanResponseInfoBean info) {
        activityRef = new SoftReference<>(activity);
        fragmentRef = new SoftReference<>(fragment);
        loanResponseInfo = info;
    }

    /**
     * 处理收银台错误
     */
    public void handleLoanError(final String invokeStatus, String errorMsg, String channel) {
        if (activityRef.get() == null || fragmentRef.get() == null) {
            return;
        }
        Bundle bundle;
        String mErrorMsg;

        if ("0214".equals(invokeStatus) || "0216".equals(invokeStatus)) {
            //密码错误
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_retry);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    if (forgetPwdListener != null) {
                        forgetPwdListener.onForgetPwd();
                    }
                }
            });
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    handleLockedAccount(invokeStatus);
                }
            });
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("0215".equals(invokeStatus) || "0217".equals(invokeStatus)) {
            //密码锁定
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_locked_pwd);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    handleLockedAccount(invokeStatus);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("A9001".equals(invokeStatus) || "A9002".equals(invokeStatus) || "A9009".equals(invokeStatus)) {
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                    CustomDialog2.dismissDialog();
                }
            });
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("0220".equals(invokeStatus)) {
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                }
            });
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("0218".equals(invokeStatus)) {
            ToastUtil.showMessage(errorMsg);
        } else if ("0206".equals(invokeStatus)) {
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("0234".equals(invokeStatus)) {
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("0235".equals(invokeStatus) || "0236".equals(invokeStatus)) {
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", errorMsg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("1629".equals(invokeStatus) || "1630".equals(invokeStatus)) {
            if ("1630".equals(invokeStatus)) {
                PayKernelApplication.setChannel(channel);
                // In the loan flow, the switch only happens when the fragment is a NewPayFragment.
                // Otherwise 1630 does nothing visible.
                if (fragmentRef.get() instanceof NewPayFragment) {
                    ((NewPayFragment) fragmentRef.get()).showSignFragment(false);
                }
            } else {
                bundle = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
                CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_fingerprint_topwd_text);
                bundle.putString("content", errorMsg);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                });
                CustomDialog2.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed only when the fragment is a NewPayFragment.
                        // Otherwise the non-cancelable dialog stays open after the tap.
                        if (fragmentRef.get() instanceof NewPayFragment) {
                            CustomDialog2.dismissDialog();
                            ((NewPayFragment) fragmentRef.get()).showSignFragment(false);
                        }
                    }
                });
                bundle.putBoolean("isCancelable", false);
                CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
            }
        } else {
            // Fallback text: an empty message with status "0999" becomes the failed tip followed
            // by "(0999)", and an empty message with an empty status becomes the tip alone.
            mErrorMsg = errorMsg;
            if (TextUtils.isEmpty(mErrorMsg)) {
                if (!TextUtils.isEmpty(invokeStatus)) {
                    mErrorMsg = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip) + "(" + invokeStatus + ")";
                } else {
                    mErrorMsg = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip);
                }
            }
            if (TextUtils.isEmpty(invokeStatus) && TextUtils.isEmpty(mErrorMsg)) {
                mErrorMsg = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip);
            }
            bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });
            bundle.putString("content", mErrorMsg);
            // Unlike the cashier default, here the user can go back and pick another payment
            // instead of only exiting.
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_select_other_payment);
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    // payType comes from setPayType and is 0 if it was never called.
                    PayResultUtils.startPayEntryByModel((FragmentActivity) activityRef.get(), payType);
                }
            });
            CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle);
        }
    }

    /**
     * Used only by the "select other payment" button in handleLoanError's default branch.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }


    /**
     * With no listener set, Retry in the wrong-password dialog only closes the dialog.
     */
    public void setForgetPwdListener(ForgetPwdListener listener) {
        forgetPwdListener = listener;
    }


}
