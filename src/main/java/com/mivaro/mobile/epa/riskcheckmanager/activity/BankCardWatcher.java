package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * 银行卡号超过 19 位时在第二行错误提示里说明。
 */
class BankCardWatcher implements TextWatcher {

    final RcmBankCheckActivity activity;

    BankCardWatcher(RcmBankCheckActivity activity) {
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
        if (text.length() > 19) {
            tip.setText("请输入正确的银行卡号");
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
    }
}
