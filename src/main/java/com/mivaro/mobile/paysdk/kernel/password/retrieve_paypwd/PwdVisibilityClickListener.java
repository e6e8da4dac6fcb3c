package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.view.View;

class PwdVisibilityClickListener implements View.OnClickListener {

    final RetrievePwdSetFragment owner;

    PwdVisibilityClickListener(RetrievePwdSetFragment retrievepwdsetfragment) {
        super();
        owner = retrievepwdsetfragment;
    }

    @Override
    public void onClick(View view) {
        // Toggles between plain and masked display; updatePwdVisibility applies it and swaps the
        // eye icon.
        if (owner.showPwd) {
            owner.showPwd = false;
        } else {
            owner.showPwd = true;
        }
        owner.updatePwdVisibility();
    }
}
