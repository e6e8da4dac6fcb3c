package com.mivaro.mobile.paysdk.pay.result;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

import java.lang.ref.SoftReference;

/**
 * Maps server error codes to dialogs, toasts or SDK exits. The activity and fragment are held
 * through soft references, so the presenter does not keep them alive. Each public call returns
 * without effect once either of them is gone.
 */
public class ErrorDialogPresenter {

    SoftReference<RootActivity> activityRef;
    private SoftReference<Fragment> fragmentRef;
    private ForgetPwdListener forgetPwdListener;

    public ErrorDialogPresenter(Fragment fragment, RootActivity activity){
        this.activityRef = new SoftReference<RootActivity>(activity);
        this.fragmentRef = new SoftReference<Fragment>(fragment);
    }

    /**
     * @param isReturn  是否支持返回
     * @param  isLocalResult 是否本地显示支付结果
     */
    public void showErrorDialog(String errCode, String message, boolean isReturn, boolean isLocalResult) {
        // errCode must not be null here, because a switch on a null String throws
        // NullPointerException. showErrorMessage maps null to "" instead.
        if(activityRef.get() == null || fragmentRef.get() == null){
            return;
        }
        // 0214/0216 and 0215/0217 get the same dialogs as in showErrorMessage. 0996 is handled
        // only in this method.
        switch(errCode) {
            case "0214":
            case "0216":
                Bundle bundle1 = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle1, R.string.paysdk_retry);
                CustomDialog2.putRightBtnTxt(bundle1, R.string.paysdk_forget_pwd);
                bundle1.putString("content", message);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        if (forgetPwdListener != null)forgetPwdListener.onForgetPwd();
                    }
                });
                // Re-fetches the SDK config. On SUCCESS, FastPayResultCallback asks a
                // FastPayActivity host to reopen the password page.
                CustomDialog2.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        DeviceStatisticsUtil.openRetrievePayPwd(activityRef.get(), new FastPayResultCallback(ErrorDialogPresenter.this));
                    }
                });
                CustomDialog2.showDialog(
                        fragmentRef.get().getFragmentManager(),
                        bundle1);
                break;
            case "0215":
            case "0217":
                final Bundle bundle2 = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle2, R.string.paysdk_cancel);
                CustomDialog2.putRightBtnTxt(bundle2, R.string.paysdk_locked_pwd);
                bundle2.putString("content", message);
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
                        DeviceStatisticsUtil.openRetrievePayPwd(activityRef.get(), new FastPayResultCallback(ErrorDialogPresenter.this));
                    }
                });
                // Unlike the 0214/0216 dialog, this one is stored as not cancelable.
                bundle2.putBoolean("isCancelable", false);
                CustomDialog2.showDialog(
                        fragmentRef.get().getFragmentManager(),
                        bundle2);
                break;
            // Single-button dialog whose button ends the SDK with CONTINUE_PAY_TIMEOUT.
            case "0996":
                final Bundle bundle = new Bundle();
                bundle.putBoolean("isCancelable", false);
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_front_back);
                bundle.putString("content", message);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.CONTINUE_PAY_TIMEOUT);
                    }
                });
                CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(),bundle);
                break;
            // For unknown codes with a local result, the error goes either to PayResultUtils or as
            // ABORT to the callback last registered on FastPayNavigator. The activity is then
            // finished. Without a local result, PayResultUtils receives isReturn and the activity
            // is not finished here.
            default:
                if (isLocalResult) {
                    if (isReturn) {
                        PayResultUtils.handleSingleClickError(message, true);
                    } else {
                        FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, null);
                    }
                    activityRef.get().finish();
                } else {
                    PayResultUtils.handleSingleClickError(message, isReturn);
                }
                break;
        }
    }

    /**
     * 展示dialog
     */
    public void showErrorMessage(String errorCode, String message) {
        if(activityRef.get() == null || fragmentRef.get() == null){
            return;
        }
        // 错误码为空时按未知错误码处理
        switch (errorCode == null ? "" : errorCode){
            case "0214":
            case "0216":
                Bundle bundle2 = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle2, R.string.paysdk_retry);
                CustomDialog2.putRightBtnTxt(bundle2, R.string.paysdk_forget_pwd);
                bundle2.putString("content", message);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        if (forgetPwdListener != null)forgetPwdListener.onForgetPwd();
                    }
                });
                // This is the same config refresh and password-page path as in showErrorDialog.
                CustomDialog2.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        DeviceStatisticsUtil.openRetrievePayPwd(activityRef.get(), new FastPayResultCallback(ErrorDialogPresenter.this));
                    }
                });
                CustomDialog2.showDialog(
                        fragmentRef.get().getFragmentManager(),
                        bundle2);
                break;
            case "0215":
            case "0217":
                Bundle bundle = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
                CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_locked_pwd);
                bundle.putString("content", message);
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
                        DeviceStatisticsUtil.openRetrievePayPwd(activityRef.get(), new FastPayResultCallback(ErrorDialogPresenter.this));
                    }
                });
                bundle.putBoolean("isCancelable", false);
                CustomDialog2.showDialog(
                        fragmentRef.get().getFragmentManager(),
                        bundle);
                break;
            // The single-button dialogs from here on end the SDK with a fixed result. It is ERROR
            // here, ABORT for 0220 and 0206, FAILURE for A9001/A9002/A9009 and SUCCESS for 0234.
            case "0235":
            case "0236":
                Bundle bundle1 = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle1, R.string.paysdk_confrim);
                bundle1.putString("content", message);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
                    }
                });
                bundle1.putBoolean("isCancelable", false);
                CustomDialog2.showDialog(
                        fragmentRef.get().getFragmentManager(),
                        bundle1);
                break;
            case "0220":
                Bundle bundle0 = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle0, R.string.paysdk_front_back);
                bundle0.putString("content", message);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                });
                CustomDialog2.showDialog(
                        fragmentRef.get().getFragmentManager(),
                        bundle0);
                break;
            case "0206":
                Bundle bundle3 = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle3, R.string.paysdk_confrim);
                bundle3.putString("content", message);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                });
                bundle3.putBoolean("isCancelable", false);
                CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(), bundle3);
                break;
            // Here exitSdk runs before dismissDialog, the reverse of the other buttons.
            case "A9001":
            case "A9002":
            case "A9009":
                Bundle bundle4 = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle4, R.string.paysdk_confrim);
                bundle4.putString("content", message);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                        CustomDialog2.dismissDialog();
                    }
                });
                CustomDialog2.showDialog(fragmentRef.get().getFragmentManager(),
                        bundle4);
                break;
            // Although it comes through the error handler, 0234 ends the SDK with SUCCESS.
            case "0234":
                Bundle bundle7 = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle7, R.string.paysdk_confrim);
                bundle7.putString("content", message);
                CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                    }
                });
                bundle7.putBoolean("isCancelable", false);
                CustomDialog2.showDialog(
                        fragmentRef.get().getFragmentManager(),
                        bundle7);
                break;
            // Shows a toast only: no dialog and no SDK exit, and the activity is not finished.
            case "0218":
                ToastUtil.showMessage(message);
                break;
            // Unknown and empty codes finish the activity first and then send ABORT to the
            // callback last registered on FastPayNavigator. Nothing is reported if no callback is
            // registered.
            default:
                activityRef.get().finish();
                FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT,null);
                break;
        }
    }

    public void setForgetPwdListener(ForgetPwdListener forgetPwdListener) {
        this.forgetPwdListener = forgetPwdListener;
    }

    /**
     * Called from the left button of the 0214/0216 dialogs after the dialog is dismissed. Skipped
     * when no listener is set.
     */
    public interface ForgetPwdListener{
        void onForgetPwd();
    }
}
