package com.mivaro.mobile.epa.account.myaccount.withdraw;

import android.view.View;

import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.account.auth.AuthManager;
import com.mivaro.mobile.epa.kits.common.SourceConfig;

/**
 * The "upload ID" button of the over-limit notice (code 3608): closes the notice and opens
 * advanced real-name authentication, where the ID pictures are handed in.
 */
class WithdrawActionClickListener implements View.OnClickListener {
    final WithdrawFragment fragment;

    WithdrawActionClickListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HotLineDialog.dismissDialog();
        if (fragment.getActivity() != null) {
            AuthManager.startAdvancedAuth(fragment.getActivity(), SourceConfig.SourceType.EPP_ANDROID, null, null, null);
        }
    }
}
