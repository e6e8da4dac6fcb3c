package com.mivaro.mobile.epa.utils.fingerprintlogon;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.FingerprintDialog;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.moreinfo.fingerprint.FingerprintSettingFragment;

import java.util.Calendar;

/**
 * 指纹对话框统一入口
 *
 */
public class FingerprintDialogHelper {

    // 指纹变更弹窗展示期间为 true
    public static boolean pendingFingerprintSwitch = false;

    // 组合状态码：高 4 位为计数，中间为日期，低 2 位表示是否开启
    public static int buildOperationCode(boolean fpEnabled, boolean isNewUser) {
        // With no LogonUserInfoUtil instance the stored code counts as 0, so counter and date both
        // start at 0.
        int result = 0;
        if (LogonUserInfoUtil.getInstance() != null) {
            result = LogonUserInfoUtil.getInstance().getOperationCode();
        }
        // The unsigned shift matters here. A counter of 8 to 15 makes the int negative, and it
        // still reads back as 8 to 15.
        int id = result >>> 28;

        // Drops the counter bits. Shifting off the 2 low flag bits then leaves the 26-bit date
        // field.
        result = result & 0x0FFFFFFF;
        int date = result >>> 2;

        // Only a new user bumps the counter and stamps today's date. Otherwise both are carried
        // over from the stored code.
        if (isNewUser) {
            // The counter has 4 bits. At 15 it becomes 16, and 16 << 28 overflows to 0, so the
            // stored counter wraps to 0.
            id = id + 1;
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based and is used as is, so the first month is written as 00.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            String s = "" + year;

            String s0 = "" + month;
            // Month and day are padded to two digits, so a 4-digit year gives an 8-digit yyyyMMdd
            // string.
            if ((s0 + "").length() == 1) {
                s0 = "0" + month;
            }
            s += s0;

            String s1 = "" + day;
            if ((s1 + "").length() == 1) {
                s1 = "0" + day;
            }
            s += s1;
            // An 8-digit value starting with 2 stays below 2^26 = 67,108,864, so date << 2 stays
            // clear of the counter bits.
            date = Integer.parseInt(s);
        }

        // The fields do not overlap, so + acts as a bitwise OR. The low bits are 11 (3) when
        // enabled and 10 (2) when not. Example: counter 1 and date D give 268,435,456 + 4D + 3.
        if (fpEnabled) {
            return (id << 28) + (date << 2) + 3;
        } else {
            return (id << 28) + (date << 2) + 2;
        }
    }

    /**
     * 验证指纹对话框(logon)
     */
    public static void verifyFingerprintForLogon(
            final FragmentManager manager, final OnAuthSuccessListener cb) {
        // Keeps the counter and date and only rewrites the low flags as enabled.
        // LogonUserInfoUtil.getInstance() must be non-null here, because the result is stored
        // directly.
        int code = FingerprintDialogHelper.buildOperationCode(true, false);
        LogonUserInfoUtil.getInstance().setOperationCode(code);

        final FingerprintAuthenticator auth = FingerprintAuthenticator
                .getInstance();
        // Without an enrolled fingerprint no authentication starts. Only a hint dialog asking to
        // enroll one is shown.
        if (auth.hasEnrolledFingerprints()) {
            FingerprintDialog dialog = buildVerifyDialog(manager);
            // The dialog is shown first because the callback updates and dismisses it.
            auth.authenticate(new FingerprintResultCallback(dialog,
                    manager, cb));
        } else {
            FingerprintDialog.showOpenFingerNoFingerprint(manager,
                    R.string.fp_dialog_content_no_fingerprint,
                    R.string.fp_dialog_content_pls_enroll_fingerprint,
                    R.string.fp_dialog_know, null, false);
        }
    }

    /**
     * The dialog's button logs the click and cancels authentication through RetryClickListener.
     */
    private static FingerprintDialog buildVerifyDialog(FragmentManager manager) {
        return  FingerprintDialog.showFingerGuideAuth(manager,
                R.string.fp_dialog_content_verify_fp_new,
                R.string.fp_dialog_btn_cancel, new RetryClickListener(), false);
    }

    /**
     * 提示开通指纹锁定的对话框（可取消）
     */
    public static FingerprintDialog showEnableFingerprintDialogWithCancel(
            final FragmentManager manager, final OnAuthSuccessListener listener, final OnCancelCallback callback) {
        // Both buttons store buildOperationCode(true, true), which bumps the counter and stamps
        // today's date, so the prompt is recorded on cancel and on confirm alike.
        // callback.onFailed() runs on cancel, SYS_ERROR, PRG_CANCEL and USR_CANCEL. It never
        // runs on success or when no fingerprint is enrolled.
        return FingerprintDialog.showFingerGuideHint(manager,
                R.string.fp_dialog_content_can_use_fp_logon_if_enable_now,
                R.string.fp_dialog_btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LogonUserInfoUtil.getInstance() != null) {
                            int code = FingerprintDialogHelper.buildOperationCode(true, true);
                            LogonUserInfoUtil.getInstance().setOperationCode(code);
                        }
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                }, R.string.fp_dialog_btn_confirm,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 默认当成新用户
                        if (LogonUserInfoUtil.getInstance() != null) {
                            int code = FingerprintDialogHelper.buildOperationCode(true, true);
                            LogonUserInfoUtil.getInstance().setOperationCode(code);
                        }
                        final FingerprintAuthenticator auth = FingerprintAuthenticator
                                .getInstance();
                        if (auth.hasEnrolledFingerprints()) {
                            final FingerprintDialog dialog = FingerprintDialog.showFingerGuideAuth(manager,
                                    R.string.fp_dialog_content_verify_fp_new,
                                    R.string.fp_dialog_btn_cancel, new RetryClickListener(),
                                    false);
                            auth.authenticate(new FingerprintAuthenticator.AuthCallback() {
                                @Override
                                public void onResult(FingerprintAuthenticator.AuthStatus status,
                                                     String description, int code) {
                                    switch (status) {
                                        case SYS_FAILED:
                                            dialog.setTryAgainText(
                                                    CommonUtils2.getAppStringById(R.string.fp_dialog_content_try_again),
                                                    -1);
                                            break;
                                        case SYS_SUCCEEDED:
                                            dialog.dismiss();
                                            if (listener != null) {
                                                listener.onAuthSuccess();
                                            }
                                            break;
                                        case SYS_ERROR:
                                            // Closed with the state-loss-tolerant dismiss. The
                                            // authenticator's own description is shown as the
                                            // toast.
                                            dialog.dismissAllowingStateLoss();
                                            ToastUtil.showMessage(description);
                                            if (callback != null) {
                                                callback.onFailed();
                                            }
                                            break;
                                        case PRG_CANCEL:
                                        case USR_CANCEL:
                                            dialog.dismiss();
                                            ToastUtil.showMessage(R.string.fp_toast_fp_logon_enabling_failed_please_set_in_setting);
                                            if (callback != null) {
                                                callback.onFailed();
                                            }
                                            break;
                                    }
                                }
                            });
                        } else {
                            // No onFailed() call happens here, so the caller is not told when
                            // enabling stops for lack of an enrolled fingerprint.
                            FingerprintDialog.showOpenFingerNoFingerprint(manager,
                                    R.string.fp_dialog_content_no_fingerprint,
                                    R.string.fp_dialog_content_pls_enroll_fingerprint,
                                    R.string.fp_dialog_know, null, false);
                        }
                    }
                }, false);
    }

    /**
     * 开通指纹锁定的对话框
     */
    public static FingerprintDialog showEnableFingerprintDialog(
            final FragmentManager manager, final OnAuthSuccessListener listener) {
        // Same flow as showEnableFingerprintDialogWithCancel, but without a cancel callback.
        // LogonUserInfoUtil.getInstance() must be non-null whenever either button is clicked.
        return FingerprintDialog.showFingerGuideHint(manager,
                R.string.fp_dialog_content_can_use_fp_logon_if_enable_now,
                R.string.fp_dialog_btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int code = FingerprintDialogHelper.buildOperationCode(
                                true, true);
                        LogonUserInfoUtil.getInstance().setOperationCode(code);
                    }
                }, R.string.fp_dialog_btn_confirm,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 默认当成新用户
                        int code = FingerprintDialogHelper.buildOperationCode(
                                true, true);
                        LogonUserInfoUtil.getInstance().setOperationCode(code);

                        final FingerprintAuthenticator auth = FingerprintAuthenticator
                                .getInstance();
                        if (auth.hasEnrolledFingerprints()) {
                            final FingerprintDialog dialog = FingerprintDialog.showFingerGuideAuth(manager,R.string.fp_dialog_content_verify_fp_new,
                                            R.string.fp_dialog_btn_cancel, new RetryClickListener(),
                                            false);
                            auth.authenticate(new FingerprintAuthenticator.AuthCallback() {
                                @Override
                                public void onResult(
                                        FingerprintAuthenticator.AuthStatus status,
                                        String description, int code) {
                                    switch (status) {
                                        case SYS_FAILED:
                                            dialog.setTryAgainText(
                                                    CommonUtils2.getAppStringById(R.string.fp_dialog_content_try_again),
                                                    -1);
                                            break;
                                        case SYS_SUCCEEDED:
                                            dialog.dismiss();
                                            if (listener != null) {
                                                listener.onAuthSuccess();
                                            }
                                            break;
                                        case SYS_ERROR:
                                            dialog.dismissAllowingStateLoss();
                                            // Here a failure replaces the verify dialog with the
                                            // max-attempts dialog and shows no toast.
                                            FingerprintDialog.showFingerPrintMaxCntSafeCenter(manager,
                                                    R.string.fp_dialog_content_out_max,
                                                    R.string.fp_dialog_know, null, false);
                                            break;
                                        case PRG_CANCEL:
                                        case USR_CANCEL:
                                            dialog.dismiss();
                                            ToastUtil.showMessage(R.string.fp_toast_fp_logon_enabling_failed_please_set_in_setting);
                                            break;
                                    }
                                }
                            });
                        } else {
                            FingerprintDialog.showOpenFingerNoFingerprint(manager,
                                    R.string.fp_dialog_content_no_fingerprint,
                                    R.string.fp_dialog_content_pls_enroll_fingerprint,
                                    R.string.fp_dialog_know, null, false);
                        }
                    }
                }, false);
    }
    /**
     * 验证指纹 for 解锁
     */
    public static FingerprintDialog showFingerprintVerifyDialog(final FragmentManager manager,
                                                         final Activity activity,
                                                         final OnAuthSuccessListener listener) {
        // Returns the shown dialog. With no enrolled fingerprint, this is the fingerprints-changed
        // dialog rather than a verify dialog.
        FingerprintDialog dialog = null;

        final FingerprintAuthenticator auth = FingerprintAuthenticator.getInstance();
        if (auth.hasEnrolledFingerprints()) {
            // dialog is reassigned in the else branch, so it is not effectively final. The inner
            // callback therefore needs the final copy dialogRef.
            final FingerprintDialog dialogRef = dialog = FingerprintDialog.showVerifyFingerPrintUnlock(
                    manager, R.string.fp_dialog_content_verify_fp_new,
                    R.string.fp_dialog_btn_cancel, new StopFingerprintStatListener(),
                    false);

            auth.authenticate(new FingerprintAuthenticator.AuthCallback() {
                @Override
                public void onResult(FingerprintAuthenticator.AuthStatus status, String description, int code) {
                    switch (status) {
                        case SYS_FAILED:
                            dialogRef.setTryAgainText(
                                    CommonUtils2.getAppStringById(R.string.fp_dialog_content_try_again),
                                    -1);
                            // The right button is added on SYS_FAILED. It logs out and opens the logon
                            // screen with toHome set, and does nothing beyond the click event once
                            // the activity is gone.
                            dialogRef.setRightButton(true,CommonUtils2
                                            .getAppStringById(R.string.fp_dialog_btn_verify),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CustomStatisticsProxy
                                                    .setCustomEvent(
                                                            "click",
                                                            "clickno",
                                                            "107708");
                                            if (!CommonUtils2
                                                    .isActivityGone(activity)) {
                                                Bundle bundle = new Bundle();
                                                bundle.putBoolean("toHome", true);
                                                // The session is logged out before the logon screen
                                                // starts, so that screen opens signed out.
                                                HandlerLogonOperation.getInstance().logonOut("FP_GESTURE");
                                                LogonProxyUtil
                                                        .getInstance()
                                                        .startLogonActivity(
                                                                activity,
                                                                bundle,
                                                                null);
                                            }
                                        }
                                    },
                                    R.color.color_333333,
                                    R.color.color_1F86ED);
                            break;
                        case SYS_SUCCEEDED:
                            dialogRef.dismiss();
                            if (listener != null) {
                                listener.onAuthSuccess();
                            }
                            break;
                        case SYS_ERROR:
                            dialogRef.dismissAllowingStateLoss();
                            // The follow-up dialog is shown only while the activity is alive. The
                            // verify dialog is closed either way.
                            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                FingerprintDialog
                                        .showVerifyFingerPrintMaxCnt(
                                                manager,
                                                R.string.fp_dialog_content_out_max,
                                                R.string.fp_dialog_btn_cancel,
                                                new FingerprintStatClickListener(),
                                                R.string.fp_dialog_btn_verify,
                                                new HomeLogonClickListener(
                                                        activity),
                                                false);
                            }
                            break;
                        // Only PRG_CANCEL shows a toast. USR_CANCEL closes quietly, and
                        // other statuses are ignored.
                        case PRG_CANCEL:
                            ToastUtil.showMessage(R.string.fp_toast_verify_failed);
                            dialogRef.dismiss();
                            break;
                        case USR_CANCEL:
                            dialogRef.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            dialog = showFingerprintChangedDialog(manager, activity);
            // The flag is set after the dialog is shown. Either of that dialog's buttons resets it
            // to false.
            FingerprintDialogHelper.pendingFingerprintSwitch = true;
        }
        return dialog;
    }


    /**
     * The message depends on whether GestureManager reports gestures enabled. Both buttons log a
     * click and clear pendingFingerprintSwitch, and only the confirm button leads to the logon
     * screen.
     */
    public static FingerprintDialog showFingerprintChangedDialog(final FragmentManager manager,
                                                           final Activity activity) {
        return FingerprintDialog.showWithoutSystemFingerprintTwoBtn(
                manager, R.string.fp_dialog_title_fp_have_been_changed,
                GestureManager.getInstance().isGestureEnabled() ?
                        R.string.fp_dialog_content_record_fp_or_logon_manually1 : R.string.fp_dialog_content_record_fp_or_logon_manually,
                R.string.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomStatisticsProxy.setCustomEvent(
                                "click", "clickno", "107713");
                        //关闭生物特征信息发生变化弹框
                        pendingFingerprintSwitch = false;
                    }
                }, R.string.fp_dialog_btn_verify,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomStatisticsProxy.setCustomEvent(
                                "click", "clickno", "107712");
                        //关闭生物特征信息发生变化弹框
                        pendingFingerprintSwitch = false;
                        // The flag is cleared before this check, so it is reset even when the
                        // activity is already gone.
                        if (!CommonUtils2.isActivityGone(activity)) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("toHome", true);
                            HandlerLogonOperation.getInstance().logonOut("FP_GESTURE");
                            LogonProxyUtil.getInstance().startLogonActivity(activity, bundle, null);
                        }
                    }
                }, false
        );
    }

    public interface OnAuthSuccessListener {

        void onAuthSuccess();
    }

    /**
     * 开通指纹弹窗被取消或开通失败时回调
     */
    public interface OnCancelCallback {

        void onFailed();
    }

    /**
     * 显示关闭指纹锁定的对话框
     */
    public static void showDisableFingerprintDialog(final FragmentManager manager,
                                                    final FingerprintDialogHelper.OnAuthSuccessListener listener,
                                                    final View.OnClickListener verifyPassword) {
        // Without an enrolled fingerprint only an enroll hint is shown, and listener never runs.
        if (FingerprintAuthenticator.getInstance().hasEnrolledFingerprints()) {
            final FingerprintDialog dialog = FingerprintDialog.showVerifyFingerprintToClose(manager,
                        R.string.fp_dialog_content_verify_fp_new,
                        R.string.fp_dialog_btn_cancel,
                        new StopFingerprintClickListener(), false);
            FingerprintAuthenticator.getInstance().authenticate(new FingerprintAuthenticator.AuthCallback() {
                @Override
                public void onResult(FingerprintAuthenticator.AuthStatus status,
                                     String description, int errCode) {
                    switch (status) {
                        case SYS_FAILED:
                            dialog.setTryAgainText(CommonUtils2.getAppStringById(R.string.fp_dialog_content_try_again), -1);
                            // On SYS_FAILED a right button is added that hands the click to
                            // verifyPassword. A null verifyPassword makes the button do nothing.
                            dialog.setRightButton(true, CommonUtils2
                                            .getAppStringById(R.string.fp_dialog_btn_verify),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (verifyPassword != null) {
                                                verifyPassword.onClick(v);
                                            }
                                        }
                                    },
                                    R.color.color_333333,
                                    R.color.color_1F86ED);
                            break;
                        case SYS_SUCCEEDED:
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onAuthSuccess();
                            }
                            break;
                        case SYS_ERROR:
                            // 用户主动取消时不处理
                            if (errCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                                // Same handling as FingerprintResultCallback: the max-attempts
                                // dialog appears only while the settings screen is resumed.
                                if (FingerprintSettingFragment.isPageResumed()) {
                                    dialog.dismiss();
                                    FingerprintDialog.showFingerPrintMaxCntSafeCenter(manager,
                                            R.string.fp_dialog_content_out_max,
                                            R.string.fp_dialog_know, null, false);
                                } else {
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                            break;
                        // Same closing as in FingerprintResultCallback, but the toast reports that
                        // disabling failed.
                        case PRG_CANCEL:
                        case USR_CANCEL:
                            dialog.dismiss();
                            ToastUtil.showMessage(R.string.fp_toast_fp_logon_disable_failed_please_try_again);
                            break;
                    }
                }
            });
        } else {
            FingerprintDialog.showOpenFingerNoFingerprint(manager,
                    R.string.fp_dialog_content_no_fingerprint,
                    R.string.fp_dialog_content_pls_enroll_fingerprint,
                    R.string.fp_dialog_know, null, false);
        }
    }

}
