package com.mivaro.mobile.epa.account.membercenter2;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MemberCenterHomeFragment fragment;

    CancelClickListener(MemberCenterHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog is read when the click happens, so expiredDialog must be assigned by then.
        fragment.expiredDialog.cancel();
    }
}
