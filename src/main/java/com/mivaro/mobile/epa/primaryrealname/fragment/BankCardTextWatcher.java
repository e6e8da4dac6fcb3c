package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;

import java.util.regex.Matcher;

class BankCardTextWatcher implements TextWatcher {

    final PrnBankCardInputFragment fragment;

    BankCardTextWatcher(PrnBankCardInputFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any edit clears the saved session state, including text set by OCR or by initData.
     */
    @Override
    public void afterTextChanged(Editable s) {
        fragment.cardNumber = s.toString().replace(" ", "");

        RealNameConfig.sessionState.clear();

        // The threshold counts digits after spaces are removed. For example, "6222 02" becomes
        // "622202", which has length 6, so the button is enabled.
        if (fragment.cardNumber.length() >= 6) {
            fragment.nextButton.setEnabled(true);
        } else {
            fragment.nextButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Matcher m = fragment.nonDigitPattern.matcher(s); // 匹配非数字字符

        // 去掉第一个非数字字符，结果未被使用
        String res = m.replaceFirst("").trim();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
