package com.mivaro.mobile.epa.logon.fragment;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.logon.view.RegisterProtocolDialog;

/**
 * Close callback of the protocol dialog, with the same reset as CancelClickListener.
 */
class CancelDialogCallback implements RegisterProtocolDialog.ProtocolCallback {

    final RegisterSmsFragment fragment;

    CancelDialogCallback(RegisterSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        if (fragment == null) {
            return;
        }
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
            return;
        }
        // Reset only for a page that still exists.
        fragment.captchaPending = false;
        fragment.captchaToken = "";
    }
}
