package com.mivaro.mobile.epa.utils.fingerprintlogon;

import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.app.FragmentManager;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.dialog.FingerprintDialog;
import com.mivaro.mobile.epa.ui.moreinfo.fingerprint.FingerprintSettingFragment;

/**
 * Handles authentication results for the logon verify dialog. The dialog is closed on every status
 * except SYS_FAILED and a canceled SYS_ERROR.
 */
final class FingerprintResultCallback implements FingerprintAuthenticator.AuthCallback {
    final FingerprintDialog dialog;
    final FragmentManager manager;
    final FingerprintDialogHelper.OnAuthSuccessListener callback;

    FingerprintResultCallback(FingerprintDialog dialog, FragmentManager manager,
                                     FingerprintDialogHelper.OnAuthSuccessListener callback) {
        this.dialog = dialog;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(FingerprintAuthenticator.AuthStatus status, String description,
                         int errCode) {
        switch (status) {
            case SYS_FAILED:
                dialog.setTryAgainText(CommonUtils2.getAppStringById(R.string.fp_dialog_content_try_again), -1);
                break;
            case SYS_SUCCEEDED:
                // The dialog is dismissed before the success callback runs.
                dialog.dismiss();
                if (callback != null) {
                    callback.onAuthSuccess();
                }
                break;
            case SYS_ERROR:
                // 用户主动取消时不处理
                if (errCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    // The max-attempts dialog replaces this one only while the fingerprint
                    // settings screen is resumed. Otherwise the dialog is just closed with the
                    // state-loss-tolerant dismiss.
                    if (FingerprintSettingFragment.isPageResumed()) {
                        dialog.dismiss();
                        FingerprintDialog.showFingerPrintMaxCntSafeCenter(manager,
                                R.string.fp_dialog_content_out_max,
                                R.string.fp_dialog_know, null,
                                false);
                    } else {
                        dialog.dismissAllowingStateLoss();
                    }
                }
                break;
            case PRG_CANCEL:
            case USR_CANCEL:
                dialog.dismiss();
                ToastUtil.showMessage(R.string.fp_toast_fp_logon_enabling_failed_please_try_again);
                break;
        }
    }
}
