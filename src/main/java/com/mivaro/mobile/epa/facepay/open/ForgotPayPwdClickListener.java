package com.mivaro.mobile.epa.facepay.open;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.redpacketenvelope.view.PayPwdTransferActivity;

/**
 * Handler for the forgot-password link of FacePayPwdInput. It runs identity verification before
 * opening the pay-password recovery screen.
 */
class ForgotPayPwdClickListener implements View.OnClickListener {

    final FacePayPwdInput owner;

    ForgotPayPwdClickListener(FacePayPwdInput owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AuthManager2 authManager = AuthManager2.getInstance();
        FragmentActivity activity = owner.getActivity();
        AuthManager2.AuthSource source = AuthManager2.AuthSource.SOURCE_DEFAULT;
        // The same default source is passed for both source arguments. The callback opens
        // PayPwdTransferActivity only if the owner's activity still exists.
        authManager.startAuth(activity,
                source,
                source,
                new AuthManager2.AuthCallback() {
                    @Override
                    public void onResponse() {
                        if (!ActivityLifeCycleUtil.isActivityDestory(owner.getActivity())) {
                            owner.getActivity().startActivity(new Intent(owner.getActivity(), PayPwdTransferActivity.class));
                        }
                    }
                });
        // Runs right after verification starts, not after its callback, so the dialog closes even
        // if verification never answers.
        HotLineDialog.dismissDialog();
    }
}
