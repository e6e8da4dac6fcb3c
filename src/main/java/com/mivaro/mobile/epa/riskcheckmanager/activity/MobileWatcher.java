package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * 手机号输满 11 位而不是 1 开头时在第二行错误提示里说明。
 */
class MobileWatcher implements TextWatcher {

    final RcmBankCheckActivity activity;

    MobileWatcher(RcmBankCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().replace(" ", "");
        TextView tip = activity.errorTip2;
        if (tip == null) {
            return;
        }
        if (text.length() >= 11 && !text.matches("1\\d{10}")) {
            tip.setText("请输入正确的手机号");
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
    }
}
