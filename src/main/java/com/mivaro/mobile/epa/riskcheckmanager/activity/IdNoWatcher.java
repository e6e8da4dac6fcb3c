package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * 证件号码输满 18 位而格式不对（前 17 位数字，末位数字或 X）时在第一行错误提示里说明。
 */
class IdNoWatcher implements TextWatcher {

    final RcmBankCheckActivity activity;

    IdNoWatcher(RcmBankCheckActivity activity) {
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
        TextView tip = activity.errorTip1;
        if (tip == null) {
            return;
        }
        if (text.length() >= 18 && !text.matches("\\d{17}[0-9Xx]")) {
            tip.setText("请输入正确的证件号码");
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
    }
}
