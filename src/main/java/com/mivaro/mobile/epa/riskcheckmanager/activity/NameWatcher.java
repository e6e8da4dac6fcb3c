package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * 姓名只收汉字、字母和间隔点，混入其他字符时在第一行错误提示里说明。
 */
class NameWatcher implements TextWatcher {

    final RcmBankCheckActivity activity;

    NameWatcher(RcmBankCheckActivity activity) {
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
        if (text.length() > 0 && !text.matches("[\\u4e00-\\u9fa5A-Za-z·.]+")) {
            tip.setText("请输入正确的姓名");
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
    }
}
