package com.mivaro.mobile.paysdk.pay.common.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.DirectPayPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;

import java.lang.ref.SoftReference;

/**
 * 统一结果处理handler
 */

public class PayResultHandler {

    /**
     * The activity is held softly so this handler does not keep it alive. Every use calls get()
     * again, and null means the screen is gone.
     */
    SoftReference<FragmentActivity> activityRef;
    private RetryListener retryListener;
    private CashierResponseInfoBean cashierInfo;

    public PayResultHandler(FragmentActivity activity, CashierResponseInfoBean info) {
        activityRef = new SoftReference<>(activity);
        this.cashierInfo = info;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Maps a result code to a dialog or a screen switch. Each button closes the dialog and then
     * retries, switches screens, or ends the SDK with a result.
     */
    public void showPayResult(FragmentManager fm, String payChannel, String code, String msg) {//交易出现的弹窗
        // With no activity, nothing is shown and no exit result is sent, so this call produces no
        // outcome for the caller.
        if (activityRef.get() == null) {
            return;
        }
        if ("0214".equals(code) || "0216".equals(code)) {
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_retry);// 重试
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_forget_pwd);// 忘记密码
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    // Retry hands control back through retryListener. Without a listener, this
                    // button only closes the dialog.
                    if(retryListener != null){
                        retryListener.onRetry();
                    }
                }
            });
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    // Forgetting or unlocking the password first fetches the SDK config.
                    // PayCallbackAdapter acts on the outcome only for SUCCESS.
                    DeviceStatisticsUtil.openRetrievePayPwd(activityRef.get(), new PayCallbackAdapter(PayResultHandler.this));
                }
            });
            CustomDialog2.showDialog(fm, bundle);
        }  else if ("0215".equals(code) || "0217".equals(code)) {
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);//取消
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_locked_pwd);//解锁密码
            bundle.putString("content", msg);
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
                    DeviceStatisticsUtil.openRetrievePayPwd(activityRef.get(), new PayCallbackAdapter(PayResultHandler.this));
                }
            });
            // Marked non-cancelable, unlike the retry dialog above, which leaves isCancelable
            // unset.
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fm, bundle);
        }else if ("0206".equals(code)){
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);//确定
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fm, bundle);
        }else if ("0220".equals(code)){
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_front_back);//返回前页
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });
            // 0220 leaves isCancelable unset, unlike 0206 just above.
            CustomDialog2.showDialog(fm, bundle);
        } else if ("A9001".equals(code) || "A9002".equals(code) || "A9009".equals(code)) {

            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                    CustomDialog2.dismissDialog();
                }
            });
            CustomDialog2.showDialog(fm, bundle);
        } else if ("0234".equals(code)) {
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);//确定
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fm, bundle);
        } else if ("0235".equals(code)||"0236".equals(code)){
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);//确定
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fm, bundle);
        }else if("1629".equals(code) || "1630".equals(code)){
            if("1630".equals(code)){
                // Only 1630 records payChannel. The 1629 button switches screens without setting
                // it.
                PayKernelApplication.setChannel(payChannel);
            // The switch happens only from DirectPayPrepareActivity. From any other activity, 1630
            // shows nothing, starts nothing and sends no exit result.
            if (activityRef.get() instanceof DirectPayPrepareActivity) {
                Intent intent = new Intent(activityRef.get(), DirectPayEnteryActivity.class);
                // The entry screen gets the same cashier info under "cashierBean". Finishing the
                // prepare screen keeps Back from returning to it.
                intent.putExtra("cashierBean", cashierInfo);
                activityRef.get().startActivity(intent);
                activityRef.get().finish();
            }
            }else {
                // Cancel aborts the SDK. The other button switches to the entry screen, but only
                // from DirectPayPrepareActivity.
                Bundle bundle = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);// 取消
                CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_fingerprint_topwd_text);
                bundle.putString("content", msg);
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
                        if (activityRef.get() instanceof DirectPayPrepareActivity) {
                            Intent intent = new Intent(activityRef.get(), DirectPayEnteryActivity.class);
                            intent.putExtra("cashierBean", cashierInfo);
                            activityRef.get().startActivity(intent);
                            activityRef.get().finish();
                        }
                    }
                });
                bundle.putBoolean("isCancelable", false);
                CustomDialog2.showDialog(fm, bundle);
            }
        } else {
            // An empty message is replaced by the failure tip, with the code appended when
            // present. For example, code "0301" gives the tip followed by "(0301)".
            if (TextUtils.isEmpty(msg)) {
                if (!TextUtils.isEmpty(code)) {
                    msg = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip)+"("+code+")";
                } else {
                    msg = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip);
                }
            }

            String content = TextUtils.isEmpty(code) && TextUtils.isEmpty(msg)?
                    VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip):msg;
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_front_back);//返回前页
            bundle.putString("content", content);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fm, bundle);
        }
    }

    /**
     * This is the same dispatch as showPayResult without the password, lock and fingerprint codes.
     * Those codes fall into the abort dialog here.
     */
    public void showResultMessage(FragmentManager fm, String code, String msg) {
        if (activityRef.get() == null) {
            return;
        }
        // These codes only show a toast. No dialog appears and the SDK keeps running.
        if ("0218".equals(code) || "0219".equals(code) || "1798".equals(code)) {// toast提示
            ToastUtil.showMessage(msg);
        }  else if ("0206".equals(code)){
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);//确定
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fm, bundle);
        }else if ("0220".equals(code)){
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_front_back);//返回前页
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });
            CustomDialog2.showDialog(fm, bundle);
        } else if ("A9001".equals(code) || "A9002".equals(code) || "A9009".equals(code)) {

            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                    CustomDialog2.dismissDialog();
                }
            });
            CustomDialog2.showDialog(fm, bundle);
        } else if ("0234".equals(code)) {
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);//确定
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fm, bundle);
        } else if ("0235".equals(code)||"0236".equals(code)){
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);//确定
            bundle.putString("content", msg);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fm, bundle);
        } else {
            if (TextUtils.isEmpty(msg)) {
                if (!TextUtils.isEmpty(code)) {
                    msg = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip)+"("+code+")";
                } else {
                    msg = VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip);
                }
            }

            String content = TextUtils.isEmpty(code) && TextUtils.isEmpty(msg)?
                    VoiceUtils.getPayString(R.string.paysdk2_pay_failed_tip):msg;
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_front_back);//返回前页
            bundle.putString("content", content);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(fm, bundle);
        }

    }

    /**
     * Called by the retry button of the 0214/0216 dialog after the dialog is dismissed.
     */
    public interface RetryListener {
        void onRetry();
    }
}
