package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.view.View;

import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;

class InputFocusClickListener implements View.OnClickListener {
    private final AccountTransferFragment fragment;

    InputFocusClickListener(AccountTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.accountInput.requestFocus();
        MyHintDialog.dismissDialog();
    }
}
