package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final CloseAccountCheckFragment owner;

    ConfirmClickListener(CloseAccountCheckFragment fragment) {
        this.owner = fragment;
    }


    @Override
    public void onClick(View v) {
        owner.pwdKeyboard.dismiss();
    }
}
