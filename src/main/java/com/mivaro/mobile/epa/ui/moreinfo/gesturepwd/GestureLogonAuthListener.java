package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintDialogHelper;

/**
 * Fingerprint success callback for gesture logon: stores the logon cipher, shows a toast and ends
 * gesture logon.
 */
class GestureLogonAuthListener implements FingerprintDialogHelper.OnAuthSuccessListener {

    final GestureLogonActivity activity;

    GestureLogonAuthListener(GestureLogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthSuccess() {
        // Authentication can succeed after the activity is finishing or gone. Return early so no
        // toast or finish runs on it.
        if (CommonUtils2.isActivityGone(activity)) {
            return;
        }
        // The cipher is set before finishing, so it is in place when gesture logon ends.
        LogonUserInfoUtil.getUserLogonInfo().setCipher(FingerprintDialogHelper.buildOperationCode(false, false));
        ToastUtil.showMessage(activity, CommonUtils2.getAppStringById(R.string.fp_toast_fp_logon_enabling_succeed));
        activity.finishGestureLogon();
    }
}
