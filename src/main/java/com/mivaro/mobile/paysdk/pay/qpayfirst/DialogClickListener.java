package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

/**
 * Dismisses the safe keyboard, then clears the phone input through ChangePhoneFragment.
 */
class DialogClickListener implements View.OnClickListener {

    final ChangePhoneFragment fragment;

    DialogClickListener(ChangePhoneFragment changePhoneFragment) {
        this.fragment = changePhoneFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.keyboard.dismiss();
        ChangePhoneFragment.clearPhoneInput(this.fragment);
    }
}
