package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

/**
 * The next button: dismisses the safe keyboard, then submits the phone number.
 */
class DialogClickListener implements View.OnClickListener {

    final ChangePhoneFragment fragment;

    DialogClickListener(ChangePhoneFragment changePhoneFragment) {
        this.fragment = changePhoneFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.keyboard.dismiss();
        ChangePhoneFragment.submitPhone(this.fragment);
    }
}
