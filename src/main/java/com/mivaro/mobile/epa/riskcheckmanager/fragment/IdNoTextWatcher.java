package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import text.CommonUtils2;

/**
 * Watches BankCardFragment's card-number field to show the bank list again and to enable the next
 * button.
 */
class IdNoTextWatcher implements TextWatcher{

    final BankCardFragment fragment;

    IdNoTextWatcher(final BankCardFragment myFragment){
        this.fragment = myFragment;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // count > after means characters are being removed, e.g. backspace replaces 1 character
        // with 0. The card container is then hidden and the supported-bank list shown.
        if(count > after) {
            if (fragment.supportBankLayout != null) {
                fragment.supportBankLayout.setVisibility(View.VISIBLE);
            }
            fragment.hideCardContainer();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.nextButton != null) {
            // Next is enabled at 17 or more characters as counted by getEditTextLength.
            if(CommonUtils2.getEditTextLength(fragment.cardNumberEdit) >= 17){
                RechargeUtil.setButtonTextWhite(fragment.nextButton, true);
                fragment.nextButton.setSelected(true);
            } else {
                RechargeUtil.setButtonTextWhite(fragment.nextButton, false);
                fragment.nextButton.setSelected(false);
            }
        }
    }
}
