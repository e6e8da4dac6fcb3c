package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.view.View;

import com.mivaro.mobile.mpaas.safekeyboard.safeinput.DeleteClickListener;

class PwdDeleteListener implements DeleteClickListener {

    final SimplePwdCheckNewFragment fragment;

    PwdDeleteListener(SimplePwdCheckNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelClicked(View view) {
        fragment.deleteLastDigit();
    }
}
